/*
 * Receives Meta Audience Network ad callbacks, logs each one with the calling method's name and
 * forwards it inside a dispatch block. The callback is sent as a Result2-wrapped AdEvent through
 * the BroadcastHelper obtained from PassManager's SDK context, tagged "meta_audience_network".
 * Subclasses add format-specific callbacks in the same pattern and implement Parcelable, which
 * this class declares but leaves to them.
 */
package vng.com.sdk.core.interfaces

import android.os.Parcelable
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import vng.com.sdk.internal.AdEvent
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.helper.extensions.dispatch

abstract class VGSDKMetaAdsListener : Parcelable, AdListener {
    private val TAG = "VGSDKMetaAdsListener"
    /**
     * Unlike the other callbacks this one is not final. An override that does not call super
     * therefore skips the loaded broadcast.
     */
    override fun onAdLoaded(addInfo: Ad?) {
        printLog("addInfo: $addInfo")
        dispatch {
            BroadcastHelper.getInstance(PassManager.instance.contextSDK).send(Result2(AdEvent.AdLoadedEvent(addInfo)), "meta_audience_network")
        }
    }

    final override fun onAdClicked(addInfo: Ad?) {
        printLog("addInfo: $addInfo")
        dispatch {
            BroadcastHelper.getInstance(PassManager.instance.contextSDK).send(Result2(AdEvent.AdClickedEvent(addInfo)), "meta_audience_network")
        }
    }

    /**
     * Logs only the placement id, error code and error message. Safe calls print null when the ad
     * or error is absent, and both values go into ErrorEvent as given.
     */
    final override fun onError(addInfo: Ad?, addError: AdError?) {
        printLog("addInfo: ${addInfo?.placementId} adError: ${addError?.errorCode} ${addError?.errorMessage}")
        dispatch {
            BroadcastHelper.getInstance(PassManager.instance.contextSDK).send(Result2(AdEvent.ErrorEvent(addInfo, addError)), "meta_audience_network")
        }
    }

    final override fun onLoggingImpression(addInfo: Ad?) {
        printLog("addInfo: $addInfo")
        dispatch {
            BroadcastHelper.getInstance(PassManager.instance.contextSDK).send(Result2(AdEvent.LoggingImpressionEvent(addInfo)), "meta_audience_network")
        }
    }

    open fun error(addInfo: Ad?, addError: AdError?) {
    }

    open fun adLoaded(addInfo: Ad?) {
    }

    open fun adClicked(addInfo: Ad?) {
    }

    open fun loggingImpression(addInfo: Ad?) {
    }

    // Logs the name of the calling method followed by the given values
    internal fun printLog(vararg params: Any?) {
        // Index 0 is printLog itself, so index 1 is the method that called it. For example, a call
        // from onAdClicked logs "onAdClicked, " followed by the ad.
        val caller = Throwable().stackTrace[1].methodName
        Logger.instance.injectSdk(TAG, "$caller, ${params.joinToString()}")
    }
}
