/*
 * Only "playstore" and "Playstore" read as PLAY_STORE; "PLAY_STORE" itself doesn't, because the
 * annotation replaces the constant's name in JSON.
 */
package vng.com.sdk.core.enums

import com.google.gson.annotations.SerializedName

/**
 * The store of a user's account (UserInfo's "store"). Gson reads and writes the Play Store under
 * the id the payment requests send ("playstore"); a value no constant names reads as null.
 */
enum class Store {
    @SerializedName(value = "playstore", alternate = ["Playstore"])
    PLAY_STORE
}
