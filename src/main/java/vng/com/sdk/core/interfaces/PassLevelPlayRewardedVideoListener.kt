/*
 * Mirrors IronSource's LevelPlay rewarded-video events, passing the nullable AdInfo through, along
 * with the Placement or IronSourceError where an event has one. onFailed is added for when the ad
 * can't be offered at all.
 */
package vng.com.sdk.core.interfaces

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement

/** The game's callbacks for IronSource (LevelPlay) rewarded videos. */
interface PassLevelPlayRewardedVideoListener {
    fun adAvailable(adInfo: AdInfo?)
    /**
     * Unlike the other ad events, this one carries no AdInfo.
     */
    fun adUnavailable()
    fun adOpened(adInfo: AdInfo?)
    fun adShowFailed(error: IronSourceError?, adInfo: AdInfo?)
    fun adClicked(placement: Placement?, adInfo: AdInfo?)
    fun adRewarded(placement: Placement?, adInfo: AdInfo?)
    fun adClosed(adInfo: AdInfo?)

    /** The rewarded video can't be used: IronSource isn't initialised, or it was paused. */
    fun onFailed()
}
