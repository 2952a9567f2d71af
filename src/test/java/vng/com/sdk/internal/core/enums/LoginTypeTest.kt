/*
 * Checks LoginType's conversions with a plain Gson. Every value round-trips through its numeric id
 * by three lookups and through its short tracking name. Unknown ids and null give UNKNOWN, while
 * an unknown tracking name gives null. Gson writes the id as a string and reads ids, bare numbers,
 * short codes and one extra alias.
 */
package vng.com.sdk.internal.core.enums

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LoginTypeTest {
    private val gson = Gson()

    @Test
    fun numericCodesMapBothWaysAndUnknownCodesGiveUnknown() {
        LoginType.values().forEach {
            assertEquals(it, LoginType.fromValue(it.id))
            assertEquals(it, LoginType.toLoginType(it.id))
            assertEquals(it, LoginType.resolver[it.id])
        }
        // 6 was GTSDK's LINE, which VNGLogin still hands over.
        assertEquals(LoginType.UNKNOWN, LoginType.toLoginType(6))
        assertEquals(LoginType.UNKNOWN, LoginType.fromValue(999))
        // A null key also resolves to UNKNOWN.
        assertEquals(LoginType.UNKNOWN, LoginType.resolver[null])
    }

    @Test
    fun trackingNamesAreTheShortCodesTheHostSwitchesOn() {
        assertEquals("FB", LoginType.FACEBOOK.trackingName)
        assertEquals("GG", LoginType.GOOGLE.trackingName)
        assertEquals("ZM", LoginType.ZINGID.trackingName)
        assertEquals("GU", LoginType.GUEST.trackingName)
        LoginType.values().forEach { assertEquals(it, LoginType.fromTrackingName(it.trackingName)) }
        // Tracking names match case-sensitively, so "fb" finds nothing.
        assertNull(LoginType.fromTrackingName("fb"))
        // "VGA_EM" is not a tracking name, though Gson still reads it as EMAIL below.
        assertNull(LoginType.fromTrackingName("VGA_EM"))
    }

    @Test
    fun gsonWritesTheCodeAndReadsCodesAndShortCodes() {
        LoginType.values().forEach {
            // Gson writes the id quoted, as a JSON string rather than a number.
            assertEquals("\"${it.id}\"", gson.toJson(it))
            assertEquals(it, gson.fromJson(gson.toJson(it), LoginType::class.java))
            // UNKNOWN is skipped only for the short-code read.
            if (it != LoginType.UNKNOWN) {
                assertEquals(it, gson.fromJson("\"${it.trackingName}\"", LoginType::class.java))
            }
        }
        // A bare JSON number reads too: 1 is FACEBOOK.
        assertEquals(LoginType.FACEBOOK, gson.fromJson("1", LoginType::class.java))
        assertEquals(LoginType.EMAIL, gson.fromJson("\"VGA_EM\"", LoginType::class.java))
        assertEquals(LoginType.VGA_PHONE, gson.fromJson("\"PH\"", LoginType::class.java))
    }
}
