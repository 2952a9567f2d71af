/*
 * Reads and writes the IPInfo part of the GameConfig held by a secure data store serializer.
 * saveData sets it on the config passed to updateData and returns that same object, so no other
 * config field is replaced.
 */
package vng.com.sdk.internal.core.data.local.executors

import vng.com.sdk.internal.BaseIpInfoExecutor
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.IPInfo
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.readData
import vng.com.sdk.internal.core.helper.extensions.updateData

open class IpInfoExecutor constructor(val gameConfig: SecureDataStoreSerializer<GameConfig>) :
    BaseIpInfoExecutor() {
    override suspend fun fetchData(): IPInfo? {
        return gameConfig.readData().getIpInfo()
    }

    override suspend fun saveData(data: IPInfo) {
        gameConfig.updateData {
            it.setIpInfo(data)
            it
        }
    }
}
