package vng.com.sdk.internal.core

import javax.inject.Inject
import vng.com.sdk.internal.ConfigTimeUseCase
import vng.com.sdk.internal.RepositoryUseCase
import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * The object graph's server config manager (ServerConfigManagerFactory, held by PassManager): reads
 * the server config the game's latency targets come from (the fetch use case) and reports what it
 * measures (the save use case). The work is LatencyMonitor's; this is its place in the graph.
 */
internal class ServerConfigManager @Inject constructor(
    fetchServerConfigUseCase: ConfigTimeUseCase,
    saveServerConfigUseCase: RepositoryUseCase,
    gameInfo: GameInfo,
) : LatencyMonitor(fetchServerConfigUseCase, saveServerConfigUseCase, gameInfo)
