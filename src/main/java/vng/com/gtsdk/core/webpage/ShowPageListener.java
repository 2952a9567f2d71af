/*
 * One of two callbacks: the page finished, or it failed with an error.
 */
package vng.com.gtsdk.core.webpage;

/**
 * Result of GTSDK.showPage.
 */
public interface ShowPageListener {
    void onComplete();

    void onError(Error error);
}
