package vng.com.sdk.core.data.models

import kotlinx.parcelize.Parcelize

/**
 * The Fyber network of IronSource mediation: its settings are the "Fyber" entry
 * of IronSourceConfig.json's adapterConfigs.
 */
@Parcelize
class FyberAdapter : IronAdapter("Fyber")
