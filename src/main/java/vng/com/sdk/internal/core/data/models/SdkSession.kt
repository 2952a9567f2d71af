/*
 * Fixes its id and start time when it is first built, and reads everything else when asked. The
 * game id comes from GameInfo on each access. The user comes from the user store through readData
 * on each call. isLoggedIn goes through currentUser, so every check reads the store again rather
 * than using a cached value.
 */
package vng.com.sdk.internal.core.data.models

import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.readData

/**
 * One run of the SDK in the app (built once by the object graph, SdkSessionFactory): its own id
 * and start time, the game it runs for, and the user last logged in, read from the user store.
 */
@Singleton
class SdkSession @Inject constructor(
    private val gameInfo: GameInfo,
    private val userConfig: SecureDataStoreSerializer<UserConfig>,
) {
    /** A new id for each run of the app. */
    val sessionId: String = UUID.randomUUID().toString()

    /** When this run started (milliseconds since the epoch). */
    val startTime: Long = System.currentTimeMillis()

    val gameId: String?
        get() = gameInfo.gameID

    /** The user last logged in, or null when nobody is. */
    suspend fun currentUser(): UserInfo? = userConfig.readData().lastUserInfo

    /**
     * True exactly when the store holds a last user.
     */
    suspend fun isLoggedIn(): Boolean = currentUser() != null
}
