/*
 * Runs the form validators under Robolectric, with an application context set on the PassManager
 * singleton before every test.
 */
package vng.com.sdk.internal.core.helper.extensions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vng.com.sdk.internal.core.PassManager

/** The input checks of the email, register and linking forms: a message for bad input, null for good. */
@RunWith(RobolectricTestRunner::class)
class ValidationExtensionsTest {

    @Before
    fun sdkContext() {
        PassManager.instance.contextSDK = RuntimeEnvironment.getApplication()
    }

    @Test
    fun emailsAreCheckedForPresenceThenForm() {
        assertNotNull("".validateEmail())
        assertNotNull("player@".validateEmail())
        // Spaces around a well-formed address do not make it fail.
        assertNull(" player@example.com ".validateEmail())
    }

    @Test
    fun passwordsMustBeSixToThirtyTwoCharactersAndConfirmedExactly() {
        // The length bounds are inclusive: 5 and 33 characters fail, while 6 and 32 pass.
        assertNotNull("12345".validatePassword())
        assertNull("123456".validatePassword())
        assertNull("a".repeat(32).validatePassword())
        assertNotNull("a".repeat(33).validatePassword())
        // Confirmation is an exact comparison, so one differing digit fails it.
        assertNotNull("123457".validateConfirmPassword("123456"))
        assertNull("123456".validateConfirmPassword("123456"))
        // Null confirmation text gives the same result as empty text.
        assertEquals("".validateConfirmPassword("x"), null.validateConfirmPassword("x"))
    }
}
