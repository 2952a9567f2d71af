package vng.com.sdk.internal

import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date
import vng.com.sdk.internal.core.helper.extensions.isEmptyText

data class ZaloAccessToken(
    @SerializedName("access_token") val token: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("received_at") val receivedAt: Long = 0
) {
    /**
     * Adds expiresIn seconds to the time the token was received and compares with now. A token
     * with no receive time, or an empty one, counts as expired.
     */
    fun isExpired(): Boolean {
        val now = Date()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = receivedAt
        calendar.add(Calendar.SECOND, expiresIn)
        return (calendar.time.compareTo(now) <= 0) || token.isEmptyText()
    }
}
