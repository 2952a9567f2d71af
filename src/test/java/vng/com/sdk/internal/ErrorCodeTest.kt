/*
 * Checks ErrorCode messages and lookups, with the application set as the SDK context before each
 * test. A message ends in the bracketed code, followed by the extend code and milliseconds when
 * they are given. Server keys are found through the server type's prefix, with a fallback code for
 * each type. A message given to fromKey replaces the resource text until the next lookup of that
 * entry. PassException, and a reward builder with no placement, are checked for the code they
 * report.
 */
package vng.com.sdk.internal

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vng.com.sdk.internal.core.PassManager

@RunWith(RobolectricTestRunner::class)
class ErrorCodeTest {

    @Before
    fun sdkContext() {
        PassManager.instance.contextSDK = RuntimeEnvironment.getApplication()
    }

    @Test
    fun theMessageEndsInTheCodeWithItsExtendCodeAndMilliseconds() {
        ErrorCode.fromKey("-404", "", ServerType.LOGIN_SERVER) // clears a message left on the entry
        assertEquals(
            "Network error. Please check your connection and try again. [9001]",
            ErrorCode.NETWORK_ERROR_CODE.formatMessage()
        )
        // With a config, the bracket adds the extend code and the milliseconds after the code,
        // joined by dashes: Code3 and 120 give 9001-3-120.
        assertEquals(
            "Network error. Please check your connection and try again. [9001-3-120]",
            ErrorCode.NETWORK_ERROR_CODE.formatMessage(ErrorCodeConfig(ErrorResult.Code3, "120"))
        )
        // an empty millisecond part is skipped
        assertTrue(ErrorCode.NETWORK_ERROR_CODE.formatMessage(ErrorCodeConfig(ErrorResult.Code2, "")).endsWith(" [9001-2]"))
    }

    @Test
    fun serverKeysAreLookedUpWithTheirServersPrefix() {
        assertSame(ErrorCode.LOGIN_SERVER_ERROR_CODE_MINUS_1, ErrorCode.fromKey("-1", type = ServerType.LOGIN_SERVER))
        assertSame(ErrorCode.PAYMENT_SERVER_ERROR_CODE_MINUS_8, ErrorCode.fromKey("-8", type = ServerType.PAYMENT_SERVER))
        // unknown keys fall back to the server's undefined code; unprefixed keys only through GGID
        assertSame(ErrorCode.UNDEFINE_LOGIN_ERROR_CODE, ErrorCode.fromKey("cancel", type = ServerType.LOGIN_SERVER))
        assertSame(ErrorCode.USER_CANCEL, ErrorCode.fromKey("cancel", type = ServerType.GGID_TYPE))
        assertSame(ErrorCode.UNDEFINE_LOGIN_ERROR_CODE_VNG_GAMES, ErrorCode.fromKey("nope", type = ServerType.GGID_TYPE))
        // Without a server type, even a known key gives UNKNOWN.
        assertSame(ErrorCode.UNKNOWN, ErrorCode.fromKey("-1"))
        // the server's message is shown instead of the resource, until the next lookup clears it
        val code = ErrorCode.fromKey("-2", "Account locked", ServerType.LOGIN_SERVER)
        assertEquals("Account locked [8005]", code.formatMessage())
        ErrorCode.fromKey("-2", "", ServerType.LOGIN_SERVER)
        assertEquals("The server could not process your request. [8005]", code.formatMessage())
    }

    @Test
    fun aPassExceptionNamesItsErrorCodeAndKeepsTheCause() {
        val cause = IllegalStateException("broken json")
        val e = PassException.create(ErrorCode.GSON_PARSE, "while reading", cause)
        assertSame(cause, e.cause)
        // The message puts a [PassException] header, the code's name and the text on separate
        // lines, and ends with the cause's message.
        assertTrue(e.message!!.contains("[PassException]\nGSON_PARSE\nwhile reading"))
        assertTrue(e.message!!.endsWith("broken json"))
    }

    @Test
    fun aRewardedVideoWithoutPlacementFailsWithItsCode() {
        val e = org.junit.Assert.assertThrows(PassException::class.java) {
            // Calling buildReward with no placement name set throws instead of returning a reward.
            vng.com.sdk.core.data.models.RewardVideo.RewardBuilder().buildReward()
        }
        assertTrue(e.message!!.contains("REWARD_PLACEMENT_NAME\nplease setPlacementName"))
    }
}
