/*
 * Adds to LoginSessionParams null-safe views of the typed email, password and repeated password.
 * They are read from socialUserInfo each time they are asked for.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * A session request made from what the player typed (email login and email registration): the
 * email, password and repeated password of its social user info, empty when not given.
 */
abstract class CredentialsUseCase(
    gameInfo: GameInfo,
    gameConfig: GameConfig
) : LoginSessionParams(gameInfo, gameConfig) {

    /**
     * Computed on every read, so it reads whatever socialUserInfo a subclass overrides it with, as
     * EmailRequest does. A null email gives "".
     */
    val emailOrEmpty: String
        get() = socialUserInfo.email.orEmpty()

    val passwordOrEmpty: String
        get() = socialUserInfo.password.orEmpty()

    val confirmPasswordOrEmpty: String
        get() = socialUserInfo.confirmPassword.orEmpty()
}
