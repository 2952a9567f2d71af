/*
 * Gives request tests a MockWebServer whose dispatcher answers every request with whatever reply
 * holds, starts the SDK against it before each test, and shuts it down after. A test calls send or
 * sendUnanswered, which set reply and run the executor synchronously with runBlocking. It then
 * takes the recorded request and checks it with form, query and md5. assertServerError and
 * assertNetworkError check the two failure shapes of Result2. The drain in startSdk is what lets a
 * test's first takeRequest see that test's own request.
 */
package vng.com.sdk.internal

import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import vng.com.sdk.PASS
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.extensions.blockingValue
import vng.com.sdk.startPassAgainst
import java.security.MessageDigest

/**
 * Starts the SDK (PASS.initInternal) against a MockWebServer, then lets a test send one request
 * through an executor of the SDK's request stack and read what the server received.
 */
abstract class ServerRequestTest {

    protected val server = MockWebServer()

    /** The answer to the next request. */
    private var reply: MockResponse = MockResponse().setBody("""{"secure_account_status":1,"returnCode":"1","country":"VN","country_code":"VN"}""")

    @Before
    fun startSdk() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = reply
        }
        assertTrue(startPassAgainst(server))
        // Takes every request made during start-up out of the queue; without this, a test's
        // takeRequest would return a start-up request instead of its own.
        repeat(server.requestCount) { server.takeRequest() }
    }

    @After
    fun stop() {
        // Clears the override before the server goes away, so the next test starts with no
        // override set.
        ApiRequest.baseUrlOverride = null
        server.shutdown()
    }

    protected val gameInfo: GameInfo get() = PassManager.instance.gameInfo.get()

    protected val gameConfig: GameConfig get() = PassManager.instance.gameConfig.blockingValue()

    /** Sends [request] through [executor] with [body] (HTTP [code]) as the server's answer. */
    protected fun <O, I : ApiRequest<*>> send(executor: RequestExecutor<O, I>, request: I, body: String, code: Int = 200): Result2<O> {
        // Every request the executor makes gets this same answer, since the dispatcher always
        // returns the current reply.
        reply = MockResponse().setResponseCode(code).setBody(body)
        return runBlocking { executor.execute(request) }
    }

    /** Sends [request] while the server drops the connection. */
    protected fun <O, I : ApiRequest<*>> sendUnanswered(executor: RequestExecutor<O, I>, request: I): Result2<O> {
        // The server closes the connection as soon as it opens, so the call fails at the network
        // level rather than with an HTTP status.
        reply = MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
        return runBlocking { executor.execute(request) }
    }

    /** The caller gets the network error (a client error) when the connection fails. */
    protected fun assertNetworkError(result: Result2<*>) {
        assertTrue("$result", result is Result2.ErrorClient)
        // The code is compared as the decimal text of ErrorCode.NETWORK_ERROR_CODE's integer.
        assertEquals(ErrorCode.NETWORK_ERROR_CODE.errorCode.toString(), (result as Result2.ErrorClient).code)
    }

    /** The caller gets the server's code and message. */
    protected fun assertServerError(result: Result2<*>, code: String, message: String) {
        assertTrue("$result", result is Result2.Error)
        assertEquals(code, (result as Result2.Error).code)
        // Only containment is checked, so the SDK may add text around the server's message; the
        // message also serves as the failure text.
        assertTrue(result.message, result.message.contains(message))
    }

    /** A form-encoded body as a map. */
    protected fun RecordedRequest.form(): Map<String, String> = body.readUtf8().split("&").filter { it.isNotEmpty() }.associate {
        // Appending "" lets a pair without "=" destructure with an empty value, and limit 2 keeps
        // any later "=" inside the value. For example, "do=Tracking.submitTracking" maps do to
        // Tracking.submitTracking, and "flag" maps flag to "".
        val (k, v) = (it.split("=", limit = 2) + "")
        // URLDecoder also turns "+" into a space, matching form encoding.
        java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
    }

    /** The query parameters of the request. */
    protected fun RecordedRequest.query(): Map<String, String> =
        requestUrl!!.queryParameterNames.associateWith { requestUrl!!.queryParameter(it).orEmpty() }

    /** The signature the server rebuilds: MD5 hex of the values joined in order. */
    protected fun md5(vararg values: String?): String =
        MessageDigest.getInstance("MD5").digest(values.joinToString("") { it.orEmpty() }.toByteArray())
            .joinToString("") { "%02x".format(it) }
}
