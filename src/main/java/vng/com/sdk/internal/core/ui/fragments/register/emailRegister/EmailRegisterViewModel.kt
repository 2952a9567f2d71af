/*
 * Validates a registration form and, if it passes, sends it through the inherited LoginViewModel
 * login flow as a REGISTER login whose user ID is the email. Checking and sending happen in the
 * single call register, so a refused form never reaches the server.
 */
package vng.com.sdk.internal.core.ui.fragments.register.emailRegister

import javax.inject.Inject
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.SendLogUseCase
import vng.com.sdk.internal.UserInfoUseCase2
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.validateEmail
import vng.com.sdk.internal.core.helper.extensions.validateConfirmPassword
import vng.com.sdk.internal.core.helper.extensions.validatePassword
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginViewModel

/**
 * Registers an SDK account with an email and a password (typed twice): the input is checked here
 * first, then the login use case's register request creates the account and its session.
 */
internal class EmailRegisterViewModel @Inject constructor(
    loginUseCase: UserInfoUseCase2,
    private val gameInfo: GameInfo,
    override val loginSuccessUseCase: SendLogUseCase?
) : LoginViewModel(loginUseCase) {

    /**
     * The form the object graph builds (login use case and game info only): the after-login
     * bookkeeping is then left to the login screen the session is handed to.
     */
    constructor(loginUseCase: UserInfoUseCase2, gameInfo: GameInfo) : this(loginUseCase, gameInfo, null)

    /**
     * Reports REGISTER to the shared login code as the provider of this flow.
     */
    override val provider: LoginType
        get() = LoginType.REGISTER

    fun register(email: String, password: String, confirmPassword: String) {
        // The elvis chain stops at the first non-null message and checks email, then password,
        // then the confirmation against password. With a malformed email and an empty password,
        // only the email message is refused. Null from all three means the form is valid.
        val error = email.validateEmail() ?: password.validatePassword() ?: confirmPassword.validateConfirmPassword(password)
        if (error != null) {
            // The refused message goes through the inherited refuse, and no request is made.
            refuse(error)
            return
        }
        // The email is sent both as the user ID and as the email, together with both password
        // fields.
        login(
            gameInfo,
            SocialUserInfo(
                loginType = LoginType.REGISTER,
                userID = email,
                email = email,
                password = password,
                confirmPassword = confirmPassword
            )
        )
    }
}
