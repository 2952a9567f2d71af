/*
 * Three-way outcome of a social call, where T is the result type, such as an array of ids.
 */
package vng.com.gtsdk.core.social;

/**
 * Result of an old-kit social call (login, profile, friends, invite, share). Java, so that the
 * converted models, which may be null, pass through as they are.
 */
public interface SocialListener<T> {
    void onSuccess(T result);

    void onFail(String message);

    void onCancel();
}
