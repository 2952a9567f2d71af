package vng.com.sdk.core.data.models

import kotlinx.parcelize.Parcelize

/**
 * The GoogleBidding network of IronSource mediation: its settings are the "GoogleBidding" entry
 * of IronSourceConfig.json's adapterConfigs.
 */
@Parcelize
class GoogleBiddingAdapter : IronAdapter("GoogleBidding")
