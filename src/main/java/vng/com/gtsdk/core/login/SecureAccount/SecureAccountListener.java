/*
 * Two-way outcome of securing the account: linked, or abandoned.
 */
package vng.com.gtsdk.core.login.SecureAccount;

/** Result of linking (securing) the current account. */
public interface SecureAccountListener {
    void onSuccess();

    void onCancel();
}
