/*
 * Callback that receives the shared MonitorConfig after each successful load by ConfigFetcher.
 */
package com.tds.bugly.proguard;

public interface ConfigListener
{

    void onConfigLoaded(MonitorConfig config);
}
