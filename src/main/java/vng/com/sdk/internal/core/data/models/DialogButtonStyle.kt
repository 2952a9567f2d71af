/*
 * Gson-mapped Style subclass that adds one optional button text field.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

data class DialogButtonStyle(
 @SerializedName("text") var text: String? = null
): Style()
