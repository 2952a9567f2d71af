/*
 * Reads and writes the BootInfo part of the GameConfig held by a secure data store serializer.
 * fetchData takes it from the current config. saveData sets it on the config passed to updateData
 * and returns that same object as the updated value.
 */
package vng.com.sdk.internal.core.data.local.executors

import vng.com.sdk.internal.BootInfoLocalUseCase
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.readData
import vng.com.sdk.internal.core.helper.extensions.updateData

open class GameConfigExecutor constructor(private val gameConfig: SecureDataStoreSerializer<GameConfig>) :
    BootInfoLocalUseCase() {
    override suspend fun fetchData(): BootInfo? {
        return gameConfig.readData().getBootInfo()
    }

    override suspend fun saveData(data: BootInfo) {
        gameConfig.updateData {
            it.setBootInfo(data)
            it
        }
    }
}
