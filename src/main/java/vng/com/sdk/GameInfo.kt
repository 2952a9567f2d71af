/*
 * Game-level values of the configuration, with null-safe access to its module sections. Each
 * getter returns null when modules or that section is absent, so GameConfigTask's ?. chains skip
 * missing sections.
 */
package vng.com.sdk

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.HashMap

internal class GameInfo(
    @SerializedName("appsFlyerDevKey") val appsFlyerDevKey: String? = null,
    @SerializedName("gameID") val gameID: String? = null,
    @SerializedName("gameVersion") val gameVersion: String? = null,
    @SerializedName("modules") val modules: Modules? = null,
    @SerializedName("protectAccountCounter") var protectAccountCounter: Int
) : Serializable {
    fun getAllSocial(): HashMap<SocialType, Social>? = modules?.social
    /**
     * Returns null both when no social map exists and when the key is not in it.
     */
    fun getSocial(socialType: SocialType): Social? = modules?.social?.get(socialType)
    fun getAllSocket(): HashMap<SocketMode, Socket>? = modules?.socket
    fun getVoice(): Voice? = modules?.voice
    fun getPayment(): Payment? = modules?.payment
    fun getAIHelp(): AiHelp? = modules?.aiHelp
    fun getIronSource(): IronSource? = modules?.ironSource
}
