package vng.com.sdk.core.data.models

import kotlinx.parcelize.Parcelize

/**
 * The AdColony network of IronSource mediation: its settings are the "AdColony" entry
 * of IronSourceConfig.json's adapterConfigs.
 */
@Parcelize
class AdColonyAdapter : IronAdapter("AdColony")
