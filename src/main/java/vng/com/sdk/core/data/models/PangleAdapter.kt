package vng.com.sdk.core.data.models

import kotlinx.parcelize.Parcelize

/**
 * The Pangle network of IronSource mediation: its settings are the "Pangle" entry
 * of IronSourceConfig.json's adapterConfigs.
 */
@Parcelize
class PangleAdapter : IronAdapter("Pangle")
