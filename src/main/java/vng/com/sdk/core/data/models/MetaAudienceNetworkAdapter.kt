package vng.com.sdk.core.data.models

import kotlinx.parcelize.Parcelize

/**
 * The MetaAudienceNetwork network of IronSource mediation: its settings are the "MetaAudienceNetwork" entry
 * of IronSourceConfig.json's adapterConfigs.
 */
@Parcelize
class MetaAudienceNetworkAdapter : IronAdapter("MetaAudienceNetwork")
