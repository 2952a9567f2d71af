/*
 * Checks the email and password locally and records the email as the last one used for login. It
 * then hands a SocialUserInfo of type EMAIL to LoginViewModel's login, whose outcome reaches the
 * screen through loginState. fetchLastEmail reads the same stored config so the screen can
 * pre-fill its field.
 */
package vng.com.sdk.internal.core.ui.fragments.login.email

import javax.inject.Inject
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.SendLogUseCase
import vng.com.sdk.internal.SuspendTask
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.UserInfoUseCase2
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.executeInDataStore
import vng.com.sdk.internal.core.helper.extensions.updateConfig
import vng.com.sdk.internal.core.helper.extensions.validateEmail
import vng.com.sdk.internal.core.helper.extensions.validatePassword
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginViewModel

/**
 * Email and password login: the input is checked here first (an empty or malformed email, an
 * empty or too short password is refused without a request), the email is kept as the last one
 * used, then the login use case creates the session (email login request).
 */
internal class EmailLoginViewModel @Inject constructor(
    loginUseCase: UserInfoUseCase2,
    override val loginSuccessUseCase: SendLogUseCase,
    private val userConfig: SecureDataStoreSerializer<UserConfig>,
    private val gameInfo: GameInfo
) : LoginViewModel(loginUseCase) {

    override val provider: LoginType
        get() = LoginType.EMAIL

    /** The callback gets the email of the last email login ("" when none). */
    fun fetchLastEmail(callback: (String) -> Unit) {
        // The callback is wired only to onSuccess. A stored email that is absent becomes "" rather
        // than null.
        userConfig.executeInDataStore(SuspendTask(onSuccess = { callback(it.getEmailLastLogin().orEmpty()) }))
    }

    fun loginWithEmail(email: String, password: String) {
        // The password is checked only when the email passes, so only one error is shown. For
        // example, an empty email with an empty password refuses with the email's error.
        val error = email.validateEmail() ?: password.validatePassword()
        if (error != null) {
            refuse(error)
            return
        }
        // Requested before the login starts, so the email is recorded even if the login then
        // fails.
        userConfig.updateConfig(transform = { config -> config.setEmailLastLogin(email) })
        // The email also serves as the userID of the social user info.
        login(
            gameInfo,
            SocialUserInfo(loginType = LoginType.EMAIL, userID = email, email = email, password = password)
        )
    }
}
