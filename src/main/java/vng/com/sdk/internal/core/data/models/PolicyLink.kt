/*
 * Holds a link URL, title and optional description, usable both as a ModelInfoImpl and as a Java
 * Serializable.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PolicyLink(
    @SerializedName("url")
    var url: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("description")
    var description: String? = null,
) : ModelInfoImpl(), Serializable
