/*
 * secureInfo is the one state the screen reads. initSecureAccount fills it from the init use case,
 * and invalidateSecureAccount later reads its last Success to learn which session to close.
 * completeSecureAccount writes the linked session into the stored UserConfig. All of these read
 * the signed-in user from lastUserInfo in that stored config each time rather than keeping a copy.
 */
package vng.com.sdk.internal.core.ui.fragments.secureAccount

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import vng.com.sdk.R
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.InitSecureAccountUseCaseParam
import vng.com.sdk.internal.InvalidateSecureAccountParam
import vng.com.sdk.internal.MultiRepositoryMapUseCase
import vng.com.sdk.internal.SecureInfoUseCase
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.readData
import vng.com.sdk.internal.core.helper.extensions.resolveString
import vng.com.sdk.internal.core.helper.extensions.updateData
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

/**
 * View model of the secure-account screen (SecureAccountFragment, PASS.linkingAccount): opens a
 * secure session for the signed-in user (secureAccount/init), which names the channels the account
 * can be linked by; stores the session a linking screen completed; and closes the session when
 * the player leaves without linking.
 */
internal class SecureAccountTwoViewModel @Inject constructor(
    private val gameInfo: GameInfo,
    private val secureInfoUseCase: SecureInfoUseCase,
    private val invalidateUseCase: MultiRepositoryMapUseCase,
    private val userConfig: SecureDataStoreSerializer<UserConfig>
) : UseCaseViewModel(secureInfoUseCase, invalidateUseCase) {

    private val secureInfoState = MutableStateFlow<Result2<SecureInfo>>(Result2.Idle)

    /** The opened session (Idle until [initSecureAccount] runs); its last value is kept. */
    val secureInfo: StateFlow<Result2<SecureInfo>> = secureInfoState.asStateFlow()

    override fun isCancelable(): Boolean = true

    /** Opens the secure session; without a signed-in user it fails with the "log in first" message. */
    fun initSecureAccount() {
        viewModelScope.launch {
            // The config is read on every call, so the session is opened for the user stored at
            // the time of the call.
            val userInfo = userConfig.readData().lastUserInfo
            if (userInfo == null) {
                // Reported as a client error with the UNKNOWN code, which the screen shows like
                // any other failure.
                secureInfoState.value = Result2.ErrorClient(
                    ErrorCode.UNKNOWN.errorCode.toString(),
                    resolveString(R.string.sdk_need_login_to_link)
                )
                return@launch
            }
            // Every state the use case emits, Loading included, is copied into secureInfoState, so
            // its last value is the use case's final result.
            secureInfoUseCase.executeAsFlow(InitSecureAccountUseCaseParam(userInfo, gameInfo))
                .collect { secureInfoState.value = it }
        }
    }

    /**
     * Stores [secureSessionID] as the secure session of [loginType] (and the linked name as the
     * last one typed for that channel), then runs [callback].
     */
    fun completeSecureAccount(loginType: LoginType, secureSessionID: String?, userName: String?, callback: () -> Unit) {
        viewModelScope.launch {
            // The block's last expression, its receiver, is the config written back, and the
            // setter calls act on that receiver.
            userConfig.updateData {
                setSecureSession(loginType, secureSessionID)
                when (loginType) {
                    // A blank or missing name leaves the previous last-login name unchanged.
                    LoginType.EMAIL -> if (!userName.isNullOrBlank()) setEmailLastLogin(userName)
                    LoginType.ZINGID -> if (!userName.isNullOrBlank()) setZingUserNameLastLogin(userName)
                    else -> {}
                }
                this
            }
            // The callback runs only after the write has finished, so SecureAccountFragment
            // broadcasts success only once the session is stored.
            callback()
        }
    }

    /**
     * Closes the session opened by [initSecureAccount] when nothing was linked. It outlives the
     * screen (the activity is closing), so it does not run in the view model's scope.
     */
    fun invalidateSecureAccount() {
        // This is null unless the state is Success, so a session that never opened (Idle, Loading
        // or an error) is never sent for invalidation.
        val session = (secureInfoState.value as? Result2.Success)?.data?.secureSessionId
        if (session.isNullOrBlank()) return
        CoroutineScope(Dispatchers.IO).launch {
            // The user is read again inside the job, and with no stored user the request is
            // skipped.
            val userInfo = userConfig.readData().lastUserInfo ?: return@launch
            // The empty collect drives the flow so the request actually runs. Its results are
            // ignored.
            invalidateUseCase.executeAsFlow(
                InvalidateSecureAccountParam(userInfo, gameInfo, session, isCallFromInitSecureAccount = true)
            ).collect { }
        }
    }
}
