/*
 * Holds one extra registration field parsed from JSON by Gson, with read-only aliases over its
 * mutable properties.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * When a key is missing from the JSON, the constructor defaults apply: index 0, empty text, null
 * value and type, and not required.
 */
data class RegisterExtInfo(
    @SerializedName("index")
    var index: Int = 0,

    @SerializedName("text")
    var text: String = "",

    @SerializedName("value")
    var value: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("required")
    var isRequired: Boolean = false,
) : ModelInfoImpl() {
    /** The fields under the names the registration check reads them by. */
    val indexValue: Int get() = index

    val textValue: String get() = text

    val valueField: String? get() = value

    val requiredFlag: Boolean get() = isRequired
}
