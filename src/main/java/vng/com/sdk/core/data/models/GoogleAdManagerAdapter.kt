package vng.com.sdk.core.data.models

import kotlinx.parcelize.Parcelize

/**
 * The GoogleAdManager network of IronSource mediation: its settings are the "GoogleAdManager" entry
 * of IronSourceConfig.json's adapterConfigs.
 */
@Parcelize
class GoogleAdManagerAdapter : IronAdapter("GoogleAdManager")
