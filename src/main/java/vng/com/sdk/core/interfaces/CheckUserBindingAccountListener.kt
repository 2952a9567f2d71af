/*
 * A single callback with one boolean; the interface has no separate failure path.
 */
package vng.com.sdk.core.interfaces

/**
 * Result of PASS.checkUserBindingAccount: whether the logged-in account is bound
 * (UserInfo.isBoundAccount). No caller shows the members; this is the form the API inventory
 * gives.
 */
interface CheckUserBindingAccountListener {
    fun onResult(isBound: Boolean)
}
