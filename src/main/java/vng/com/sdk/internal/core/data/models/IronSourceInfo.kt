package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * The game's IronSource settings, read from the asset IronSourceConfig.json (IronSourceModule):
 * metadata set before the SDK starts, and per mediation network (keyed by IronAdapter.tag) the
 * metadata set when the game names that network. Values are strings or lists of strings.
 */
class IronSourceInfo(
    @SerializedName("metaData")
    val metaData: Map<String, Any>? = null,
    @SerializedName("adapterConfigs")
    val adapterConfigs: Map<String, Map<String, Any>>? = null,
)
