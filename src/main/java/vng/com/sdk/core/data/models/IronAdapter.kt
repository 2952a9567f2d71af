/*
 * Base for the mediation network adapters: a subclass passes its tag to the constructor and may
 * override the two hooks, which by default add no metadata.
 */
package vng.com.sdk.core.data.models

import android.os.Parcelable

/**
 * An IronSource mediation network the game uses (PASS.setIronSourceAdapter). Its tag is the key of
 * the network's entry in IronSourceConfig.json's adapterConfigs: IronSourceUseCase sets the
 * entry's values as IronSource metadata, then the adapter's own defineMetaData() (String values)
 * and defineMetaDataList() (List<String> values), and skips a network that has no entry.
 * Adapters cross to the SDK's screen in a parcel (EmptyAction.IronSourceSetAdapter), so each
 * concrete adapter is Parcelable.
 */
abstract class IronAdapter(val tag: String) : Parcelable {
    /**
     * Null, the default, means the adapter adds no String metadata beyond its config entry.
     */
    open fun defineMetaData(): Map<String, Any>? = null

    open fun defineMetaDataList(): Map<String, Any>? = null
}
