package vng.com.sdk.internal.core

import android.content.Context

/**
 * The SDK's central object: one instance, reached as `PassManager.instance` or
 * `PassManager.getInstance()`. Its members are set by the object graph that builds the SDK.
 */
class PassManager {

    /** The application context the SDK works with (resources, system services). */
    lateinit var contextSDK: Context

    companion object {
        @JvmField
        val instance = PassManager()

        @JvmStatic
        fun getInstance(): PassManager = instance
    }
}
