package vng.com.sdk.core.data.models

import kotlinx.parcelize.Parcelize

/**
 * The Tapjoy network of IronSource mediation: its settings are the "Tapjoy" entry
 * of IronSourceConfig.json's adapterConfigs.
 */
@Parcelize
class TapjoyAdapter : IronAdapter("Tapjoy")
