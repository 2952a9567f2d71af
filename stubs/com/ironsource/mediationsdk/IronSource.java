// Stand-in for IronSource LevelPlay (com.ironsource.sdk:mediationsdk), which no registry serves:
// the static calls the SDK's IronSource use case makes. No ad service is reached: init completes
// (LevelPlay's init is local), no rewarded video ever loads (the listener hears onAdUnavailable),
// no placement is known, so a show ends in onAdShowFailed. The meta data, user ids and listener
// given are kept, so the SDK's own calls can be checked.
package com.ironsource.mediationsdk;

import android.content.Context;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IronSource {
    private static LevelPlayRewardedVideoListener rewardedVideoListener;
    private static String appKey;
    private static String userId;
    private static String dynamicUserId;
    private static boolean trackNetworkState;
    private static final Map<String, List<String>> metaData = new HashMap<>();

    private IronSource() {
    }

    public static synchronized void init(Context context, String appKey, InitializationListener listener) {
        IronSource.appKey = appKey;
        // The real SDK reports rewarded-video availability as ads load. Here
        // onInitializationComplete and then onAdUnavailable run before init returns, and
        // onAdUnavailable reaches only a rewarded-video listener that was set before init.
        if (listener != null) listener.onInitializationComplete();
        // no ad network here: the rewarded video never becomes available
        if (rewardedVideoListener != null) rewardedVideoListener.onAdUnavailable();
    }

    public static synchronized void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static synchronized LevelPlayRewardedVideoListener getLevelPlayRewardedVideoListener() {
        return rewardedVideoListener;
    }

    public static synchronized void setUserId(String userId) {
        IronSource.userId = userId;
    }

    public static synchronized boolean setDynamicUserId(String dynamicUserId) {
        IronSource.dynamicUserId = dynamicUserId;
        return true;
    }

    public static synchronized String getAppKey() { return appKey; }

    public static synchronized String getUserId() { return userId; }

    public static synchronized String getDynamicUserId() { return dynamicUserId; }

    public static synchronized void shouldTrackNetworkState(Context context, boolean track) {
        trackNetworkState = track;
    }

    public static synchronized boolean isTrackingNetworkState() { return trackNetworkState; }

    /** No placement configuration is fetched here, so no placement is known. */
    public static Placement getRewardedVideoPlacementInfo(String placementName) {
        return null;
    }

    public static boolean isRewardedVideoPlacementCapped(String placementName) {
        return false;
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static synchronized void showRewardedVideo(String placementName) {
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onAdShowFailed(
                    new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show"), null);
        }
    }

    public static synchronized void setMetaData(String key, String value) {
        List<String> values = new ArrayList<>();
        values.add(value);
        metaData.put(key, values);
    }

    public static synchronized void setMetaData(String key, List<String> values) {
        metaData.put(key, new ArrayList<>(values));
    }

    public static synchronized Map<String, List<String>> getMetaData() {
        return new HashMap<>(metaData);
    }
}
