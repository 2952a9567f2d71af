/*
 * Reads the stored game config on each call and returns the support items listed under its boot
 * info login channel.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.ItemData
import vng.com.sdk.internal.core.data.models.LoginChannel
import vng.com.sdk.internal.core.data.models.Support
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.readGameConfig
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

internal class SupportItemsViewModel @Inject constructor(
    val gameConfig: SecureDataStoreSerializer<GameConfig>
) :UseCaseViewModel() {

    /**
     * Đọc gameConfig và trả về danh sách ItemData từ bootInfo.loginChannel.support.items
     */
    fun getSupportItems(): List<ItemData>? {
        val config = gameConfig.readGameConfig()
        // Returns null when any of bootInfo, loginChannel, support or items is null, so callers
        // must handle null apart from an empty list.
        return config.bootInfo?.loginChannel?.support?.items
    }
}
