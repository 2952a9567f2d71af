// Stand-in for IronSource's Ad Quality SDK (com.ironsource:adqualitysdk), which no registry
// serves: getInstance().initialize(context, appKey). It keeps the app key it was started with.
package com.ironsource.adqualitysdk.sdk;

import android.content.Context;

public final class IronSourceAdQuality {
    private static final IronSourceAdQuality instance = new IronSourceAdQuality();
    private String appKey;

    public static IronSourceAdQuality getInstance() {
        return instance;
    }

    public synchronized void initialize(Context context, String appKey) {
        this.appKey = appKey;
    }

    public synchronized String getAppKey() {
        return appKey;
    }
}
