/*
 * Gson-mapped Style subclass holding optional dialog title and agreement strings.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

data class DialogStyle(
 @SerializedName("title") var title: String?,
 @SerializedName("agreement") var agreement: String?
): Style()
