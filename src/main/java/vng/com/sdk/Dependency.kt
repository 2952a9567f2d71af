/*
 * One dependency entry of the config, grouped by module in GameConfig. It holds the configuration
 * name, notation, optional excludes and whether it is a gradle or file dependency.
 */
package vng.com.sdk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

internal class Dependency(
    @SerializedName("configurationName") val configurationName: String,
    @SerializedName("dependencyNotation") val dependencyNotation: String,
    @SerializedName("dependencyExclude") val dependencyExclude: List<DependencyExclude>? = null,
    @SerializedName("type") val type: DependencyType,
) : Serializable
