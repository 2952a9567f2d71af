package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * The "vn_policy_13" section of the boot payload: whether the game asks its users to accept the
 * Vietnamese personal-data policy (Decree 13). PolicyTrackingUseCase asks a user who has not
 * accepted it only while it is enabled.
 */
class Policy13(
    @SerializedName("status")
    private val status: Int = 0,
) {
    /** Enabled when the server's status is 1, as the boot payload's other switches. */
    fun isEnabled(): Boolean = status == 1
}
