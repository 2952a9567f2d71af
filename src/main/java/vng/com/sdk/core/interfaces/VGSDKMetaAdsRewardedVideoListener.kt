/*
 * Turns the Facebook Audience Network rewarded-video callbacks into SDK broadcasts. Each final
 * callback logs, then in a postEvent block sends a Result2 that wraps the matching AdEvent through
 * BroadcastHelper, tagged meta_audience_network. A parcel carries one int, and reading it builds a
 * fresh base listener.
 */
package vng.com.sdk.core.interfaces

import android.os.Parcel
import android.os.Parcelable
import com.facebook.ads.S2SRewardedVideoAdExtendedListener
import vng.com.sdk.internal.AdEvent
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.helper.extensions.postEvent

open class VGSDKMetaAdsRewardedVideoListener : VGSDKMetaAdsListener(), S2SRewardedVideoAdExtendedListener {

    /**
     * Being final, these callbacks cannot be overridden, so a subclass cannot stop or change the
     * broadcast for these events.
     */
    final override fun onRewardServerSuccess() {
        printLog()
        // The context is read from PassManager inside the block, so PassManager must hold the SDK
        // context by the time the block runs.
        postEvent {
            BroadcastHelper.getInstance(PassManager.instance.contextSDK)
                .send(Result2(AdEvent.RewardServerSuccessEvent), "meta_audience_network")
        }
    }

    final override fun onRewardServerFailed() {
        printLog()
        postEvent {
            BroadcastHelper.getInstance(PassManager.instance.contextSDK)
                .send(Result2(AdEvent.RewardServerFailedEvent), "meta_audience_network")
        }
    }

    final override fun onRewardedVideoCompleted() {
        printLog()
        postEvent {
            BroadcastHelper.getInstance(PassManager.instance.contextSDK)
                .send(Result2(AdEvent.RewardedVideoCompletedEvent), "meta_audience_network")
        }
    }

    final override fun onRewardedVideoClosed() {
        printLog()
        postEvent {
            BroadcastHelper.getInstance(PassManager.instance.contextSDK)
                .send(Result2(AdEvent.RewardedVideoClosedEvent), "meta_audience_network")
        }
    }

    final override fun onRewardedVideoActivityDestroyed() {
        printLog()
        postEvent {
            BroadcastHelper.getInstance(PassManager.instance.contextSDK)
                .send(Result2(AdEvent.RewardedVideoActivityDestroyedEvent), "meta_audience_network")
        }
    }

    // Empty hooks that subclasses may override.
    open fun rewardServerSuccess() {
    }

    open fun rewardServerFailed() {
    }

    open fun rewardedVideoCompleted() {
    }

    open fun rewardedVideoClosed() {
    }

    open fun rewardedVideoActivityDestroyed() {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes one marker int and no state; createFromParcel reads that int and discards it, so
        // the two must stay in step.
        out.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VGSDKMetaAdsRewardedVideoListener> {
        /**
         * Always returns a new base listener, so a subclass instance comes back as the base type
         * without its overrides.
         */
        override fun createFromParcel(parcel: Parcel): VGSDKMetaAdsRewardedVideoListener? {
            parcel.readInt()
            return VGSDKMetaAdsRewardedVideoListener()
        }

        override fun newArray(size: Int): Array<VGSDKMetaAdsRewardedVideoListener?> {
            return arrayOfNulls(size)
        }
    }
}
