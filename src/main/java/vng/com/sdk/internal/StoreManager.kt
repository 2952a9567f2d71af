package vng.com.sdk.internal

import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer

/**
 * The object graph's store manager (StoreManagerFactory, held by PassManager): reads the stored game
 * config and user config together, through the graph's single store of each. The checks on both
 * stores are SecureAcnChecker's; this is its place in the graph.
 */
@Singleton
internal class StoreManager @Inject constructor(
    gameConfigStore: SecureDataStoreSerializer<GameConfig>,
    userConfigStore: SecureDataStoreSerializer<UserConfig>,
) : SecureAcnChecker(gameConfigStore, userConfigStore)
