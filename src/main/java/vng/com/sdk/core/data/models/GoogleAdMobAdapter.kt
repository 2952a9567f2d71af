package vng.com.sdk.core.data.models

import kotlinx.parcelize.Parcelize

/**
 * The GoogleAdMob network of IronSource mediation: its settings are the "GoogleAdMob" entry
 * of IronSourceConfig.json's adapterConfigs.
 */
@Parcelize
class GoogleAdMobAdapter : IronAdapter("GoogleAdMob")
