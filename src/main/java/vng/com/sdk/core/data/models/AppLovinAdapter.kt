package vng.com.sdk.core.data.models

import kotlinx.parcelize.Parcelize

/**
 * The AppLovin network of IronSource mediation: its settings are the "AppLovin" entry
 * of IronSourceConfig.json's adapterConfigs.
 */
@Parcelize
class AppLovinAdapter : IronAdapter("AppLovin")
