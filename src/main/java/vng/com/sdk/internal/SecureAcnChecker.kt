package vng.com.sdk.internal

import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.getValue

/**
 * Shares one checker so both stored configs are read through the same serializers.
 */
@Singleton
open class SecureAcnChecker @Inject constructor(
    private var gameConfig: SecureDataStoreSerializer<GameConfig>,
    private var userConfig: SecureDataStoreSerializer<UserConfig>
    ) {
    /**
     * True when the boot info turns secure account on and the stored user has it enabled.
     */
    fun isSecureAcnEnabled() = gameConfig.getValue().bootInfo?.secureAcn == 1
            && userConfig.getValue().lastUserInfo?.secureAcnStatus == true
}
