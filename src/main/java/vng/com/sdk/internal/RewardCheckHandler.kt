/*
 * Passes a Boolean event to the listener: a non-blank message means error even when data is
 * present, otherwise success, with null data read as false.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.interfaces.CheckHasRewardListener

class RewardCheckHandler(key: String) : BaseEventReceiver<EventData<Boolean>>(key) {
    var listener: CheckHasRewardListener? = null

    override fun handleData(context: Context, data: EventData<Boolean>) {
        val error = data.message
        val hasReward = data.data ?: false
        if (!error.isNullOrBlank()) {
            listener?.onError(error)
        } else {
            listener?.onSuccess(hasReward)
        }
    }
}
