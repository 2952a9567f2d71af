/*
 * A UserDataSource whose two lookups return an error with the network error code, and whose
 * setters and clear do nothing. The two errors differ only in the extendCode given to
 * formatMessage: Code18 for getUserInfo and Code14 for createUserFromSocial. This lets the message
 * show which call failed.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.ItemData
import vng.com.sdk.internal.core.domain.resources.Result2
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class NetworkErrorRepository @Inject constructor(context: Context, logFlowRUID: LoginSession) : UserDataSource {

    override fun setLocale(locale: String?) {

    }
    override fun setMetadata(metadata: java.util.HashMap<String, String>?) {

    }
    override fun setLoginChannels(loginChannels: List<ItemData>) {

    }
    override suspend fun getUserInfo(request: GameSessionParams): Result2<UserInfo> {
        // The code string is NETWORK_ERROR_CODE's numeric errorCode converted with toString.
        return Result2.Error(
            ErrorCode.NETWORK_ERROR_CODE.errorCode.toString(),
            ErrorCode.NETWORK_ERROR_CODE.formatMessage(ErrorCodeConfig(extendCode = ErrorResult.Code18))
        )
    }

    override suspend fun createUserFromSocial(request: LoginSessionParams): Result2<UserInfo> {
        return Result2.Error(
            ErrorCode.NETWORK_ERROR_CODE.errorCode.toString(),
            ErrorCode.NETWORK_ERROR_CODE.formatMessage(ErrorCodeConfig(extendCode = ErrorResult.Code14))
        )
    }
    override fun clear() {

    }
}
