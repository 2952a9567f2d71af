/*
 * Drives Zalo sign-in and profile retrieval for the SDK's social login flow, using a persisted
 * ZaloConfig as the state shared between steps. updateLoginView is the entry point: it reuses a
 * stored access token (refreshing it when expired), or exchanges a stored OAuth code, or else
 * starts a PKCE authorization whose verifier and challenge are saved first. Tokens from either
 * exchange pass through handleAuthData, which saves them and then requests the profile. Results
 * and errors go to the listener's login or get-profile callbacks according to the current
 * socialAction, and are dropped when neither action is pending.
 */
package vng.com.sdk.internal.core.social

import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.zing.zalo.zalosdk.oauth.LoginVia
import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener
import com.zing.zalo.zalosdk.oauth.OauthResponse
import com.zing.zalo.zalosdk.oauth.ZaloSDK
import com.zing.zalo.zalosdk.oauth.ZaloSDKApplication
import com.zing.zalo.zalosdk.oauth.model.ErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.SecureRandom
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.ErrorCodeConfig
import vng.com.sdk.internal.ErrorResult
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.SuspendTask
import vng.com.sdk.internal.SdkConstants.FlowStep
import vng.com.sdk.internal.ZaloAccessToken
import vng.com.sdk.internal.ZaloConfig
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.getMetaData
import vng.com.sdk.internal.core.helper.extensions.isEmptyOrNull
import vng.com.sdk.internal.core.helper.extensions.isNotNullOrEmpty
import vng.com.sdk.internal.core.helper.extensions.logException
import vng.com.sdk.internal.core.helper.extensions.runConfigTask
import vng.com.sdk.internal.core.helper.extensions.updateConfig
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction
import vng.com.sdk.internal.isClassPresent

/**
 * Scoped as a singleton, so callers sharing the injector share this instance, its zaloConfig and
 * its socialAction.
 */
@Singleton
internal class ZaloSocialLogin @Inject constructor() : SocialLoginController() {

    override val socialType: SocialType get() = SocialType.ZALO

    override val isLoginFormShown: Boolean = true

    /**
     * Both tracking steps are null, so no flow step is supplied for Zalo login tracking.
     */
    override val loginTrackingType: FlowStep? = null
    override val trackingType: FlowStep? = null


    /**
     * Injected after construction, so it must not be read before injection; it carries the access
     * token, OAuth code, code verifier and challenge that the flow steps hand to each other.
     */
    @Inject
    lateinit var zaloConfig: SecureDataStoreSerializer<ZaloConfig>

    /**
     * The config is replaced by a default ZaloConfig, and the Zalo SDK's own authentication is
     * dropped in the task passed with that write.
     */
    override fun onLoggedIn(userInfo: UserInfo?) {
        // clear the stored Zalo session
        zaloConfig.updateConfig({ ZaloConfig() }, SuspendTask(block = {
            ZaloSDK.Instance.unauthenticate()
        }))
    }

    /**
     * Getting the profile reuses the whole login path, so a stored valid token yields the profile
     * without showing Zalo again.
     */
    override fun onGetProfile(activity: FragmentActivity) {
        super.onGetProfile(activity)
        updateLoginView(activity)
    }

    override fun updateLoginView(activity: FragmentActivity) {
        super.updateLoginView(activity)
        // The Zalo SDK is wrapped around the application on every call before any Zalo API is used
        // below.
        ZaloSDKApplication.wrap(activity.application)
        // The config is read inside the task, so the branch chosen below reflects the last
        // persisted state.
        zaloConfig.runConfigTask(SuspendTask(block = { config ->
            val accessToken = config.getZaloAccessToken()
            when {
                accessToken != null -> {
                    // An expired token's refresh token is first checked with Zalo, and only a
                    // valid one is exchanged; handleAuthData gets isLoginAgain true, so a bad
                    // response restarts this method instead of reporting an error.
                    if (accessToken.isExpired()) {
                        ZaloSDK.Instance.isAuthenticate(accessToken.refreshToken) { isAuthen, _, _ ->
                            if (isAuthen) {
                                ZaloSDK.Instance.getAccessTokenByRefreshToken(
                                    PassManager.instance.contextSDK,
                                    accessToken.refreshToken
                                ) { token ->
                                    handleAuthData(activity, token, true)
                                }
                            } else {
                                // A rejected refresh token clears all saved state and re-enters
                                // updateLoginView on the main dispatcher, so the retry starts from
                                // a default config.
                                zaloConfig.updateConfig(
                                    { ZaloConfig() },
                                    SuspendTask(scope = CoroutineScope(Dispatchers.Main), block = {
                                        ZaloSDK.Instance.unauthenticate()
                                        updateLoginView(activity) // retry
                                    })
                                )
                            }
                        }
                    } else {
                        fetchProfileOrLogin(activity, accessToken.token)
                    }
                }

                // A saved OAuth code is reused only when the Zalo SDK reports its latest login
                // channel as "ZALO" and the code is not blank; otherwise a fresh authorization
                // starts even if a code is stored.
                config.getOauthCode() != null
                        && ZaloSDK.Instance.oauthStorage.latestLoginChannel == "ZALO"
                        && config.getOauthCode()?.trim()?.isNotEmpty() == true -> {
                    loginWithOAuthCode(activity, config.getOauthCode() ?: "")
                }

                //init oauth process
                else -> {
                    // Only the challenge is sent to Zalo; the verifier stays in zaloConfig until
                    // loginWithOAuthCode sends it with the code.
                    val codeVerifier = generateCodeVerifier()
                    val codeChallenge = computeCodeChallenge(codeVerifier)
                    if (codeChallenge == null) {
                        // No challenge could be computed: the login ends in the SDK's error
                        // instead of starting Zalo with a null challenge.
                        notifyError(ErrorCode.NETWORK_ERROR_CODE.formatMessage(ErrorCodeConfig(ErrorResult.Code27)))
                    } else {
                    // Verifier and challenge are written before authentication is launched, since
                    // the later code exchange reads the verifier back from the config.
                    zaloConfig.updateConfig({
                        it.copyWith(
                            codeVerifier = codeVerifier,
                            codeChallenge = codeChallenge
                        )
                    })
                    //update oauthCode
                    ZaloSDK.Instance.authenticateZaloWithAuthenType(
                        activity,
                        LoginVia.APP_OR_WEB,
                        codeChallenge,
                        ZaloAuthListener(activity)
                    )
                    }
                }
            }
        }))
    }

    /**
     * Re-wraps the Zalo SDK on the current activity's application; with no current activity
     * nothing happens.
     */
    override fun onReset() {
        PassManager.instance.activityProvider.get().currentActivity?.let {
            ZaloSDKApplication.wrap(it.application)
        }
    }

    /**
     * The first value is true only while no error message was set. The Zalo SDK class must be
     * present, and a non-empty configured appId must equal the manifest's appID meta-data: appId
     * "123" against meta-data "456" gives false with "ZaloAppId incorrect", while a null or empty
     * appId passes.
     */
    override fun checkRequirements(): Pair<Boolean, String> {
        var error = ""
        val cAppId = social?.appId
        val cContext = PassManager.instance.contextSDK
        val mAppId = cContext.getMetaData("appID") as String?

        if (!"com.zing.zalo.zalosdk.oauth.ZaloSDKApplication".isClassPresent()) {
            error = "$socialType is not supported, please import com.zing.zalo.zalosdk.oauth.ZaloSDKApplication"
        } else if (cAppId != mAppId
            && cAppId.isNotNullOrEmpty()
        ) {
            error = "ZaloAppId incorrect"
        }
        return Pair(error.isEmptyOrNull(), error)
    }


    //region handling zalo oauth
    private fun loginWithOAuthCode(activity: FragmentActivity, oauthCode: String) {
        // The code is exchanged together with the verifier saved when authorization began, which
        // under PKCE must be the one whose challenge was sent to Zalo.
        zaloConfig.runConfigTask(SuspendTask(block = { data ->
            ZaloSDK.Instance.getAccessTokenByOAuthCode(
                activity,
                oauthCode,
                data.getCodeVerifier()
            ) { token ->
                handleAuthData(activity, token, false)
            }
        }))
    }

    /**
     * Generate code verifier which is a random high-entropy cryptographic random string
     * with the unreserved characters [A-Z]/[a-z]/[0-9]/-/_ (base64url of 32 random bytes).
     */
    private fun generateCodeVerifier(): String {
        // 32 random bytes encode to 43 base64url characters, with no padding or line break.
        val secureRandom = SecureRandom()
        val bytes = ByteArray(32)
        secureRandom.nextBytes(bytes)
        return Base64.encodeToString(
            bytes,
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
    }

    /**
     * Generate code challenge by hashing (SHA256) the code verifier generated above.
     * @param codeVerifier:  codeVerifier = generateCodeVerifier();
     * @return : The code challenge is returned as the base64url encoding of the hash, or null on failure.
     */
    private fun computeCodeChallenge(codeVerifier: String): String? {
        return try {
            // SHA-256 of the ASCII verifier is 32 bytes, so the challenge is also 43 base64url
            // characters.
            val bytes = codeVerifier.toByteArray(Charset.forName("US-ASCII"))
            val messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.update(bytes, 0, bytes.size)
            val digest = messageDigest.digest()
            Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        } catch (e: Exception) {
            // Any failure is logged and yields null, which updateLoginView reports as a Code27
            // network error instead of starting Zalo.
            logException(e)
            null
        }
    }

    /**
     * LOGIN and GET_PROFILE lead to the same profile request; they differ only in which callback
     * receives the result.
     */
    private fun fetchProfileOrLogin(activity: FragmentActivity, accessToken: String) {
        when (socialAction) {
            is SocialAction.LOGIN -> {
                requestProfile(activity, accessToken)
            }

            is SocialAction.GET_PROFILE -> {
                requestProfile(activity, accessToken)
            }

            // With no login or profile action pending, profile results and errors are dropped.
            else -> {}
        }
    }

    /**
     * data is the token JSON from a Zalo exchange callback. A missing or empty token clears all
     * saved state and unauthenticates; the refresh path (isLoginAgain) then restarts
     * updateLoginView, while a code exchange reports Code28.
     */
    private fun handleAuthData(activity: FragmentActivity, data: JSONObject, isLoginAgain: Boolean) {
        val zaloSDKModel = GsonHelper.fromJson(data.toString(), ZaloAccessToken::class.java)
        if (zaloSDKModel == null || !zaloSDKModel.token.isNotNullOrEmpty()) {
            zaloConfig.updateConfig({ ZaloConfig() }, SuspendTask(block = {
                ZaloSDK.Instance.unauthenticate()
                if (isLoginAgain) {
                    updateLoginView(activity)
                } else {
                    notifyError(
                        ErrorCode.NETWORK_ERROR_CODE.formatMessage(
                            ErrorCodeConfig(ErrorResult.Code28)
                        )
                    )
                }
            }))
        } else {
            // The token is persisted, with the time it was received, before the profile request
            // so that the next updateLoginView takes the accessToken branch.
            zaloConfig.updateConfig({
                // receivedAt records the local clock time when the token arrived.
                it.copyWith(zaloAccessToken = zaloSDKModel.copy(receivedAt = System.currentTimeMillis()))
            }, SuspendTask(block = {
                fetchProfileOrLogin(activity, zaloSDKModel.token)
            }))
        }
    }

    /**
     * Errors go to the callback matching the pending action; with neither LOGIN nor GET_PROFILE
     * pending, they are dropped.
     */
    private fun notifyError(message: String) {
        when (socialAction) {
            is SocialAction.GET_PROFILE -> {
                listener?.onGetProfileError(loginType, message)
            }

            is SocialAction.LOGIN -> {
                listener?.onLoginError(loginType, message)
            }

            else -> {}
        }
    }

    private fun requestProfile(activity: FragmentActivity, accessToken: String) {
        // invoke zalo api
        ZaloSDK.Instance.getProfile(activity, accessToken, { response ->
            when (response.optInt("error", -1)) {
                // optInt defaults to -1, so a response without an "error" field counts as a
                // failure; only 0 counts as success.
                0 ->
                    deliverUserInfo(parseUserInfo(accessToken, response))

                else -> {
                    // optString gives an empty string rather than null for a missing message, so
                    // the blank check is what selects the Code26 fallback.
                    var error: String? = response.optString("message")
                    if (error == null || error.trim().isEmpty()) error = null
                    notifyError(
                        error ?: ErrorCode.NETWORK_ERROR_CODE.formatMessage(
                            ErrorCodeConfig(
                                ErrorResult.Code26
                            )
                        )
                    )
                }
            }
        }, arrayOf("id", "birthday", "gender", "picture", "name"))
    }

    /**
     * Missing text fields become empty strings through optString, while the avatar stays null
     * unless picture.data.url is present.
     */
    private fun parseUserInfo(accessToken: String, response: JSONObject): SocialUserInfo {
        val id = response.optString("id")
        val name = response.optString("name")
        val email = response.optString("email")
        val birthday = response.optString("birthday")
        val gender = response.optString("gender")
        val picture =
            response.optJSONObject("picture")?.optJSONObject("data")?.optString("url")

        return SocialUserInfo(
            userID = id,
            // userToken is the field the game-session request sends as the Zalo token.
            userToken = accessToken,
            name = name,
            email = email,
            gender = gender,
            birthday = birthday,
            avatarImageURL = picture,
            loginType = loginType
        )
    }

    /**
     * The cast assumes result is a SocialUserInfo, which holds for its only caller,
     * requestProfile.
     */
    private fun deliverUserInfo(result: Any?) {
        when (socialAction) {
            is SocialAction.GET_PROFILE -> {
                listener?.onGetProfileSuccess(result as SocialUserInfo)
            }

            is SocialAction.LOGIN -> {
                listener?.onLoginSuccess(result as SocialUserInfo)
            }

            else -> {}
        }
    }

    /**
     * An inner class, so its callbacks reach zaloConfig, the listener and socialAction of the
     * enclosing instance.
     */
    inner class ZaloAuthListener(private val activity: FragmentActivity) :
        OAuthCompleteListener() {

        override fun onGetOAuthComplete(response: OauthResponse) {
            super.onGetOAuthComplete(response)
            // The code is persisted before the exchange, so a later updateLoginView can take the
            // saved-code branch if no token is stored; the exchange itself runs on the main
            // dispatcher.
            zaloConfig.updateConfig({
                it.copyWith(oauthCode = response.oauthCode)
            }, SuspendTask(scope = CoroutineScope(Dispatchers.Main), block = {
                loginWithOAuthCode(activity, response.oauthCode)
            }))
        }


        override fun onAuthenError(errorResponse: ErrorResponse) {
            super.onAuthenError(errorResponse)
            // Error codes -7009 and -7008 are reported as a user cancellation; other errors use
            // Zalo's message when it is non-blank, or a Code27 network error otherwise.
            notifyError(
                when (errorResponse.errorCode) {
                    -7009, -7008 -> {
                        ErrorCode.CANCEL_LOGIN_CODE.formatMessage(loginType.value)
                    }

                    else -> errorResponse.errorMsg.run {
                        if (this.isNullOrEmpty().not()
                            && this?.trim()?.isNotEmpty() == true
                        ) this
                        else ErrorCode.NETWORK_ERROR_CODE.formatMessage(
                            ErrorCodeConfig(ErrorResult.Code27)
                        )
                    }
                }
            )
        }
    }
    //endregion
}
