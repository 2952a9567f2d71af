/*
 * Keys of GameConfig.dependencies that group dependency lists by module. Each constant's
 * serialized name is spelled as the constant itself, so JSON keys must match these spellings
 * exactly, for example "AIHelp" rather than "AiHelp".
 */
package vng.com.sdk

import com.google.gson.annotations.SerializedName

internal enum class DependencyModule {
    @SerializedName("Core")
    Core,

    @SerializedName("Payment")
    Payment,

    @SerializedName("Facebook")
    Facebook,

    @SerializedName("Google")
    Google,

    @SerializedName("Appsflyer")
    Appsflyer,

    @SerializedName("AIHelp")
    AIHelp,

    @SerializedName("VGA")
    VGA,

    @SerializedName("FirebaseMessaging")
    FirebaseMessaging,

    @SerializedName("FirebaseTracking")
    FirebaseTracking,

    @SerializedName("IronSource")
    IronSource,

    @SerializedName("Other")
    Other;
}
