package vng.com.sdk.internal

import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date
import vng.com.sdk.internal.core.helper.extensions.isEmptyText

data class ZaloAccessToken(
    @SerializedName("access_token") val token: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("expires_in") val expiresIn: Int
) {
    /**
     * Adds expiresIn seconds to the current time and compares with now. So this holds only when
     * expiresIn is zero or negative, or the token is empty.
     */
    fun isExpired(): Boolean {
        val now = Date()
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.SECOND, expiresIn)
        return (calendar.time.compareTo(now) <= 0) || token.isEmptyText()
    }
}
