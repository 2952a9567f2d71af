/*
 * Optional module sections of GameInfo. GameConfigTask writes resources only for sections that are
 * present, and the social and socket maps are keyed by SocialType and SocketMode.
 */
package vng.com.sdk

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.HashMap

internal class Modules(
    @SerializedName("aiHelp") val aiHelp: AiHelp? = null,
    @SerializedName("payment") val payment: Payment? = null,
    @SerializedName("social") val social: HashMap<SocialType, Social>? = null,
    @SerializedName("socket") val socket: HashMap<SocketMode, Socket>? = null,
    @SerializedName("voice") val voice: Voice? = null,
    @SerializedName("ironSource") val ironSource: IronSource? = null
) : Serializable
