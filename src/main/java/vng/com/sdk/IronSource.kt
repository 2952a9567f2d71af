/*
 * IronSource settings; appKey becomes pass_sdk_iron_source_app_key when set.
 */
package vng.com.sdk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

internal class IronSource(
    @SerializedName("appKey") val appKey: String? = null,
) : Serializable
