/*
 * Pairs a log category with its payload, and toMap wraps the same payload map, not a copy, under
 * the category and data keys.
 */
package vng.com.sdk.internal

import com.google.gson.annotations.SerializedName

data class PassLogData(
    @SerializedName("category")
    val category: String,
    @SerializedName("data")
    val data: HashMap<String, Any?>
) {

    fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "category" to category,
            "data" to data
        )
    }
}
