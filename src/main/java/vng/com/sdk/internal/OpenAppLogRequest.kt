/*
 * Builds the parameter map of the open-app log call: a fixed action name, the app and game ids,
 * the environment, device and OS fields, the game and SDK versions and the host package. It adds a
 * timestamp and a signature computed over that same timestamp.
 */
package vng.com.sdk.internal

import android.os.Build
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.lib352.AI

/**
 * The "open app" log the SDK's host activity sends when it is started for it (MainViewModel):
 * which app (its id), game, build and device opened the SDK, and in which environment. The app's
 * secret only signs the request (sig over app id, game id, timestamp and secret); it is not sent.
 */
internal open class OpenAppLogRequest(
    gameInfo: GameInfo,
    private val appId: String?,
    private val secret: String?,
    private val environment: String?
) : LogRequest(gameInfo) {

    override fun buildParams(): HashMap<String, Any?> {
        // A null game id becomes empty, and that one value is both sent and signed, so the server
        // checks the signature over exactly what it receives.
        val gameId = getGameInfo().gameID.orEmpty()
        // One timestamp for the signature and the parameter.
        val timestamp = currentTimestamp()
        // A null appId or environment goes into the map as null; only the signature call sees
        // appId as empty.
        return hashMapOf(
            "do" to "Log.writeOpenApp",
            SdkKeys.APP_ID to appId,
            SdkKeys.GAME_ID to gameId,
            "environment" to environment,
            SdkKeys.OS to Build.VERSION.RELEASE,
            "device" to Build.MODEL,
            SdkKeys.DEVICE_OS to SdkKeys.ANDROID,
            SdkKeys.GAME_VERSION to getGameInfo().uniqueKey,
            SdkKeys.SDK_VERSION to PassManager.sdkContext.getSdkVersion(),
            "package_name" to PassManager.instance.contextSDK.packageName,
            SdkKeys.TIMESTAMP to timestamp,
            SdkKeys.SIG to AI.sign(appId.orEmpty(), gameId, timestamp, secret.orEmpty())
        )
    }
}
