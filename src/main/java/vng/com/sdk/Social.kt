/*
 * One social entry stored under a SocialType key. Each non-null field becomes a resource named
 * pass_sdk_social_, then the snake-cased key name, then the field, so appID ends in _app_id and
 * facebookClientToken in _facebook_client_token.
 */
package vng.com.sdk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Social(
    @SerializedName("appID") val appID: String? = null,
    @SerializedName("clientId") val clientId: String? = null,
    @SerializedName("clientToken") val clientToken: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("redirectUrl") val redirectUrl: String? = null,
    @SerializedName("secretKey") val secretKey: String? = null,
    @SerializedName("siak") val siak: String? = null,
    @SerializedName("facebookClientToken") val facebookClientToken: String? = null,
) : Serializable
