/*
 * Carries one game's configuration: identifiers, a stored version, a protectAccountCounter that
 * defaults to 3, and an optional Modules block. Its social, socket, payment, analytics, voice and
 * help sections are exposed through getters that return null when modules is absent. The game id
 * is reachable under several JVM names, which the JvmName annotations keep from clashing with the
 * explicit getGameID and getPayment methods. uniqueKey reads version data from PassManager's
 * instance on each access. Parceling writes a presence flag before modules so the reader knows
 * whether a Modules record follows.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.SdkPath
import vng.com.sdk.internal.core.PassManager

class GameInfo(
    @SerializedName("appsFlyerDevKey")
    val appsFlyerDevKey: String? = null,
    @SerializedName("gameID")
    @get:JvmName("gameID")
    val gameID: String? = null,
    @SerializedName("gameVersion")
    private val gameVersion: String? = null,
    @SerializedName("modules")
    private val modules: Modules? = null,
    @SerializedName("protectAccountCounter")
    var protectAccountCounter : Int = 3
) : Parcelable {
    val socialMap: HashMap<SocialType, Social>?
        get() = modules?.social

    internal val socketMap: HashMap<SdkPath, Socket>?
        get() = modules?.socket

    // Falls back to the configured game version when both parts are empty
    val uniqueKey: String
        get() {
            // Example: versionName "1.2" and versionCode "45" give "1.2_45". If only one part is
            // empty, as in "1.2_", that key is kept. Only the exact "_" triggers the fallback,
            // which yields "" when gameVersion is also null.
            return with(PassManager){
                val key = "${this.getInstance().getVersionName()}_${this.getInstance().getVersionCode()}"
                if (key == "_"){
                    gameVersion ?: ""
                } else {
                    key
                }
            }
        }

    val ironSource: IronSource?
        get() = modules?.ironSource

    @get:JvmName("payment")
    val payment: Payment?
        get() = modules?.payment

    /** The game id, under the other names callers use. */
    val gameId: String?
        get() = gameID

    @Suppress("PropertyName")
    @get:JvmName("GameID")
    val GameID: String?
        get() = gameID

    fun getGameID(): String? = gameID

    fun getPayment(): Payment? = payment

    val thinkingData: ThinkingData?
        get() = modules?.thinkingData

    val voice: Voice?
        get() = modules?.voice

    val aiHelp: AiHelp?
        get() = modules?.aiHelp

    /**
     * Returns null when modules or its social map is absent, and also when type is null or has
     * no entry.
     */
    fun getSocial(type: SocialType?): Social? = type?.let { modules?.social?.get(it) }

    /**
     * Like getSocial, this returns null when modules, its socket map or the entry for socketMode
     * is missing.
     */
    internal fun getSocket(socketMode: SdkPath) : Socket? = modules?.socket?.get(socketMode)


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appsFlyerDevKey)
        parcel.writeString(gameID)
        parcel.writeString(gameVersion)
        // Writes 0 for absent and 1 for present. createFromParcel reads this int first and only
        // then decides whether to parse a Modules record.
        if (modules == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            modules.writeToParcel(parcel,flags)
        }
        // Written last because createFromParcel reads it after the optional modules block.
        parcel.writeInt(protectAccountCounter)
    }

    companion object CREATOR : Parcelable.Creator<GameInfo> {
        override fun createFromParcel(parcel: Parcel): GameInfo {
            return GameInfo(
                appsFlyerDevKey = parcel.readString(),
                gameID = parcel.readString(),
                gameVersion = parcel.readString(),
                modules = if (parcel.readInt() == 0) null else Modules.CREATOR.createFromParcel(parcel),
                protectAccountCounter =  parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GameInfo?> {
            return arrayOfNulls(size)
        }
    }
}
