package vng.com.sdk.core.data.models

import kotlinx.parcelize.Parcelize

/**
 * The Mintegral network of IronSource mediation: its settings are the "Mintegral" entry
 * of IronSourceConfig.json's adapterConfigs.
 */
@Parcelize
class MintegralAdapter : IronAdapter("Mintegral")
