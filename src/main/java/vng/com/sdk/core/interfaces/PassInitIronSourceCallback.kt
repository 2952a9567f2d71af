/*
 * Neither callback carries data, so the cause of a failed initialisation isn't passed on.
 */
package vng.com.sdk.core.interfaces

/**
 * Result of PASS.initIronSource: AdEventHandler calls onComplete when IronSource is initialised
 * and onFail when its initialisation failed.
 */
interface PassInitIronSourceCallback {
    fun onComplete()

    fun onFail()
}
