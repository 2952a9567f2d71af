/*
 * Adapts the Beacon analytics UserAction API to the IStat interface. The constructor records
 * version info, ties Beacon logging to the debug flag, and pushes the configured app key and the
 * stored open id. Each reportEvent and setAttribute call first re-reads the app key, and
 * reportEvent also re-reads the open id, so later changes reach UserAction before anything is
 * sent. Requests are picked by a string type, and unknown types are only logged. The cached
 * mCurrentAppKey and mOpenId let these refresh steps skip UserAction calls when nothing has
 * changed.
 */
package com.tencent.imsdk.android.stat.beacon;

import android.content.Context;

import com.tencent.beacon.event.UserAction;
import com.tencent.imsdk.android.api.config.IMSDKConfig;
import com.tencent.imsdk.android.base.IMSDKDB4Login;
import com.tencent.imsdk.android.base.interfaces.IStat;
import com.tencent.imsdk.android.base.stat.IMSDKStatEventParams;
import com.tencent.imsdk.android.base.stat.IMSDKStatUserAttribute;
import com.tencent.imsdk.android.tools.InnerStat;
import com.tencent.imsdk.android.tools.T;
import com.tencent.imsdk.android.tools.log.IMLogger;

import java.util.List;

@SuppressWarnings("all")
public class BeaconStat implements IStat {

    /**
     * Starts non-null so the equals calls in getOpenId and setOpenIdWhileNotSame are safe before
     * any id is read; it stays non-null because getOpenId never returns null.
     */
    private String mOpenId = "";
    /**
     * Last app key handed to UserAction, compared with the configured key so UserAction is
     * re-initialised only when the key changes.
     */
    private String mCurrentAppKey = "";
    /**
     * Passed to getOrMetaData as both of its arguments.
     */
    private static final String APP_KEY = "IMSDK_BEACON_APP_KEY";
    private Context mCtx;

    public BeaconStat(Context context) {
        if (mCtx == null) {
            new InnerStat.Builder(context, "2.0.6", UserAction.getSDKVersion());
            // Must be set before resetAppKey and getOpenId: initUserAction uses it, and getOpenId
            // returns "" while it is null.
            this.mCtx = context;

            boolean debug = T.isDebug();
            UserAction.setLogAble(debug, debug);
            resetAppKey();

            // Cached so setOpenIdWhileNotSame can later tell whether the stored id changed.
            mOpenId = this.getOpenId();
            setOpenId(mOpenId);
        }
    }

    private void resetAppKey() {
        String appKey = IMSDKConfig.getOrMetaData(APP_KEY, APP_KEY);
        // Only a changed key sets the app key and re-runs initUserAction, so repeated calls with
        // the same key do no work.
        if (!mCurrentAppKey.equals(appKey)) {
            mCurrentAppKey = appKey;
            UserAction.setAppkey(mCurrentAppKey);
            // 初始化最新的appkey
            UserAction.initUserAction(mCtx, true);
        }
    }

    public void reportEvent(String type, IMSDKStatEventParams params) {
        IMLogger.d(type + " " + params.eventName + " is executing");

        resetAppKey();
        // Refreshing both before sending makes the event carry the current key and user.
        this.setOpenIdWhileNotSame();
        if ("eventReport".equals(type)) {
            boolean isSuccess = UserAction.onUserAction(params.eventName,
                    params.isSucceed,
                    params.elapse, params.size, params.extraParams, params.isRealTime);
            // A false result is only logged; the event is not retried.
            if (!isSuccess) {
                IMLogger.w("beacon event record error, make an attend on beacon log");
            } else {
                IMLogger.d(type + " " + params.eventName + " success");
            }
        } else if ("testSpeedReport".equals(type)) {
            List<String> list = params.extraList;
            if (null != list && list.size() > 0) {
                for (String url : list) {
                    if (url.startsWith("http")) {
                        UserAction.testSpeedDomain(list);
                    } else {
                        UserAction.testSpeedIp(list);
                    }
                }
            }
        } else {
            IMLogger.d(type + " is not exist, check your type again");
        }
    }

    public void setAttribute(String type, IMSDKStatUserAttribute userAttribute) {
        IMLogger.d(type + " is executing");
        // Only the app key is refreshed here, not the open id.
        resetAppKey();
        if ("setUserId".equals(type)) {
            // setOpenIdWhileNotSame compares the store against mOpenId, not against this value, so
            // this id stays until the stored open id changes.
            UserAction.setUserID(userAttribute.userId);
        } else if ("setChannelId".equals(type)) {
            UserAction.setChannelID(userAttribute.channelId);
        } else if ("setChannel".equals(type)) {
            UserAction.setQQ(userAttribute.channel);
        } else {
            IMLogger.w(type + " is not exist, check your type again");
        }
    }

    /**
     * The result is cast with clazz, so the caller's E must match; a failed cast is logged and
     * gives null, as do "getUserId" and unknown types.
     */
    public <E> E getAttribute(Class<?> clazz, String type, Object... args) {
        try {
            IMLogger.d(type + " is executing");
            if ("getIMEI".equals(type)) {
                return (E) clazz.cast(UserAction.getQIMEI());
            } else if ("getVersion".equals(type)) {
                return (E) clazz.cast(UserAction.getSDKVersion());
            } else if ("getUserId".equals(type)) {
                // no implement
            } else {
                IMLogger.d(type + " is not exist, check your type again");
            }
        } catch (ClassCastException e) {
            IMLogger.w("beacon error : " + e.getMessage());
        }
        return null;
    }

    private void setOpenId(String openId) {
        if (null != openId) {
            UserAction.setUserID(openId);
        } else {
            IMLogger.d("setOpenId failed, openId is null");
        }
    }

    /**
     * Pushes and caches the stored id only when it differs from the cached one: with a cached ""
     * and a stored "abc", setUserID("abc") runs and mOpenId becomes "abc".
     */
    private void setOpenIdWhileNotSame() {
        String newOpenId = this.getOpenId();
        if (!mOpenId.equals(newOpenId)) {
            IMLogger.d("setOpenId while not the same : " + mOpenId + " to " + newOpenId);
            UserAction.setUserID(newOpenId);
            mOpenId = newOpenId;
        }
    }

    private String getOpenId() {
        String openId = null;
        if (mCtx != null) {
            openId = IMSDKDB4Login.getOpenId(mCtx);
            if (!mOpenId.equals(openId)) {
                IMLogger.d("get new openId : " + openId);
            }
        }

        // Returns "" when there is no context or the store has no id.
        return openId == null ? "" : openId;
    }
}
