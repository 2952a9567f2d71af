/*
 * Wraps AppsFlyer's MediationNetwork: the field stays private, and toMediationNetwork() hands back
 * the wrapped value for the revenue report.
 */
package vng.com.sdk.core.enums

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork

/**
 * The mediation network an ad's revenue came through, as the game names it to
 * VGSDKAnalytics.miscAdRevenue; each maps to AppsFlyer's own network of the same name.
 */
enum class VGSDKAdRevenueMediationNetwork(private val network: MediationNetwork) {
    IRONSOURCE(MediationNetwork.ironsource),
    APPLOVIN_MAX(MediationNetwork.applovinmax),
    GOOGLE_ADMOB(MediationNetwork.googleadmob),
    FYBER(MediationNetwork.fyber),
    APPODEAL(MediationNetwork.appodeal),
    /**
     * The library constants are named exactly as AppsFlyer declares them, including the
     * capitalised ones such as Admost, Topon and Unity.
     */
    ADMOST(MediationNetwork.Admost),
    TOPON(MediationNetwork.Topon),
    TRADPLUS(MediationNetwork.Tradplus),
    YANDEX(MediationNetwork.Yandex),
    CHARTBOOST(MediationNetwork.chartboost),
    UNITY(MediationNetwork.Unity),
    CUSTOM_MEDIATION(MediationNetwork.customMediation),
    DIRECT_MONETIZATION_NETWORK(MediationNetwork.directMonetizationNetwork);

    fun toMediationNetwork(): MediationNetwork = network
}
