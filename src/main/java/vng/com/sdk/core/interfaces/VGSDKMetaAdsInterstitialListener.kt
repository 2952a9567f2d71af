/*
 * Adds interstitial display and dismiss callbacks to the shared Meta ads listener. Each is logged
 * and then broadcast as a Result2-wrapped AdEvent under the "meta_audience_network" tag, the same
 * route the base class uses. Its Parcelable support carries no listener state.
 */
package vng.com.sdk.core.interfaces

import android.os.Parcel
import android.os.Parcelable
import com.facebook.ads.Ad
import com.facebook.ads.InterstitialAdListener
import vng.com.sdk.internal.AdEvent
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.helper.extensions.dispatch

open class VGSDKMetaAdsInterstitialListener : VGSDKMetaAdsListener(), InterstitialAdListener {

    /**
     * This is final, so subclasses cannot bypass the broadcast. The Ad, which may be null, goes
     * into the event unchanged.
     */
    final override fun onInterstitialDisplayed(addInfo: Ad?) {
        printLog("addInfo: $addInfo")
        dispatch {
            BroadcastHelper.getInstance(PassManager.instance.contextSDK).send(Result2(AdEvent.InterstitialDisplayedEvent(addInfo)), "meta_audience_network")
        }
    }

    final override fun onInterstitialDismissed(addInfo: Ad?) {
        printLog("addInfo: $addInfo")
        dispatch {
            BroadcastHelper.getInstance(PassManager.instance.contextSDK).send(Result2(AdEvent.InterstitialDismissedEvent(addInfo)), "meta_audience_network")
        }
    }

    open fun interstitialDisplayed(addInfo: Ad?) {
    }

    open fun interstitialDismissed(addInfo: Ad?) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a single marker int. createFromParcel must read exactly that one int so the parcel
     * position matches what was written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<VGSDKMetaAdsInterstitialListener> {
        /**
         * Returns a fresh base-class instance, so the subclass type and state of the parcelled
         * listener are lost on the round trip.
         */
        override fun createFromParcel(parcel: Parcel): VGSDKMetaAdsInterstitialListener {
            parcel.readInt()
            return VGSDKMetaAdsInterstitialListener()
        }

        override fun newArray(size: Int): Array<VGSDKMetaAdsInterstitialListener?> {
            return arrayOfNulls(size)
        }
    }
}
