/*
 * Pins the plain Kotlin helpers for text checks, parsing, regex groups, timestamps and password
 * hashing; overlapping aliases run through one shared list of checks, so they cannot drift apart.
 */
package vng.com.sdk.internal.core.helper.extensions

import java.util.regex.Pattern
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CommonExtensionsTest {

    @Test
    fun emptyChecksCountSpacesAsTextAndBlankChecksDoNot() {
        // BaseResponse / UserInfo.copy: only null or "" is "empty"
        for (check in listOf<(String?) -> Boolean>({ it.isNullOrEmpty() }, { it.isEmptyOrNull() }, { it.isEmptyText() })) {
            // Only null and "" are empty; a lone space counts as text.
            assertTrue(check(null)); assertTrue(check("")); assertFalse(check(" ")); assertFalse(check("a"))
        }
        assertFalse(null.isNotNullOrEmpty()); assertFalse("".isNotNullOrEmpty()); assertTrue(" ".isNotNullOrEmpty())
        // FreeTranslateResponse: blank or null text counts as failure; AiHelp: blank keys are missing
        for (check in listOf<(String?) -> Boolean>({ it.hasText() }, { it.hasValue() }, { it.hasContent() })) {
            // These need a non-whitespace character; whitespace around it does not matter.
            assertFalse(check(null)); assertFalse(check("")); assertFalse(check(" \t")); assertTrue(check(" x "))
        }
        assertTrue(null.isBlankText()); assertTrue("  ".isBlankText()); assertFalse("k".isBlankText())
        assertFalse(" ".isValid()); assertTrue("key".isValid())
        // the contract lets a caller use the value after the check, as InvalidateSecureAccountCustomResponse does
        val data: String? = "{}"
        // data.length compiles without !! only because the check's contract smart-casts data to
        // String.
        if (data.isNotNullOrEmpty()) assertEquals(2, data.length)
    }

    @Test
    fun nullingHelpersTrimOnlyWhereTheirNameSays() {
        // Blank input becomes null; other text comes back untouched, with its spaces kept.
        assertNull(null.nullIfBlank()); assertNull("  ".nullIfBlank()); assertEquals(" a ", " a ".nullIfBlank())
        // Trims first, so newlines count as blank and kept text loses its padding.
        assertNull(null.trimToNull()); assertNull(" \n ".trimToNull()); assertEquals("user", " user ".trimToNull())
        assertEquals("a@b.c", " a@b.c ".trimmedOrNull()); assertNull("".trimmedOrNull())
    }

    @Test
    fun parsingFallsBackToTheDefault() {
        // FreeTranslateResponse walks array steps by number and treats -1 as "not a number"
        assertEquals(2, "2".parseIntOrDefault(-1)); assertEquals(0, " 0 ".parseIntOrDefault(-1))
        // Non-numeric, empty and null input give the default rather than an exception.
        assertEquals(-1, "name".parseIntOrDefault(-1)); assertEquals(-1, "".parseIntOrDefault(-1))
        assertEquals(-1, null.parseIntOrDefault(-1))
        // ConfigCollector: a missing reload time is 0
        assertEquals(0L, (null as Long?).valueOrDefault()); assertEquals(30L, 30L.valueOrDefault())
        // TRUE is accepted, so case is ignored; "1" and null are false.
        assertTrue("TRUE".parseMap()); assertFalse("1".parseMap()); assertFalse(null.parseMap())
    }

    @Test
    fun matcherGivesTheFirstGroupOfAPingLineOrTheDefault() {
        val loss = Pattern.compile(" ([\\d.]+)%").matcher("4 packets transmitted, 3 received, 25% packet loss, time 3004ms")
        // find() must succeed first; group 1 is then the figure without the percent sign.
        assertTrue(loss.find()); assertEquals("25", loss.valueOrDefault("unknown"))
        val rtt = Pattern.compile("([0-9.]+)").matcher("rtt min/avg/max/mdev = 10.1/12.5/15.0/1.2 ms")
        val figures = mutableListOf<String>()
        // Called after each find(), it returns that match's group, which collects every figure in
        // order.
        while (rtt.find()) figures.add(rtt.valueOrDefault("unknown"))
        assertEquals(listOf("10.1", "12.5", "15.0", "1.2"), figures)
        // no match yet, and an optional group that matched nothing
        assertEquals("unknown", Pattern.compile("(x)").matcher("y").valueOrDefault("unknown"))
        val optional = Pattern.compile("a(b)?").matcher("a")
        // The match succeeded but group 1 is null, and that also gives the default.
        assertTrue(optional.find()); assertEquals("unknown", optional.valueOrDefault("unknown"))
    }

    @Test
    fun timestampsAreMillisecondTextAndCurrentTimeIsSeconds() {
        val before = System.currentTimeMillis()
        val stamps = listOf(currentTimestamp(), timestamp(), getTimestamp()).map { it.toLong() }
        val seconds = getCurrentTime()
        val after = System.currentTimeMillis()
        stamps.forEach { assertTrue(it in before..after) }
        // getCurrentTime is in whole seconds, so the millisecond bounds are divided by 1000.
        assertTrue(seconds in before / 1000..after / 1000)
        assertEquals(vng.com.sdk.core.enums.Store.PLAY_STORE, deviceStore)
    }

    @Test
    fun passwordsAreSentAsLowerCaseMd5() {
        // The digests are fixed lowercase hex, so any change of algorithm or letter case fails
        // here.
        assertEquals("5f933566e6a228758725650790720349", "password".encodePassword())
        assertEquals("d47674ac2c7e54972b55dccb0338e717", "".encryptPassword())
        assertEquals("password".encodePassword(), "password".hashPassword)
    }
}
