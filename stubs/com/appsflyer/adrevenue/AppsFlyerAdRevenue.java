// Stand-in for AppsFlyer's ad-revenue connector (com.appsflyer.adrevenue.AppsFlyerAdRevenue),
// which no registry serves: logAdRevenue, as the PASS ad-revenue tracker calls it. Nothing is
// sent; each call is kept so the SDK's own path to it can be checked.
package com.appsflyer.adrevenue;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppsFlyerAdRevenue {
    /** One logged revenue event, with the arguments it was given. */
    public static final class Revenue {
        public final String monetizationNetwork;
        public final MediationNetwork mediationNetwork;
        public final Currency currency;
        public final double revenue;
        public final Map<String, String> nonMandatory;

        Revenue(String monetizationNetwork, MediationNetwork mediationNetwork, Currency currency,
                double revenue, Map<String, String> nonMandatory) {
            this.monetizationNetwork = monetizationNetwork;
            this.mediationNetwork = mediationNetwork;
            this.currency = currency;
            this.revenue = revenue;
            this.nonMandatory = nonMandatory == null ? new HashMap<>() : new HashMap<>(nonMandatory);
        }
    }

    private static final List<Revenue> logged = Collections.synchronizedList(new ArrayList<>());

    private AppsFlyerAdRevenue() {
    }

    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork,
                                    Currency eventRevenueCurrency, Double eventRevenue,
                                    Map<String, String> nonMandatory) {
        // The real connector reports each call to AppsFlyer. Here the call is appended to a static
        // list that nothing clears, so revenues logged by earlier tests in the process remain in
        // getLoggedRevenues.
        logged.add(new Revenue(monetizationNetwork, mediationNetwork, eventRevenueCurrency,
                eventRevenue == null ? 0.0 : eventRevenue, nonMandatory));
    }

    /** The revenue events logged so far, oldest first. */
    public static List<Revenue> getLoggedRevenues() {
        synchronized (logged) {
            return new ArrayList<>(logged);
        }
    }
}
