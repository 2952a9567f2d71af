package vng.com.sdk.core.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The game's user, server and role a pre-registration reward is claimed for, and the game's
 * transaction id for the claim (PASS.verifyReward). PurchaseVerifyRequest signs and sends them as
 * userID, serverID, roleID and transID; the payment screen gets it as the "reward_info" argument.
 */
@Parcelize
data class RewardInfo(
    var userID: String = "",
    var serverID: String = "",
    var roleID: String = "",
    var appTransID: String = ""
) : Parcelable
