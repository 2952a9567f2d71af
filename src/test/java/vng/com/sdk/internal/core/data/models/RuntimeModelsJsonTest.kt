/*
 * Parses server-style JSON into the runtime models with a Gson built like the SDK's, then checks
 * the values and defaults the SDK relies on. Ping targets get floors, so a zero or missing
 * interval or count still waits and pings. Policy13 is on only for status 1, and IPInfo reads the
 * same through its properties and its getters. Locale, mediation and social lookups find their
 * entries by key. One check uses GsonHelper.gson itself on the text a server sends in place of an
 * object.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import vng.com.sdk.core.data.models.MetaAudienceNetworkAdapter
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.GsonExclusionStrategy
import vng.com.sdk.internal.NullableStringDeserializer
import vng.com.sdk.internal.SdkPath
import vng.com.sdk.internal.getLocaleForCountry

/** The runtime models read from the servers' JSON the way the SDK's Gson (GsonHelper) reads it. */
class RuntimeModelsJsonTest {

    // GsonHelper's string and exclusion rules: blank strings and "null" read as null
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(String::class.java, NullableStringDeserializer())
        .setExclusionStrategies(GsonExclusionStrategy())
        .create()

    /**
     * The TypeToken keeps the element type List<PingInfo>, which a plain class literal would lose
     * to erasure.
     */
    private fun targets(json: String): List<PingInfo> =
        gson.fromJson(json, object : TypeToken<List<PingInfo>>() {}.type)

    @Test
    fun onlyTargetsSwitchedOnArePingedAndTheirResultIsResentEveryIntervalSeconds() {
        // the "target" list of the config-time answer
        val (on, off, bare) = targets(
            """[{"host": "10.0.0.1", "count": 4, "size": 32, "interval": 30, "status": 1},
                {"host": "10.0.0.2", "count": 4, "size": 32, "interval": 30, "status": 0},
                {"host": "10.0.0.3"}]"""
        )
        assertEquals(1, on.getStatus())
        assertEquals(30L, on.getInterval())
        assertEquals("ping -c 4 -s 32 10.0.0.1", "ping -c ${on.getCount()} -s ${on.getSize()} ${on.getHost()}")
        assertFalse(off.getStatus() == 1)
        // no flag: not pinged
        assertFalse(bare.getStatus() == 1)
    }

    @Test
    fun aTargetWithoutIntervalCountOrSizeNeverSpinsOrPingsForever() {
        // One target with zero values and one with only a status.
        val (zero, bare) = targets("""[{"host": "h", "count": 0, "interval": 0, "status": 1}, {"status": 1}]""")
        // the report loop waits at least a second, ping sends at least one packet
        assertEquals(1L, zero.getInterval())
        assertEquals(1, zero.getCount())
        // A missing interval floors to 1, just as a zero one does.
        assertEquals(1L, bare.getInterval())
        // the monitor skips a target whose size is not digits or whose host is empty
        assertFalse(zero.getSize().toString().all { it.isDigit() })
        // A missing host reads as "", not null.
        assertEquals("", bare.getHost())
    }

    @Test
    fun policy13AsksUsersOnlyWhenTheBootPayloadSwitchesItOn() {
        assertTrue(gson.fromJson("""{"status": 1}""", Policy13::class.java).isEnabled())
        assertFalse(gson.fromJson("""{"status": 0}""", Policy13::class.java).isEnabled())
        // Any status other than 1 is off, including 2.
        assertFalse(gson.fromJson("""{"status": 2}""", Policy13::class.java).isEnabled())
        // A missing status is off too.
        assertFalse(gson.fromJson("{}", Policy13::class.java).isEnabled())
        // the empty-object text some servers send in its place reads as no policy
        assertNull(vng.com.sdk.internal.GsonHelper.gson.fromJson("\"[]\"", Policy13::class.java))
    }

    @Test
    fun theCountryLookupReadsTheSameThroughBothNames() {
        val info = gson.fromJson(
            """{"returnCode": 1, "message": "", "country": "vietnam", "country_code": "VN",
                "country_language": "vi", "country_login": "VN_LOGIN", "country_name": "Viet Nam",
                "default_lang": "vi"}""",
            IPInfo::class.java
        )
        assertEquals("vietnam", info.country)
        // The property and its getter give the same value, as do the pairs below.
        assertEquals("vietnam", info.getCountry())
        assertEquals("VN", info.countryCode)
        assertEquals("VN", info.getCountryCode())
        assertEquals("VN_LOGIN", info.countryLogin)
        assertEquals("VN_LOGIN", info.getCountryLogin())
        // what CountryResponse builds from the same answer is the same model
        assertEquals(IPInfo("vietnam", "vi", "vi", "1", "VN", "VN_LOGIN"), info)
    }

    @Test
    fun aBlankOrMissingCountryReadsAsNull() {
        // NullableStringDeserializer reads both a blank string and the text "null" as null.
        val info = gson.fromJson("""{"country": " ", "country_code": "null"}""", IPInfo::class.java)
        assertNull(info.getCountry())
        assertNull(info.countryCode)
        // A field missing from the answer also reads as null.
        assertNull(info.getCountryLogin())
    }

    @Test
    fun aLocaleCodeFindsItsEntryWhateverItsLanguage() {
        // LocaleHelper looks a code up with LocaleModel(code, ""): equality is on the locale code
        assertEquals("en", "en-PH".getLocaleForCountry())
        assertEquals("zh-TW", "zh-TW".getLocaleForCountry())
        // The lookup is case-sensitive: "en-ph" finds no entry.
        assertNull("en-ph".getLocaleForCountry())
        // Hash codes ignore the language, matching equality on the code alone.
        assertEquals(LocaleModel("en-PH", "en").hashCode(), LocaleModel("en-PH", "").hashCode())
    }

    @Test
    fun aMediationNetworkFindsItsSettingsUnderItsTag() {
        // the form of the asset IronSourceConfig.json
        val info = gson.fromJson(
            """{"metaData": {"is_test_suite": "enable"},
                "adapterConfigs": {"MetaAudienceNetwork": {"Meta_Mixed_Audience": "true",
                                   "Facebook_Ids": ["a", "b"]}}}""",
            IronSourceInfo::class.java
        )
        assertEquals("enable", info.metaData?.get("is_test_suite"))
        // Works only while MetaAudienceNetworkAdapter's tag equals the JSON key
        // "MetaAudienceNetwork".
        val config = info.adapterConfigs?.get(MetaAudienceNetworkAdapter().tag)
        assertEquals("true", config?.get("Meta_Mixed_Audience"))
        // A JSON array value reads back as a list.
        assertEquals(listOf("a", "b"), config?.get("Facebook_Ids"))
        // An adapter absent from the config gives null.
        assertNull(info.adapterConfigs?.get("AdColony"))
    }

    @Test
    fun theGameConfigFindsEachSocialLoginUnderEitherSpellingOfItsName() {
        // the form of the game's asset GTSDK.json
        val info = gson.fromJson(
            """{"gameID": "speedvn", "modules": {"social": {"Google": {"clientId": "web-client"},
                "ZALO": {"appID": "123"}}, "socket": {"SDK_GOOGLE": {}}}}""",
            GameInfo::class.java
        )
        // GOOGLE is matched under the key "Google" and ZALO under "ZALO", so both spellings are
        // found.
        assertEquals("web-client", info.getSocial(SocialType.GOOGLE)?.clientId)
        assertEquals("123", info.getSocial(SocialType.ZALO)?.appId)
        assertNull(info.getSocial(SocialType.FACEBOOK))
        // A null social type gives null rather than throwing.
        assertNull(info.getSocial(null))
        assertTrue(info.getSocket(SdkPath.SDK_GOOGLE) != null)
        assertNull(info.getSocket(SdkPath.SDK))
        // 3 is the value read when the JSON gives none.
        assertEquals(3, info.protectAccountCounter)
        // A config with no modules gives null rather than throwing.
        assertNull(gson.fromJson("""{"gameID": "x"}""", GameInfo::class.java).getSocial(SocialType.GOOGLE))
    }
}
