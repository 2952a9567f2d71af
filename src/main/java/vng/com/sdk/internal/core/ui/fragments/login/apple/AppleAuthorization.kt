/*
 * Builds the Apple authorize URL from the game's social config and parses the redirect that comes
 * back. The redirect is checked against a random state generated per instance. The same instance
 * must be used for both steps, because a new instance has a new state and would reject the
 * redirect. A blank client id or redirect URL counts as missing: no URL is built and no URL is
 * taken as the redirect.
 */
package vng.com.sdk.internal.core.ui.fragments.login.apple

import android.net.Uri
import android.os.Bundle
import java.util.UUID
import vng.com.sdk.internal.core.data.models.Social

/**
 * Sign in with Apple on the web: the authorize page for the game's Apple service id
 * (modules.social.Apple: clientId, redirectUrl) asking for an authorization code, and the reading
 * of the redirect Apple sends back to redirectUrl with that code ("code", "state") or an error.
 * The code and the client id are what the SDK's Apple login request sends to the server.
 */
internal class AppleAuthorization(private val social: Social?) {

    /** Ties the redirect to this request. */
    val state: String = UUID.randomUUID().toString()

    /**
     * Blank values read as null, so an empty config behaves like a missing one.
     */
    val clientId: String? get() = social?.clientId?.takeIf { it.isNotBlank() }

    val redirectUrl: String? get() = social?.redirectUrl?.takeIf { it.isNotBlank() }

    /** The authorize page, or null when the game has no Apple service id or redirect. */
    fun authorizeUrl(): String? {
        // If either value is missing, null tells the caller that Apple login cannot start.
        val clientId = clientId ?: return null
        val redirectUrl = redirectUrl ?: return null
        // Uri.Builder percent-encodes each query value, so the redirect URL travels as a single
        // parameter.
        return Uri.parse(AUTHORIZE_URL).buildUpon()
            .appendQueryParameter("client_id", clientId)
            .appendQueryParameter("redirect_uri", redirectUrl)
            .appendQueryParameter("response_type", "code")
            // Without scopes Apple may answer by query, which the web view reads on redirect.
            .appendQueryParameter("response_mode", "query")
            .appendQueryParameter("state", state)
            .build()
            .toString()
    }

    fun isRedirect(url: String?): Boolean {
        val redirect = redirectUrl ?: return false
        // This is a prefix match: any URL starting with the redirect URL counts, whatever follows.
        // With no redirect configured nothing is a redirect, so the web view loads every page
        // itself.
        return url != null && url.startsWith(redirect)
    }

    /**
     * The answer to hand to AppleSocialProvider: {is_success=true, code, clientID}, or
     * {is_success=false, error_message} for an error or a redirect of another request; an error
     * "user_cancelled_authorize" is a cancel (no message).
     */
    fun readRedirect(url: String): Bundle {
        val uri = Uri.parse(url)
        val code = uri.getQueryParameter("code")
        val error = uri.getQueryParameter("error")
        return Bundle().apply {
            // Order matters. A cancel is checked before other errors, and any error wins over a
            // code. For example, error=user_cancelled_authorize gives only is_success=false, while
            // a matching state with a blank code gives is_success=false with invalid_state.
            when {
                error == USER_CANCELLED -> putBoolean(IS_SUCCESS, false)
                error != null -> {
                    putBoolean(IS_SUCCESS, false)
                    putString(ERROR_MESSAGE, error)
                }
                // A state other than this instance's, or no state, rejects the answer even when a
                // code is present.
                uri.getQueryParameter("state") != state || code.isNullOrBlank() -> {
                    putBoolean(IS_SUCCESS, false)
                    putString(ERROR_MESSAGE, INVALID_ANSWER)
                }
                else -> {
                    putBoolean(IS_SUCCESS, true)
                    putString(CODE, code)
                    // The client id is read from the same config the authorize page was built
                    // from.
                    putString(CLIENT_ID, clientId)
                }
            }
        }
    }

    companion object {
        const val AUTHORIZE_URL = "https://appleid.apple.com/auth/authorize"
        /**
         * Bundle keys shared by the fragment and the provider. The casing of clientID is part of
         * its key.
         */
        const val IS_SUCCESS = "is_success"
        const val CODE = "code"
        const val CLIENT_ID = "clientID"
        const val ERROR_MESSAGE = "error_message"
        private const val USER_CANCELLED = "user_cancelled_authorize"
        private const val INVALID_ANSWER = "invalid_state"
    }
}
