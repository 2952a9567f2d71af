/*
 * Both callbacks take non-null strings: the config as raw JSON text, or a failure message.
 */
package vng.com.sdk.core.interfaces

/**
 * Result of PASS.fetchConfig. Nothing in the tree fetches a remote config yet, so no caller shows
 * the members; this is the form the API inventory gives: the fetched config (JSON) or the failure
 * message.
 */
interface RemoteConfigListener {
    fun onSuccess(config: String)

    fun onFail(message: String)
}
