package vng.com.sdk.internal.core.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The secure-account session the server opened (InitSecureResponse): its id, the channels the
 * account can be secured by, the account's name and login type, when the session expires, whether
 * an OTP must be verified, and its status, as the server sent them. The secure-account screens get
 * it in their saved state under "secure_channels" and send [secureSessionId] with the email they
 * secure.
 */
@Parcelize
data class SecureInfo(
    val secureSessionId: String?,
    val secureChannels: List<String>?,
    val name: String?,
    val loginType: String?,
    val expired: String?,
    val needVerifyOTP: String?,
    val status: String?,
) : Parcelable
