package vng.com.sdk.core.data.models

import kotlinx.parcelize.Parcelize

/**
 * The Vungle network of IronSource mediation: its settings are the "Vungle" entry
 * of IronSourceConfig.json's adapterConfigs.
 */
@Parcelize
class VungleAdapter : IronAdapter("Vungle")
