package vng.com.sdk.core.data.models

import kotlinx.parcelize.Parcelize

/**
 * The InMobi network of IronSource mediation: its settings are the "InMobi" entry
 * of IronSourceConfig.json's adapterConfigs.
 */
@Parcelize
class InMobiAdapter : IronAdapter("InMobi")
