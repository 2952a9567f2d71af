/*
 * Neither callback carries data, and every outcome other than success arrives as onCancel.
 */
package vng.com.sdk.core.interfaces

/**
 * Result of PASS.linkingAccount: SecureAccountResultHandler calls onSuccess when the account was
 * secured and onCancel in every other case.
 */
interface SecureAccountListener {
    fun onSuccess()

    fun onCancel()
}
