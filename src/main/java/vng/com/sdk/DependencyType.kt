/*
 * The kind of a Dependency entry, spelled "gradle" or "file" in JSON.
 */
package vng.com.sdk

import com.google.gson.annotations.SerializedName

internal enum class DependencyType {
    @SerializedName("gradle")
    GRADLE,

    @SerializedName("file")
    FILE;
}
