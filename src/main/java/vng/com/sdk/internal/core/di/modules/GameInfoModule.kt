/*
 * Dagger module that builds the SDK's singleton GameInfo by parsing a bundled JSON asset, whose
 * file name is itself provided under RuntimeQualifier and injected back as assetFile. A successful
 * parse also hands the secure GameConfig store a task that applies locale settings; a failed parse
 * throws instead of returning. The game id and unique-key strings are then derived from that
 * single GameInfo instance.
 */
package vng.com.sdk.internal.core.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vng.com.sdk.internal.AssetStorage
import vng.com.sdk.internal.DataQualifier
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.GameIdQualifier
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.PassException
import vng.com.sdk.internal.RuntimeQualifier
import vng.com.sdk.internal.SuspendTask
import vng.com.sdk.internal.UniqueKeyQualifier
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.executeSuspendTask
import vng.com.sdk.internal.core.helper.locale.LocaleHelper

@Module
open class GameInfoModule {

    @Provides
    @Singleton
    @RuntimeQualifier
    fun provideAssetFileName(): String {
        // Reaches provideGameInfo only through the RuntimeQualifier binding, so changing the asset
        // means changing this value.
        return "GTSDK.json"
    }

    @Provides
    @Singleton
    open fun provideGameInfo(
        @DataQualifier context: Context,
        gameConfig: SecureDataStoreSerializer<GameConfig>,
        localeHelper: LocaleHelper,
        @RuntimeQualifier assetFile: String
    ): GameInfo {

        // A null from parsing is the only failure the code checks; it leads to the throw below.
        val gameInfo = GsonHelper.fromJson(AssetStorage.readAssetFile(assetFile), GameInfo::class.java)
        if (gameInfo != null) {
            // The locale task is registered only after the asset parsed, and its success callback
            // receives the stored GameConfig.
            gameConfig.executeSuspendTask(
                SuspendTask(onSuccess = { config ->
                    localeHelper.applyConfig(context, config)
                })
            )
            return gameInfo
        }
        // Throwing here fails provisioning of GameInfo, so nothing that injects GameInfo or the
        // strings below can be built.
        throw PassException.create(
            ErrorCode.INIT_GAME_INFO,
            "cant init gameIno from $assetFile"
        )
    }

    @Provides
    @Singleton
    @GameIdQualifier
    fun provideGameId(gameInfo: GameInfo): String {
        // A missing gameID becomes an empty string rather than failing injection.
        return gameInfo.gameID ?: ""
    }

    @Provides
    @Singleton
    @UniqueKeyQualifier
    fun provideGameName(gameInfo: GameInfo): String {
        return gameInfo.uniqueKey
    }
}
