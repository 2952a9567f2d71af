// Stand-in for AppsFlyer's ad-revenue connector (com.appsflyer:adrevenue), which no registry
// serves: the mediation networks it knows, by the names AppsFlyer reports them under.
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork {
    ironsource("ironsource"),
    applovinmax("applovinmax"),
    googleadmob("googleadmob"),
    fyber("fyber"),
    appodeal("appodeal"),
    Admost("Admost"),
    Topon("Topon"),
    Tradplus("Tradplus"),
    Yandex("Yandex"),
    chartboost("chartboost"),
    Unity("Unity"),
    customMediation("customMediation"),
    directMonetizationNetwork("directMonetizationNetwork");

    private final String value;

    MediationNetwork(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
