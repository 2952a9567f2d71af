/*
 * Each listener carries one event's name, so AppsFlyer's callbacks can report which event was
 * accepted or rejected. Both callbacks only write to the log.
 */
package vng.com.sdk.internal.core.analytic

import com.appsflyer.attribution.AppsFlyerRequestListener
import vng.com.sdk.internal.Logger

/**
 * Hears AppsFlyer's answer to one logged event and writes it to the SDK log under the event's
 * name; a failed event is not retried (AppsFlyer keeps and resends it itself).
 */
internal class AppsFlyerEventListener(private val eventName: String) : AppsFlyerRequestListener {
    override fun onSuccess() {
        Logger.debug(TAG, "AppsFlyer logged event $eventName")
    }

    override fun onError(errorCode: Int, errorDesc: String) {
        Logger.e(TAG, "AppsFlyer could not log event $eventName: $errorCode $errorDesc")
    }

    private companion object {
        const val TAG = "AppsFlyerTracking"
    }
}
