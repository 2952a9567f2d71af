package vng.com.sdk.internal

import vng.com.sdk.internal.core.PassManager

/**
 * Creates a [BroadcastHelper] with the holder's current context.
 * [key] names the context in the error thrown when it is null.
 */
internal fun contextBoundFactory(
    holder: PassManager.SdkCoreHolder,
    key: String,
    factory: BroadcastHelper.PassManagerInstance
): BroadcastHelper {
    // Fails immediately if the holder has no context yet; key only names it in the error.
    val context = holder.core.contextSDK ?: throw NullPointerException("$key must not be null")
    return factory(context)
}
