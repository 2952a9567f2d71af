/*
 * Checks the conversions of the core enums: SocialType from a LoginType and to and from its Gson
 * names, EventButtonPosition from a one-based number, and Store from its Gson name. Unknown input
 * gives UNKNOWN, or null from Gson and create, rather than throwing.
 */
package vng.com.sdk.core.enums

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import vng.com.sdk.internal.core.enums.LoginType

class CoreEnumsTest {
    private val gson = Gson()

    @Test
    fun socialTypeComesBackFromItsLoginType() {
        // Every SocialType maps back from its own loginType, which means no two entries share one.
        // LoginType values that have no entry, such as REGISTER, give UNKNOWN.
        SocialType.values().forEach { assertEquals(it, SocialType.createFromLoginType(it.loginType)) }
        assertEquals(SocialType.PHONE, SocialType.createFromLoginType(LoginType.VGA_PHONE))
        assertEquals(SocialType.UNKNOWN, SocialType.createFromLoginType(LoginType.REGISTER))
        assertEquals(SocialType.UNKNOWN, SocialType.createFromLoginType(LoginType.toLoginType(6)))
    }

    @Test
    fun socialTypeGsonNamesAsTheGameConfigKeys() {
        assertEquals("\"PH\"", gson.toJson(SocialType.PHONE))
        assertEquals("\"ZingID\"", gson.toJson(SocialType.ZINGID))
        // Gson reads the enum from an alternate name as well as the name it writes, and it reads a
        // name it does not know as null.
        assertEquals(SocialType.PHONE, gson.fromJson("\"VGA_PHONE\"", SocialType::class.java))
        assertNull(gson.fromJson("\"ggid\"", SocialType::class.java))
        val type = object : TypeToken<Map<SocialType, String>>() {}.type
        val map: Map<SocialType, String> = gson.fromJson("""{"Facebook":"a","ZALO":"b"}""", type)
        assertEquals(mapOf(SocialType.FACEBOOK to "a", SocialType.ZALO to "b"), map)
    }

    @Test
    fun eventButtonPositionIsCreatedByNumberAndNotOutsideOneToEight() {
        // Numbers are one-based: ordinal 0 is created by 1, so 0 and 9 fall outside the range and
        // give null.
        EventButtonPosition.values().forEach { assertEquals(it, EventButtonPosition.create(it.ordinal + 1)) }
        assertNull(EventButtonPosition.create(0))
        assertNull(EventButtonPosition.create(9))
    }

    @Test
    fun storeReadsThePaymentIdAndDropsUnknownStores() {
        assertEquals("\"playstore\"", gson.toJson(Store.PLAY_STORE))
        assertEquals(Store.PLAY_STORE, gson.fromJson("\"Playstore\"", Store::class.java))
        assertNull(gson.fromJson("\"appstore\"", Store::class.java))
    }
}
