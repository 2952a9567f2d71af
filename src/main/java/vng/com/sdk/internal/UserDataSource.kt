/*
 * Contract for a user data source that holds session settings and, in suspending calls, creates a
 * user from a social login or fetches one, wrapping the user in Result2.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.ItemData
import vng.com.sdk.internal.core.domain.resources.Result2

internal interface UserDataSource {
    fun setMetadata(metadata: HashMap<String, String>?)
    fun setLocale(locale: String?)
    fun setLoginChannels(loginChannels: List<ItemData>)
    fun clear()
    suspend fun createUserFromSocial(request: LoginSessionParams): Result2<out UserInfo>
    suspend fun getUserInfo(request: GameSessionParams): Result2<out UserInfo>
}
