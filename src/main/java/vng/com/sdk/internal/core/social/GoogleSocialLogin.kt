/*
 * Drives Google sign-in through the Play Services sign-in client: an interactive flow through an
 * activity result launcher, a silent flow, and a lookup of the last signed-in account, each
 * wrapping the account in GoogleAccountInfo. fetchSocialUser takes a signed-in account, fetches an
 * OAuth2 access token for its email on an IO coroutine and builds a SocialUserInfo from it.
 * bindAccount clears the cached token for the user's email, then revokes access and signs the
 * client out. All these paths share one lazily built sign-in client, and the token callbacks run
 * on an IO dispatcher thread rather than the main thread.
 */
package vng.com.sdk.internal.core.social

import android.accounts.Account
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.AccountInfo
import vng.com.sdk.internal.GoogleAccountInfo
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.SdkConstants
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.social.interfaces.GoogleSocial

@Singleton
internal open class GoogleSocialLogin @Inject constructor() : GoogleSocial() {

    /**
     * Cache for the client below; it stays null until client is first read.
     */
    private var signInClient: GoogleSignInClient? = null

    private val client: GoogleSignInClient
        get() {
            // Builds the client only on the first read and stores it, so every later call reuses
            // the options set then; a clientId that changes afterwards does not reach the cached
            // client.
            val signInClient = this.signInClient.let {
                if (it == null) {
                    // The same clientId serves both the ID token and the server auth code request,
                    // and email is requested because fetchAccessToken uses the account email as
                    // the account name.
                    val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(clientId)
                        .requestServerAuthCode(clientId)
                        .requestEmail()
                        .build()
                    return@let GoogleSignIn.getClient(PassManager.instance.contextSDK, googleSignInOptions)
                }
                it
            }
            this.signInClient = signInClient
            return signInClient
        }

    override fun isSignedIn(accountInfo: AccountInfo?): Boolean {
        // A null account counts as not signed in.
        return accountInfo?.isLoggedIn() ?: false
    }

    override fun bindAccount(userInfo: UserInfo?) {
        // A null user or a null email becomes an empty string, which the blank check below skips.
        val user = userInfo?.email ?: ""
        if (user.trim().isNotEmpty()) {
            // Fetches the current token only to clear it from the cache; this runs on its own
            // coroutine and is not awaited before the revoke below.
            fetchAccessToken(PassManager.instance.contextSDK, user) {
                it?.let { ggAccessToken ->
                    if (ggAccessToken.trim().isNotEmpty()) {
                        clearAccessToken(PassManager.instance.contextSDK, ggAccessToken)
                    }
                }
            }
        }

        with(client) {
            // Sign-out is chained after revoke completes, whether or not revoke succeeded; only
            // the outcome is logged and nothing is reported to a caller.
            revokeAccess().addOnCompleteListener {
                Logger.debug("GG revokeAccess Success ${it.isSuccessful}")
                this.signOut().addOnCompleteListener {
                    Logger.debug("GG logout Success ${it.isSuccessful}")
                }
            }
        }
    }

    override fun getGoogleAccount(activity: FragmentActivity): AccountInfo? {
        // Reads the account cached on the device without a network call; null when nobody has
        // signed in.
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        return account?.let { GoogleAccountInfo(it) }
    }

    override fun requestSignIn(activity: FragmentActivity, callback: ((AccountInfo?, Status?) -> Unit)) {
        val intent = client.signInIntent
        // The launcher is registered before launch, and the result arrives in the callback set up
        // by registerSignInLauncher.
        val resultLauncher = registerSignInLauncher(activity, callback)
        resultLauncher.launch(intent)
    }

    override fun requestAccount(activity: FragmentActivity, callback: (AccountInfo?) -> Unit) {
        val task = client.silentSignIn()
        task.let {
            // isSuccessful is true only for a task that has already completed with success.
            if (it.isSuccessful) {
                // There's immediate result available.
                val account = it.result
                callback(GoogleAccountInfo(account))
            } else {
                // There's no immediate result ready, waits for the asynchronous callback.
                it.addOnCompleteListener { task ->
                    try {
                        val account = task.getResult(ApiException::class.java)
                        callback(GoogleAccountInfo(account))
                    } catch (apiException: ApiException) {
                        callback(null)
                    }
                }
            }
        }
    }

    override fun fetchSocialUser(
        activity: FragmentActivity,
        googleAccountInfo: AccountInfo?,
        callback: (SocialUserInfo?) -> Unit
    ) {
        // Every failure path ends in callback(null): no account, a null token, or a blank token.
        // With an account, the callback runs from the IO coroutine of fetchAccessToken.
        googleAccountInfo?.let { ggAccount ->
            fetchAccessToken(activity, ggAccount.getEmail()) {
                it?.let { ggAccessToken ->
                    if (ggAccessToken.trim().isNotEmpty()) {
                        // Clearing drops the token from the local cache so the next fetch gets a
                        // fresh one; the string already in hand is still passed on below.
                        clearAccessToken(activity, ggAccessToken)
                        callback(
                            SocialUserInfo(
                                userID = ggAccount.getId(),// id
                                name = ggAccount.getName(),// name
                                email = ggAccount.getEmail(),
                                loginType = loginType,
                                // The token goes in userToken, the field GoogleSocial hands on as
                                // oauthen and the session request sends.
                                userToken = ggAccessToken
                            )
                        )
                    } else {
                        callback(null)
                    }
                } ?: run {
                    callback(null)
                }
            }
        } ?: run {
            callback(null)
        }
    }

    private fun registerSignInLauncher(
        activity: ComponentActivity,
        callback: (AccountInfo?, Status?) -> Unit
    ): ActivityResultLauncher<Intent> {
        Logger.log("OldGoogle login")
        // Registers directly on the registry under the fixed key google-login, without a lifecycle
        // owner.
        return activity.activityResultRegistry.register("google-login", ActivityResultContracts.StartActivityForResult()) { task ->
            Logger.log("OldGoogle login callback")
            // Without intent data there is no sign-in result to read, which leads to the timeout
            // branch below.
            val signInResult = if (task.data != null) Auth.GoogleSignInApi.getSignInResultFromIntent(task.data!!) else null
            signInResult?.let {
                if (it.isSuccess) {
                    it.signInAccount?.let { account ->
                        callback(GoogleAccountInfo(account), Status.RESULT_SUCCESS)
                    } ?: kotlin.run {
                        callback(null, it.status)
                    }
                } else {
                    callback(null, it.status)
                }
            } ?: kotlin.run {
                // Missing intent data is reported as RESULT_TIMEOUT rather than as a cancel
                // status.
                callback(null, Status.RESULT_TIMEOUT)
            }
        }
    }

    private fun fetchAccessToken(context: Context, email: String, callback: (String?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // com.google is the account type of Google accounts on Android; getToken blocks
                // and must run off the main thread, hence the IO dispatcher.
                val account = Account(email, "com.google")
                val scope = "oauth2:email profile"
                // fetch OAuth2 token for account using scope
                val accessToken = GoogleAuthUtil.getToken(context, account, scope)
                Logger.info("ggAccessToken: received")
                // The callback runs on the IO thread; any exception caught below yields null
                // instead of a token.
                callback(accessToken)
            } catch (ioException: IOException) {
                ioException.printStackTrace()
                callback(null)
            } catch (googleAuthException: GoogleAuthException) {
                googleAuthException.printStackTrace()
                callback(null)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(null)
            }
        }
    }

    private fun clearAccessToken(context: Context, accessToken: String, callback: (() -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Failures are only printed; the optional callback runs after the attempt either
                // way.
                GoogleAuthUtil.clearToken(context, accessToken)
                Logger.info("ggAccessToken_clear: done")
            } catch (ioException: IOException) {
                ioException.printStackTrace()
            } catch (googleAuthException: GoogleAuthException) {
                googleAuthException.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            callback?.invoke()
        }
    }

    /**
     * Tracking marks the start of third-party login here and its end in trackingType.
     */
    override val loginTrackingType: SdkConstants.FlowStep
        get() = SdkConstants.FlowStep.START_3RD

    override val trackingType: SdkConstants.FlowStep get() {
        return SdkConstants.FlowStep.END_3RD
    }
}
