/*
 * Checks the two start-up requests through the shared mock server. Each success body is parsed
 * into its model, and the form fields of the recorded request are checked, with the do field
 * selecting the action. A server error and an unanswered request must then surface as the matching
 * errors.
 */
package vng.com.sdk.internal

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vng.com.sdk.internal.core.domain.resources.Result2

/** The start-up requests: the boot config (do=Bootstrap.show) and the IP lookup (do=FilterIP.active). */
@RunWith(RobolectricTestRunner::class)
class BootAndIpInfoRequestTest : ServerRequestTest() {

    @Test
    fun bootSendsItsActionAndGivesTheBootInfoOrTheError() {
        val executor = BootInfoExecutor()
        val request = BootstrapRequest(gameInfo, gameConfig)

        val ok = send(executor, request, """{"secure_account_status":1}""")
        assertEquals(1, (ok as Result2.Success).data.secureAcn)
        val sent = server.takeRequest()
        assertEquals("/", sent.path)
        val form = sent.form()
        assertEquals("Bootstrap.show", form["do"])
        assertEquals("android", form["os"])
        assertEquals(gameInfo.uniqueKey, form["sdk_version"])
        // the country the IP lookup stored at start-up
        assertEquals("VN", form["country"])

        // Even with HTTP status 500, the returnCode and message are taken from the body and
        // reported as the server error.
        assertServerError(send(executor, request, """{"returnCode":-5,"message":"maintenance"}""", code = 500), "-5", "maintenance")
        assertNetworkError(sendUnanswered(executor, request))
    }

    @Test
    fun ipInfoSendsItsActionAndGivesTheCountryOrTheError() {
        val executor = CountryApiRequest()
        val request = FilterIpRequest(gameInfo)

        val ok = send(executor, request, """{"returnCode":1,"country":"SG","country_code":"SG"}""")
        assertEquals("SG", (ok as Result2.Success).data.country)
        val form = server.takeRequest().form()
        assertEquals("FilterIP.active", form["do"])
        // package_name must be the package of the running application.
        assertEquals(PassManager_packageName(), form["package_name"])

        assertServerError(send(executor, request, """{"returnCode":-2,"message":"blocked"}"""), "-2", "blocked")
        assertNetworkError(sendUnanswered(executor, request))
    }

    /**
     * Reads the package name from the Robolectric application, which is the package the request is
     * expected to send.
     */
    private fun PassManager_packageName() = org.robolectric.RuntimeEnvironment.getApplication().packageName
}
