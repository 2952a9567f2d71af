/*
 * Plain settings holder for the AIHelp module; GameConfigTask writes each non-null field as a
 * pass_sdk_aihelp_ string resource.
 */
package vng.com.sdk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

internal class AiHelp(
    @SerializedName("appId") val appId: String? = null,
    @SerializedName("appKey") val appKey: String? = null,
    @SerializedName("domain") val domain: String? = null,
) : Serializable
