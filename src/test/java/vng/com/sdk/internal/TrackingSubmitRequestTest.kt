/*
 * Sends a player's tracking submission through SubmitTrackingExecutorImpl to the mock server and
 * checks the form it posted. The success data is the answer text itself. The same request is then
 * reused for a server error and for a dropped connection.
 */
package vng.com.sdk.internal

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.remote.executors.SubmitTrackingExecutorImpl
import vng.com.sdk.internal.core.domain.resources.Result2

/** The install tracking of a player (do=Tracking.submitTracking). */
@RunWith(RobolectricTestRunner::class)
class TrackingSubmitRequestTest : ServerRequestTest() {

    @Test
    fun trackingSubmitSendsThePlayerAndCountryAndGivesTheAnswer() {
        val executor = SubmitTrackingExecutorImpl()
        val request = TrackingRequest(UserInfo(userId = "u1"), gameInfo, gameConfig)

        val ok = send(executor, request, """{"returnCode":1}""")
        // The success data is the raw answer body, so the test checks that it contains the
        // returnCode key.
        assertTrue((ok as Result2.Success).data.contains("returnCode"))
        val sent = server.takeRequest()
        // The request goes to the root path; the "do" form field names the action instead.
        assertEquals("/", sent.path)
        val form = sent.form()
        assertEquals("Tracking.submitTracking", form["do"])
        assertEquals("u1", form[ParamKeys.userIdCamel])
        // The package name of the Robolectric test application.
        assertEquals(RuntimeEnvironment.getApplication().packageName, form[ParamKeys.packageKey])
        assertEquals("VN", form[ParamKeys.country])

        assertServerError(send(executor, request, """{"returnCode":-9,"message":"duplicate"}"""), "-9", "duplicate")
        assertNetworkError(sendUnanswered(executor, request))
    }
}
