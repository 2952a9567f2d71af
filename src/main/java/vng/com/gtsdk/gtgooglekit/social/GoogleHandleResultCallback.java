/*
 * Three outcomes of a silent Google sign-in: the user's info, a cancel, or an error message.
 */
package vng.com.gtsdk.gtgooglekit.social;

/** Result of a silent Google sign-in (GTGoogleSocial.googleSilentLogin). */
public interface GoogleHandleResultCallback {
    void onSuccess(GTGoogleSocial.GoogleUserInfo data);

    void onCancel();

    void onFailed(String err);
}
