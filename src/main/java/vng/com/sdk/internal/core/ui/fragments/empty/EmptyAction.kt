/*
 * Defines a closed set of parcelable action values, one subtype per action, that can be handed
 * across Android component boundaries. Each subtype's writeToParcel writes its own payload and its
 * CREATOR reads the same fields back in the same order, so each pair must change together. No tag
 * naming the subtype is written here, so the reader must already know which CREATOR to use, as
 * writeParcelable arranges by storing the class name. Payload-free singletons write one int and,
 * when read, consume it and return the shared instance.
 */
package vng.com.sdk.internal.core.ui.fragments.empty

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import vng.com.sdk.core.data.models.AIHelpApiConfig
import vng.com.sdk.core.data.models.AIHelpUserInfo
import vng.com.sdk.core.data.models.IronAdapter
import vng.com.sdk.core.data.models.RewardVideo
import vng.com.sdk.internal.core.data.models.TranslationInfo

/**
 * Being sealed, every subtype is declared in this file, so a when over an EmptyAction can be
 * exhaustive without an else branch.
 */
sealed class EmptyAction : Parcelable {

    /**
     * Singleton with no payload that writes the int 1 as a placeholder, so its parcel layout is
     * exactly one int.
     */
    object InitIronSourceAction : EmptyAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
        @JvmField val CREATOR: Parcelable.Creator<InitIronSourceAction> = object : Parcelable.Creator<InitIronSourceAction> {
            override fun createFromParcel(parcel: Parcel): InitIronSourceAction {
                // Reads and discards the placeholder; without this read, anything parceled after
                // this action would be read one int too early.
                parcel.readInt()
                // Returns the existing singleton rather than a new object, so equality and
                // identity checks against InitIronSourceAction still hold after unparceling.
                return InitIronSourceAction
            }
            override fun newArray(size: Int): Array<InitIronSourceAction?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Uses the same single-int placeholder layout as InitIronSourceAction.
     */
    object LinkingAccountAction : EmptyAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
        @JvmField val CREATOR: Parcelable.Creator<LinkingAccountAction> = object : Parcelable.Creator<LinkingAccountAction> {
            override fun createFromParcel(parcel: Parcel): LinkingAccountAction {
                parcel.readInt()
                return LinkingAccountAction
            }
            override fun newArray(size: Int): Array<LinkingAccountAction?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Uses the same single-int placeholder layout as InitIronSourceAction.
     */
    object EventButtonAction : EmptyAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
        @JvmField val CREATOR: Parcelable.Creator<EventButtonAction> = object : Parcelable.Creator<EventButtonAction> {
            override fun createFromParcel(parcel: Parcel): EventButtonAction {
                parcel.readInt()
                return EventButtonAction
            }
            override fun newArray(size: Int): Array<EventButtonAction?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Uses the same single-int placeholder layout as InitIronSourceAction.
     */
    object IronSourceInitAdQuality : EmptyAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
        @JvmField val CREATOR: Parcelable.Creator<IronSourceInitAdQuality> = object : Parcelable.Creator<IronSourceInitAdQuality> {
            override fun createFromParcel(parcel: Parcel): IronSourceInitAdQuality {
                parcel.readInt()
                return IronSourceInitAdQuality
            }
            override fun newArray(size: Int): Array<IronSourceInitAdQuality?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Parceled as a count followed by each adapter. For example, two adapters give the int 2, then
     * two entries, each holding a class name plus that adapter's own data.
     */
    data class IronSourceSetAdapter(val adapters: List<IronAdapter>) : EmptyAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(this.adapters.size)
            for (element in this.adapters) {
                // writeParcelable records the element's class name before its contents, which lets
                // readParcelable on the other side pick the right creator.
                out.writeParcelable(element, flags)
            }
        }

        /**
         * Gives the same text as the data class default, naming only the adapters list.
         */
        override fun toString(): String = "IronSourceSetAdapter(adapters=${this.adapters})"

        companion object {
            @JvmField
            val CREATOR = object : Creator<IronSourceSetAdapter> {
                override fun createFromParcel(parcel: Parcel): IronSourceSetAdapter {
                    // Reading the count first is required because writeToParcel puts it first. The
                    // list is presized to that count.
                    val calc: Int = parcel.readInt()
                    val arrayList = ArrayList<IronAdapter?>(calc);
                    repeat(calc) {
                        // This class's class loader is used to resolve the adapter class named in
                        // each entry.
                        arrayList.add(parcel.readParcelable<IronAdapter>(IronSourceSetAdapter::class.java.classLoader));
                    }
                    // The cast only changes the static element type from nullable to non-null. It
                    // checks none of the elements.
                    return IronSourceSetAdapter(arrayList as List<IronAdapter>)
                }

                override fun newArray(size: Int): Array<IronSourceSetAdapter?> {
                    return arrayOfNulls<IronSourceSetAdapter?>(size)
                }
            }
        }
    }

    data class IronSourceShowRewardVideo(val rewardVideo: RewardVideo) : EmptyAction() {

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Written with writeParcelable, so the class name precedes the data. The reader must
            // therefore use readParcelable, not RewardVideo's creator directly.
            out.writeParcelable((this.rewardVideo), flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Creator<IronSourceShowRewardVideo> {
                override fun createFromParcel(parcel: Parcel): IronSourceShowRewardVideo {
                    // The !! throws if a null entry was read. writeToParcel never writes one,
                    // because rewardVideo is non-null.
                    return IronSourceShowRewardVideo(parcel.readParcelable<RewardVideo>(IronSourceShowRewardVideo::class.java.classLoader)!!)
                }

                override fun newArray(size: Int): Array<IronSourceShowRewardVideo?> {
                    return arrayOfNulls<IronSourceShowRewardVideo?>(size)
                }
            }
        }
    }

    data class IronSetDynamicUserId(val userId: String): EmptyAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // userId is non-null, so the string read back by the creator below is never null for
            // parcels written here.
            out.writeString(this.userId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Creator<IronSetDynamicUserId> {
                override fun createFromParcel(parcel: Parcel): IronSetDynamicUserId {
                    // The !! holds for any parcel produced by writeToParcel above.
                    return IronSetDynamicUserId(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<IronSetDynamicUserId?> {
                    return arrayOfNulls<IronSetDynamicUserId?>(size)
                }
            }
        }
    }

    data class MetaAudienceNetworkShowInterstitial(val placementId: String) : EmptyAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.placementId)
        }

        companion object {
            @JvmField
            val CREATOR: Creator<MetaAudienceNetworkShowInterstitial> = object : Creator<MetaAudienceNetworkShowInterstitial> {
                override fun createFromParcel(source: Parcel): MetaAudienceNetworkShowInterstitial {
                    return MetaAudienceNetworkShowInterstitial(source.readString()!!)
                }

                override fun newArray(size: Int): Array<MetaAudienceNetworkShowInterstitial?> {
                    return arrayOfNulls<MetaAudienceNetworkShowInterstitial?>(size)
                }
            }
        }
    }

    /**
     * Parceled as three strings in the order placementId, userID, currency.
     */
    data class MetaAudienceNetworkShowRewardedVideo(val placementId: String, val userID: String, val currency: String) : EmptyAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.placementId)
            out.writeString(this.userID)
            out.writeString(this.currency)
        }

        companion object {
            @JvmField
            val CREATOR: Creator<MetaAudienceNetworkShowRewardedVideo> = object : Creator<MetaAudienceNetworkShowRewardedVideo> {
                override fun createFromParcel(source: Parcel): MetaAudienceNetworkShowRewardedVideo {
                    // Kotlin evaluates arguments left to right, so the three reads fill
                    // placementId, userID and currency in the order they were written.
                    return MetaAudienceNetworkShowRewardedVideo(source.readString()!!, source.readString()!!, source.readString()!!)
                }

                override fun newArray(size: Int): Array<MetaAudienceNetworkShowRewardedVideo?> {
                    return arrayOfNulls<MetaAudienceNetworkShowRewardedVideo?>(size)
                }
            }
        }
    }

    /**
     * Same three-string layout as MetaAudienceNetworkShowRewardedVideo. With no tag to tell them
     * apart, the CREATOR the reader picks decides which type comes back.
     */
    data class MetaAudienceNetworkShowRewardedInterstitial(val placementId: String, val userID: String, val currency: String) : EmptyAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.placementId)
            out.writeString(this.userID)
            out.writeString(this.currency)
        }

        companion object {
            @JvmField
            val CREATOR: Creator<MetaAudienceNetworkShowRewardedInterstitial> = object : Creator<MetaAudienceNetworkShowRewardedInterstitial> {
                override fun createFromParcel(source: Parcel): MetaAudienceNetworkShowRewardedInterstitial {
                    // Arguments are evaluated left to right, matching the write order placementId,
                    // userID, currency.
                    return MetaAudienceNetworkShowRewardedInterstitial(source.readString()!!, source.readString()!!, source.readString()!!)
                }

                override fun newArray(size: Int): Array<MetaAudienceNetworkShowRewardedInterstitial?> {
                    return arrayOfNulls<MetaAudienceNetworkShowRewardedInterstitial?>(size)
                }
            }
        }
    }

    data class TranslateAction(val translationInfo: TranslationInfo) : EmptyAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes translationInfo's fields inline with no class name, unlike writeParcelable.
            // The reader must therefore call TranslationInfo.CREATOR directly.
            this.translationInfo.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Creator<TranslateAction> = object : Creator<TranslateAction> {
                override fun createFromParcel(source: Parcel): TranslateAction {
                    // Reads the inline TranslationInfo fields straight from the current parcel
                    // position. This mirrors how they were written.
                    return TranslateAction(TranslationInfo.CREATOR.createFromParcel(source))
                }

                override fun newArray(size: Int): Array<TranslateAction?> {
                    return arrayOfNulls<TranslateAction?>(size)
                }
            }
        }
    }

    data class SetAIHelpUserAction(val aiHelpUserInfo: AIHelpUserInfo) : EmptyAction() {

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Written with writeParcelable, so a class name precedes the user info. This must stay
            // paired with readParcelable on the read side.
            out.writeParcelable((this.aiHelpUserInfo), flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Creator<SetAIHelpUserAction> {
                override fun createFromParcel(parcel: Parcel): SetAIHelpUserAction {
                    // The class loader of SetAIHelpUserAction resolves the stored class name. The
                    // !! holds because aiHelpUserInfo is non-null when written.
                    return SetAIHelpUserAction(parcel.readParcelable<AIHelpUserInfo>(SetAIHelpUserAction::class.java.classLoader)!!)
                }

                override fun newArray(size: Int): Array<SetAIHelpUserAction?> {
                    return arrayOfNulls<SetAIHelpUserAction?>(size)
                }
            }
        }
    }

    data class SetAIHelpApiConfig(val apiConfig: AIHelpApiConfig) : EmptyAction() {

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Inline write with no class name, in the same pattern as TranslateAction. It must
            // stay paired with AIHelpApiConfig.CREATOR below.
            this.apiConfig.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Creator<SetAIHelpApiConfig> {
                override fun createFromParcel(parcel: Parcel): SetAIHelpApiConfig {
                    // Reads the config fields directly from the current parcel position, mirroring
                    // the inline write above.
                    return SetAIHelpApiConfig(AIHelpApiConfig.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<SetAIHelpApiConfig?> {
                    return arrayOfNulls<SetAIHelpApiConfig?>(size)
                }
            }
        }
    }
}
