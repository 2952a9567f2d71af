package vng.com.sdk.core.data.models

import kotlinx.parcelize.Parcelize

/**
 * The UnityAds network of IronSource mediation: its settings are the "UnityAds" entry
 * of IronSourceConfig.json's adapterConfigs.
 */
@Parcelize
class UnityAdsAdapter : IronAdapter("UnityAds")
