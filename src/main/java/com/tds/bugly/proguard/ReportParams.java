/*
 * Four public, mutable strings that appendTo turns into query parameters. HttpConfigLoader uses it
 * to build the config request URL.
 */
package com.tds.bugly.proguard;

import android.net.Uri;

/**
 * The query parameters sent with the config request: which app, version and device asks.
 */
public final class ReportParams {

    public String appId;
    public String appVersion;
    public String deviceId;
    public String sdkVersion;

    public ReportParams(String appId, String appVersion, String deviceId, String sdkVersion) {
        this.appId = appId;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.sdkVersion = sdkVersion;
    }

    /** Appends the non-null parameters to the given URL. */
    public String appendTo(String url) {
        // buildUpon keeps the URL's existing query, and each appendQueryParameter encodes its
        // value and adds it after whatever is already there. A name already present in the URL
        // therefore appears twice.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Null fields are left out. For example, appId a and appVersion 1.0 with the other fields
        // null add app_id=a&app_version=1.0.
        if (appId != null) builder.appendQueryParameter("app_id", appId);
        if (appVersion != null) builder.appendQueryParameter("app_version", appVersion);
        if (deviceId != null) builder.appendQueryParameter("device_id", deviceId);
        if (sdkVersion != null) builder.appendQueryParameter("sdk_version", sdkVersion);
        return builder.build().toString();
    }
}
