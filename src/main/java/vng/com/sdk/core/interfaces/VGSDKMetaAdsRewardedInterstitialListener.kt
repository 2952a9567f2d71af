/*
 * Extends the shared Meta ads listener with the server-side rewarded interstitial callbacks:
 * reward server success or failure, and completion and close of the ad. Each callback is final,
 * logs its caller's name and sends an argument-free AdEvent through BroadcastHelper under the
 * "meta_audience_network" tag. Its Parcelable support holds no state.
 */
package vng.com.sdk.core.interfaces

import android.os.Parcel
import android.os.Parcelable
import com.facebook.ads.S2SRewardedInterstitialAdListener
import vng.com.sdk.internal.AdEvent
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.helper.extensions.dispatch

open class VGSDKMetaAdsRewardedInterstitialListener : VGSDKMetaAdsListener(), S2SRewardedInterstitialAdListener {

    final override fun onRewardServerSuccess() {
        // With no values, printLog still appends the comma. For example, it logs
        // "onRewardServerSuccess, " because an empty joinToString gives an empty string.
        printLog()
        dispatch {
            // The event is referenced without arguments, so the broadcast carries no reward
            // details, only which outcome occurred.
            BroadcastHelper.getInstance(PassManager.instance.contextSDK).send(Result2(AdEvent.RewardServerSuccessEvent), "meta_audience_network")
        }
    }

    final override fun onRewardServerFailed() {
        printLog()
        dispatch {
            BroadcastHelper.getInstance(PassManager.instance.contextSDK).send(Result2(AdEvent.RewardServerFailedEvent), "meta_audience_network")
        }
    }

    final override fun onRewardedInterstitialCompleted() {
        printLog()
        dispatch {
            BroadcastHelper.getInstance(PassManager.instance.contextSDK).send(Result2(AdEvent.RewardedInterstitialCompletedEvent), "meta_audience_network")
        }
    }

    final override fun onRewardedInterstitialClosed() {
        printLog()
        dispatch {
            BroadcastHelper.getInstance(PassManager.instance.contextSDK).send(Result2(AdEvent.RewardedInterstitialClosedEvent), "meta_audience_network")
        }
    }

    open fun rewardServerSuccess() {
    }

    open fun rewardServerFailed() {
    }

    open fun rewardedInterstitialCompleted() {
    }

    open fun rewardedInterstitialClosed() {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only a marker int is written. CREATOR.createFromParcel consumes that int and builds a new
     * default listener, so a subclass's overridden behaviour is not restored.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<VGSDKMetaAdsRewardedInterstitialListener> {
        override fun createFromParcel(parcel: Parcel): VGSDKMetaAdsRewardedInterstitialListener {
            parcel.readInt()
            return VGSDKMetaAdsRewardedInterstitialListener()
        }

        override fun newArray(size: Int): Array<VGSDKMetaAdsRewardedInterstitialListener?> {
            return arrayOfNulls(size)
        }
    }
}
