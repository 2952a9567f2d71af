/*
 * Builds the parameter map for the "Popup.show" request. The action and OS are fixed, and the game
 * language, user ID, app package name and the game info's unique key are added to them.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

open class PopupShowRequest(
    private val gameConfig: GameConfig,
    private val userInfo: UserInfo,
    gameInfo: GameInfo
) : BaseGameRequest(gameInfo) {

    override fun buildParams(): HashMap<String, Any?> {
        val hashMap = HashMap<String, Any?>()
        hashMap["do"] = "Popup.show"
        hashMap["os"] = "android"
        hashMap["lang"] = gameConfig.language
        hashMap["userID"] = userInfo.userId
        // The package name comes from the SDK-wide context in PassManager.SdkContext, not from a
        // constructor argument.
        hashMap["package"] =
            PassManager.SdkContext.get().getContext().packageName
        hashMap["sdk_version"] = gameInfo.uniqueKey
        return hashMap
    }
}
