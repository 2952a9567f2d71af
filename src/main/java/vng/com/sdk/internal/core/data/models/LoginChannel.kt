package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * The "login_channel" section of the boot payload; the SDK reads its support items from it.
 */
class LoginChannel(
    @SerializedName("support")
    val support: Support? = null,
)
