/*
 * Drives the SDK's guest and email create-user requests through UserInfoExecutorImpl against the
 * mock server of ServerRequestTest, then reads back what was sent. Each test checks the success
 * result, the recorded path and query, and a signature rebuilt locally with md5 from the sent
 * values. The guest test also reuses one request for a server error and for a dropped connection.
 */
package vng.com.sdk.internal

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.enums.LoginType

/** Guest and email login: the create-user request of the login type, signed, and the user it gives. */
@RunWith(RobolectricTestRunner::class)
class LoginRequestTest : ServerRequestTest() {

    @Test
    fun guestLoginSendsASignedCreateUserAndGivesTheUserOrTheError() {
        val executor = UserInfoExecutorImpl()
        val request = SocialUserRequest(gameInfo, gameConfig, SocialUserInfo(loginType = LoginType.GUEST))

        val ok = send(executor, request, """{"returnCode":1,"data":{"userID":"u1","sessionID":"s1"}}""")
        val user = (ok as Result2.Success).data
        assertEquals("u1", user.userId)
        assertEquals("s1", user.sessionId)
        // The SDK's start-up requests were drained in startSdk, so this is the create-user request
        // just sent.
        val sent = server.takeRequest()
        assertEquals("/api/login/createUser/guest", sent.requestUrl!!.encodedPath)
        val q = sent.query()
        assertEquals("speedvn", q["gameID"])
        assertEquals("VN", q["country"])
        // Rebuilt from the values actually sent, in the order gameID, deviceID, timestamp, so the
        // check holds whatever the device ID and clock are.
        assertEquals(md5(q["gameID"], q["deviceID"], q["timestamp"]), q["sig"])

        // A returnCode other than 1 comes back as Result2.Error, carrying the server's code as
        // text and its message.
        assertServerError(send(executor, request, """{"returnCode":-3,"message":"banned"}"""), "-3", "banned")
        assertNetworkError(sendUnanswered(executor, request))
    }

    @Test
    fun emailLoginSendsTheEncodedPasswordSigned() {
        val social = SocialUserInfo(email = "a@b.co", password = "secret12", loginType = LoginType.EMAIL)
        val ok = send(UserInfoExecutorImpl(), EmailRequest(gameInfo, gameConfig, social),
            """{"returnCode":1,"data":{"userID":"u2","email":"a@b.co"}}""")
        assertEquals("u2", (ok as Result2.Success).data.userId)
        val sent = server.takeRequest()
        assertEquals("/api/login/createUser/email", sent.requestUrl!!.encodedPath)
        val q = sent.query()
        assertEquals("a@b.co", q["email"])
        // The password travels encoded, not as typed, and that encoded value is what the signature
        // below is built from.
        assertNotEquals("secret12", q["password"])
        assertEquals(md5(q["gameID"], q["email"], q["password"], q["timestamp"]), q["sig"])
    }
}
