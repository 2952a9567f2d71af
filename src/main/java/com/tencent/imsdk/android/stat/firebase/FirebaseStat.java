/*
 * Forwards IMSDK stat events of type "eventReport" to Firebase Analytics, copying the event's
 * string extras into a Bundle; setting and reading attributes do nothing.
 */
package com.tencent.imsdk.android.stat.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.imsdk.android.base.interfaces.IStat;
import com.tencent.imsdk.android.base.stat.IMSDKStatEventParams;
import com.tencent.imsdk.android.base.stat.IMSDKStatUserAttribute;
import com.tencent.imsdk.android.tools.InnerStat;

import java.util.Map;

public class FirebaseStat implements IStat {

    /**
     * Set once in the constructor from the Firebase Analytics instance for the given context;
     * reportEvent logs every event through it.
     */
    public FirebaseAnalytics mFirebaseAnalytics;

    public FirebaseStat(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        // Passes the context, this module's version string and the Play services version constant
        // to InnerStat.Builder; the built object is not kept.
        new InnerStat.Builder(context,
                "2.0.0", String.valueOf(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE));
    }

    @Override
    public void setAttribute(String type, IMSDKStatUserAttribute attribute) {
        // no impl
    }

    @Override
    public <T> T getAttribute(Class<?> type, String key, Object... extra) {
        // no impl
        return null;
    }

    @Override
    public void reportEvent(String reportType, IMSDKStatEventParams event) {
        // Any other report type is ignored without logging anything.
        if ("eventReport".equals(reportType)) {
            Bundle params = new Bundle();
            Map<String, String> extra;
            // Extras are copied only when present; otherwise an empty Bundle is sent and the event
            // is logged with no parameters. Every value goes in as a string.
            if (event != null && event.extraParams != null) {
                extra = event.extraParams;

                for (String key: extra.keySet()
                     ) {
                    params.putString(key, extra.get(key));
                }
            }

            mFirebaseAnalytics.logEvent(event.eventName, params);

        }
    }

}
