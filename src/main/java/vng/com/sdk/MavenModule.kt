/*
 * Keys of GameConfig.mavens, spelled "VGA" or "IronSource" in JSON.
 */
package vng.com.sdk

import com.google.gson.annotations.SerializedName

internal enum class MavenModule {
    @SerializedName("VGA")
    VGA,
    @SerializedName("IronSource")
    IronSource
}
