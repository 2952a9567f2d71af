/*
 * Holds the optional per-module settings and moves them through an Android Parcel. Writing and
 * reading follow one fixed field order: aiHelp, payment, social, socket, voice, ironSource,
 * thinkingData. Each field starts with an int flag, 0 for null and 1 for present. The two maps
 * then add an entry count and, for each entry, the enum key's name followed by the value.
 * ModulesCreator must consume the parcel in exactly that order, or every later field is misread.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.SdkPath

/**
 * Gson fills the fields by their SerializedName keys, and the internal constructor limits direct
 * construction to this module; ModulesCreator rebuilds instances from a parcel.
 */
class Modules internal constructor(
    @SerializedName("aiHelp")
    val aiHelp: AiHelp? = null,
    @SerializedName("payment")
    val payment: Payment? = null,
    @SerializedName("social")
    val social: HashMap<SocialType, Social>?=null,
    @SerializedName("socket")
    internal val socket:HashMap<SdkPath, Socket>?=null,
    @SerializedName("voice")
    val voice: Voice? = null,
    @SerializedName("ironSource")
    val ironSource: IronSource? = null,
    @SerializedName("thinkingData")
    val thinkingData: ThinkingData? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested values delegate to their own writeToParcel, so each layout must match what that
     * type's CREATOR reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(aiHelp==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            aiHelp.writeToParcel(parcel, flags)
        }
        if (payment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            payment.writeToParcel(parcel, flags)
        }
        if(social==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // An empty map is written as flag 1 and size 0, so it comes back as an empty map
            // rather than null.
            parcel.writeInt(social.size)
            for((key,value) in social){
                // Keys travel as enum constant names and are turned back into constants with
                // valueOf on read.
                parcel.writeString(key.name)
                value.writeToParcel(parcel, flags)
            }
        }
        if(socket==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(socket.size)
            for((key,value) in socket){
                parcel.writeString(key.name)
                value.writeToParcel(parcel, flags)
            }
        }
        if (voice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            voice.writeToParcel(parcel, flags)
        }
        if (ironSource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ironSource.writeToParcel(parcel, flags)
        }
        if (thinkingData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thinkingData.writeToParcel(parcel, flags)
        }
    }
    class ModulesCreator : Creator<Modules> {
        override fun createFromParcel(parcel: Parcel): Modules {
            // Each when has only an else branch; it simply binds the flag read from the parcel so
            // the branch can test it.
            val aiHelp = when (val included = parcel.readInt() != 0) {
                else -> if (included) AiHelp.CREATOR.createFromParcel(parcel) else null
            }
            val payment = when (val included = parcel.readInt() != 0) {
                else -> if (included) Payment.CREATOR.createFromParcel(parcel) else null
            }
            val social = when (val included = parcel.readInt() != 0) {
                else -> if (included) {
                    val parentSize = parcel.readInt()
                    // Presized with the stored count; for example, a count of 2 is followed by two
                    // name/value pairs.
                    val parentMap = HashMap<SocialType, Social>(parentSize)
                    repeat(parentSize){
                        // valueOf throws IllegalArgumentException for a name with no matching
                        // constant, and !! throws if the string read is null. A malformed parcel
                        // therefore fails here instead of yielding a partial map.
                        parentMap[SocialType.valueOf(parcel.readString()!!)] = Social.CREATOR.createFromParcel(parcel)
                    }
                    parentMap
                } else null
            }
            val socket = when (val included = parcel.readInt() != 0) {
                else -> if (included) {
                    val parentSize = parcel.readInt()
                    val parentMap = HashMap<SdkPath, Socket>(parentSize)
                    repeat(parentSize){
                        parentMap[SdkPath.valueOf(parcel.readString()!!)] = Socket.CREATOR.createFromParcel(parcel)
                    }
                    parentMap
                } else null
            }
            val voice = when (val included = parcel.readInt() != 0) {
                else -> if (included) Voice.CREATOR.createFromParcel(parcel) else null
            }
            val ironSource = when (val included = parcel.readInt() != 0) {
                else -> if (included) IronSource.CREATOR.createFromParcel(parcel) else null
            }
            val thinkingData = when (val included = parcel.readInt() != 0) {
                else -> if (included) ThinkingData.CREATOR.createFromParcel(parcel) else null
            }
            return Modules(
                aiHelp = aiHelp,
                payment = payment,
                social = social,
                socket = socket,
                voice = voice,
                ironSource = ironSource,
                thinkingData = thinkingData,
            )
        }

        override fun newArray(i: Int): Array<Modules?> {
            return arrayOfNulls<Modules>(i)
        }
    }
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Creator<Modules> = ModulesCreator()
    }
}
