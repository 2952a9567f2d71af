package vng.com.sdk.internal

import android.app.Activity
import vng.com.sdk.core.data.models.IronAdapter
import vng.com.sdk.core.data.models.RewardVideo

/*
 * The request tasks of the IronSource use case: each names one IronSource call and carries its
 * arguments. They are run in-process, so none of them has a host or parameters.
 */

/** Initialise IronSource (LevelPlay) on the given activity. */
class InitRequest(val activity: Activity) : BaseRequestTask()

/** Show the rewarded video of a placement. */
class ShowRewardedRequest(val placement: RewardVideo) : BaseRequestTask()

/** Set IronSource's dynamic user id (sent along with server-to-server rewards). */
class SetUserIdRequest(val userId: String) : BaseRequestTask()

/** Start IronSource's Ad Quality SDK. */
class AdQualityRequest : BaseRequestTask()

/** Apply the meta data of the mediation adapters the game uses. */
class AdaptersRequest(val adapters: List<IronAdapter>) : BaseRequestTask()
