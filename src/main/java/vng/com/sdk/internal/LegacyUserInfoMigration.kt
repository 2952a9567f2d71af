/*
 * Moves user records from older preference keys into the current format. migrateAccounts walks the
 * channel keys, and each key's index is passed to parseUserInfo as the login type. A record from
 * the plain store gets the protection map and a restored user id and is then saved. Only if the
 * plain store yields nothing for that key is the encrypted store read under the same key.
 */
package vng.com.sdk.internal

import android.content.Context
import javax.inject.Inject
import org.json.JSONObject
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.parseMap
import vng.com.sdk.internal.core.migration.base.MigrationBase

class LegacyUserInfoMigration @Inject constructor(
    pref: PreferenceStore,
    @DataQualifier context: Context,
    @InjectionQualifier needEncryptPref: Boolean
) : MigrationBase(pref, context, needEncryptPref) {

    override fun parseUserInfo(data: String, type: Int) = GsonHelper.fromJson(data, UserInfo::class.java)?.apply {
        loginType = LoginType.resolver[type]

        // A record that has a channel field replaces the login type that came from the index.
        val legacy = JSONObject(data)
        if (legacy.has("channel")) {
            val channel = legacy.getString("channel");
            // Older records keep the login channel as a short code
            loginType = LoginType.resolver[mapOf("Unknown" to 0, "FB" to 1, "ZL" to 2, "GG" to 3, "ZM" to 4, "GU_ZL" to 5)[channel]];
        }
    }

    override fun getChannelNames() =
        arrayOf("Unknown", "FB_VN", "ZL_VN", "GG_VN", "ZM_VN", "GU_VN")

    override fun migrateAccounts(listType: Array<String>) {
        listType.forEachIndexed { index, key ->
            val json: String? = preferenceStore().getString(key, null).takeIf { it != "1" }
            if (json != null) {
                val info = parseUserInfo(json, index)
                if (info != null) {
                    info.map = preferenceStore().getString(".IS_PROTECTED", "").parseMap()

                    val legacyUnSecureId = preferenceStore().getString(passKey(), "")
                    if (legacyUnSecureId != null && legacyUnSecureId.trim().isNotEmpty()) {
                        // The stored id has every character shifted by 100
                        val r = legacyUnSecureId.map { it - 100 }.joinToString("")
                        val parts: List<String> = r.split("-")
                        // Only the first two dash-separated parts are kept, so a decoded "a-b-c"
                        // becomes "a-b".
                        info.userId = (parts[0] + "-" + parts[1])
                    }

                    info.save()
                    // Ends only this key's turn, so the encrypted copy of a record already saved
                    // from the plain store is never read.
                    return@forEachIndexed
                }
            }

            val jsonSecured: String? = encryptedPreferenceStore().getString(key, null)
            if (jsonSecured != null) {
                val info = parseUserInfo(jsonSecured, index)
                info?.save()
            }

        }
    }
}
