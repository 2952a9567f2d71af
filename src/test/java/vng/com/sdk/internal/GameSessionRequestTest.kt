/*
 * Checks the session request that follows login. The path ends in the user's login type, the query
 * carries the user and the oauth code, and the parts of sig differ by type: the app id for guest,
 * the email for email. The guest test also checks the parsed session and the server and network
 * errors.
 */
package vng.com.sdk.internal

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.enums.LoginType

/** Opening the game session of a logged-in user: the session request of its login type, signed per type. */
@RunWith(RobolectricTestRunner::class)
class GameSessionRequestTest : ServerRequestTest() {

    @Test
    fun guestSessionIsSignedAndGivesTheSessionOrTheError() {
        val executor = SessionExecutorImpl()
        // GUEST selects both the last path segment and the order of the signed parts.
        val user = UserInfo(userId = "u1", oauthen = "tok", sessionId = "s1", loginType = LoginType.GUEST)
        val request = GameSessionParams(gameInfo, gameConfig, user)

        // The returned session id is the server's s2, not the s1 the user held before.
        val ok = send(executor, request, """{"returnCode":1,"data":{"userID":"u1","sessionID":"s2"}}""")
        assertEquals("s2", (ok as Result2.Success).data.sessionId)
        val sent = server.takeRequest()
        assertEquals("/api/login/createGameSession/guest", sent.requestUrl!!.encodedPath)
        val q = sent.query()
        assertEquals("u1", q["userID"])
        assertEquals("tok", q["oauthCode"])
        assertEquals(md5(q["gameID"], q["userID"], q["oauthCode"], q["appID"], q["timestamp"]), q["sig"])

        assertServerError(send(executor, request, """{"returnCode":-7,"message":"session expired"}"""), "-7", "session expired")
        assertNetworkError(sendUnanswered(executor, request))
    }

    @Test
    fun emailSessionSignsTheEmailInsteadOfTheAppId() {
        val user = UserInfo(userId = "u2", oauthen = "tok2", email = "a@b.co", loginType = LoginType.EMAIL)
        send(SessionExecutorImpl(), GameSessionParams(gameInfo, gameConfig, user), """{"returnCode":1,"data":{"userID":"u2"}}""")
        val sent = server.takeRequest()
        assertEquals("/api/login/createGameSession/email", sent.requestUrl!!.encodedPath)
        val q = sent.query()
        // The same positions as for guest, with email taking the place of appID and moved ahead of
        // oauthCode.
        assertEquals(md5(q["gameID"], q["userID"], q["email"], q["oauthCode"], q["timestamp"]), q["sig"])
    }
}
