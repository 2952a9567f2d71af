/*
 * A group and module pair excluded from a single Dependency entry.
 */
package vng.com.sdk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

internal class DependencyExclude(
    @SerializedName("group") val group: String,
    @SerializedName("module") val module: String,
) : Serializable
