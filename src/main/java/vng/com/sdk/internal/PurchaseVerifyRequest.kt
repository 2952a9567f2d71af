/*
 * Builds the request that reports a store purchase for a reward, under a base URL holding the
 * lowercased game ID. buildParams signs the purchase, user and role fields. It then adds the
 * receipt and its signature as JSON text in embedData.
 */
package vng.com.sdk.internal

import com.android.billingclient.api.Purchase
import org.json.JSONException
import org.json.JSONObject
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.extensions.logError
import vng.com.sdk.internal.core.helper.lib352.Signer

internal class PurchaseVerifyRequest(
    private val rewardInfo: RewardInfo,
    private val purchase: Purchase,
    private val gameInfo: GameInfo
) : BaseNetworkConfig<HashMap<String, Any?>>() {

    override fun getBaseUrl(): String =
        "https://api-event.games.example/v1.0/${gameInfo.gameID?.lowercase()}/"

    override fun buildParams(): HashMap<String, Any?> {
        val signParams = HashMap<String, Any?>()
        signParams["packageID"] = purchase.products.takeIf { !it.isNullOrEmpty() }?.get(0)
        signParams["userID"] = rewardInfo.userID
        signParams["serverID"] = rewardInfo.serverID
        signParams["roleID"] = rewardInfo.roleID
        signParams["appID"] = gameInfo.gameID?.lowercase()
        signParams["transID"] = rewardInfo.appTransID
        signParams["ts"] = "${System.currentTimeMillis()}"
        // Signing happens before sig and embedData are added, so neither is covered by the
        // signature.
        signParams["sig"] = sign(signParams)
        JSONObject().apply {
            // If building the JSON fails, embedData is left out, the error is logged and the map
            // is still returned.
            try {
                put("receipt", purchase.originalJson)
                put("receiptSign", purchase.signature)
                signParams["embedData"] = toString()
            } catch (e: JSONException) {
                e.logError()
            }
        }
        return signParams
    }

    /**
     * Joins values in sorted key order (appID, packageID, roleID, serverID, transID, ts, userID).
     * Null values join as the text "null", and a missing sign key leaves just the joined values to
     * sign.
     */
    private fun sign(params: HashMap<String, Any?>): String {
        val builder = StringBuilder()
        val sortedKeys = ArrayList(params.keys)
        sortedKeys.sort()
        for (key in sortedKeys) {
            builder.append(params[key])
        }
        return Signer.sign(gameInfo.payment?.getSignKey().orEmpty() + builder.toString())
    }
}
