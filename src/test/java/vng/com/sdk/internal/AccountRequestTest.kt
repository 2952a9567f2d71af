/*
 * Each test sends one request three times through the shared server. The first send gets a success
 * body, and the test checks the parsed answer and the recorded path and query. The second gets a
 * negative returnCode, which must surface as a server error carrying that code and message. The
 * last is left unanswered and must surface as a network error. The sig parameter is checked by
 * recomputing md5 over the sent values, in the order that each endpoint uses.
 */
package vng.com.sdk.internal

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.ExtInfo
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.enums.LoginType

/** The account requests of a logged-in player: forgot password, update user info, secure-account init. */
@RunWith(RobolectricTestRunner::class)
class AccountRequestTest : ServerRequestTest() {

    /**
     * The logged-in user whose id and session go into the query. Its GOOGLE login type picks the
     * secure-account path.
     */
    private val user = UserInfo(userId = "u1", oauthen = "tok", sessionId = "s1", loginType = LoginType.GOOGLE)

    @Test
    fun forgotPasswordSendsTheSignedEmailAndGivesTheServersAnswer() {
        val executor = ForgotPasswordExecutor()
        val request = EmailLoginData(gameInfo, gameConfig, "a@b.co")

        val ok = send(executor, request, """{"returnCode":1,"message":"mail sent"}""")
        assertEquals("mail sent", (ok as Result2.Success).data.messageText)
        // takeRequest returns the oldest recorded request, which is the one from the success send.
        val sent = server.takeRequest()
        assertEquals("/api/login/forgetPassword/email", sent.requestUrl!!.encodedPath)
        val q = sent.query()
        assertEquals("a@b.co", q["email"])
        // The signature covers gameID, email and timestamp in that order, and a different order
        // would give a different hash.
        assertEquals(md5(q["gameID"], q["email"], q["timestamp"]), q["sig"])

        assertServerError(send(executor, request, """{"returnCode":-4,"message":"unknown email"}"""), "-4", "unknown email")
        assertNetworkError(sendUnanswered(executor, request))
    }

    @Test
    fun updateUserSendsTheSignedExtInfoAndGivesTheServersAnswer() {
        val executor = UpdateExtInfoRequest()
        val request = GameRequestParams(gameInfo, user, ExtInfo(email = "a@b.co", name = "An"))

        val ok = send(executor, request, """{"returnCode":1,"message":"updated"}""")
        assertEquals(1, (ok as Result2.Success).data.returnCode)
        val sent = server.takeRequest()
        assertEquals("/api/login/updateExtInfo", sent.requestUrl!!.encodedPath)
        val q = sent.query()
        assertEquals("u1", q["userID"])
        // extInfo travels as JSON inside one query parameter, so the name is read back by parsing
        // that parameter.
        assertEquals("An", GsonHelper.fromJson(q["extInfo"], ExtInfo::class.java).name)
        assertEquals(md5(q["gameID"], q["userID"], q["sessionID"], q["extInfo"], q["timestamp"]), q["sig"])

        assertServerError(send(executor, request, """{"returnCode":-6,"message":"invalid id card"}"""), "-6", "invalid id card")
        assertNetworkError(sendUnanswered(executor, request))
    }

    @Test
    fun secureAccountInitGoesToTheLoginTypesPathSignedAndGivesTheSecureSession() {
        val executor = LoginServiceCall()
        val request = SecureInfoParams(gameInfo, user)

        val ok = send(executor, request, """{"returnCode":1,"data":{"secureSessionID":"ss1","secureChannels":["email"]}}""")
        val info = (ok as Result2.Success).data
        assertEquals("ss1", info.secureSessionId)
        assertEquals(listOf("email"), info.secureChannels)
        val sent = server.takeRequest()
        // The last path segment is the user's login type in lower case, here google.
        assertEquals("/api/login/secureAccount/init/google", sent.requestUrl!!.encodedPath)
        val q = sent.query()
        // This signature adds the user's token between sessionID and timestamp.
        assertEquals(md5(q["gameID"], q["userID"], q["sessionID"], q["token"], q["timestamp"]), q["sig"])

        assertServerError(send(executor, request, """{"returnCode":-8,"message":"already secured"}"""), "-8", "already secured")
        assertNetworkError(sendUnanswered(executor, request))
    }
}
