/*
 * Server account kinds that Gson reads and writes as the strings "1" and "2".
 */
package vng.com.sdk.internal

import com.google.gson.annotations.SerializedName

enum class ServerAccountType(val value: Int) {
        @SerializedName("1")
        FREE(1),
        @SerializedName("2")
        PRIVATE(2)
}
