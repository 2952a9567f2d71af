/*
 * Completion carries no data; a failure passes a java.lang.Error rather than a message string.
 */
package vng.com.sdk.core.interfaces

/**
 * Result of PASS.showCustomerSupport. No caller in this SDK calls it yet; the members are those of
 * its GTSDK twin `vng.com.gtsdk.core.customersupport.CustomerSupportListener` (VNGHelp,
 * MSDKVngTools), which forwards to it.
 */
interface CustomerSupportListener {
    fun onComplete()

    fun onError(error: Error)
}
