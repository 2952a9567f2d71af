// Stand-in for IronSource LevelPlay (com.ironsource.sdk:mediationsdk), which no registry serves:
// the ad description LevelPlay hands to its listeners.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
    private final String adUnit;
    private final String adNetwork;
    private final double revenue;

    public AdInfo(String adUnit, String adNetwork, double revenue) {
        this.adUnit = adUnit;
        this.adNetwork = adNetwork;
        this.revenue = revenue;
    }

    public String getAdUnit() { return adUnit; }

    public String getAdNetwork() { return adNetwork; }

    public Double getRevenue() { return revenue; }

    @Override
    public String toString() {
        return "AdInfo{adUnit=" + adUnit + ", adNetwork=" + adNetwork + ", revenue=" + revenue + "}";
    }
}
