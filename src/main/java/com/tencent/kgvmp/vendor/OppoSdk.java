/*
 * Adapter over OifaceManager. initialize must succeed first, because it sets available, and every
 * other entry point is a no-op until then. registerGame stores a callback and subscribes to system
 * status. Each status JSON carries a cpuLevel, which is mapped to 0–2, stored in ReportSettings,
 * optionally sent to FrequencyReporter, and then passed to the stored callback when it changes. In
 * the other direction, reportInfo and reportMap build JSON with MessageBuilder and send it through
 * updateGameInfo.
 */
package com.tencent.kgvmp.vendor;

import android.content.Context;

import com.oppo.oiface.CallBack;
import com.oppo.oiface.OifaceManager;
import com.tencent.kgvmp.VmpCallback;
import com.tencent.kgvmp.constant.FrequencyKey;
import com.tencent.kgvmp.constant.ReportKey;
import com.tencent.kgvmp.constant.SdkConstants;
import com.tencent.kgvmp.common.MessageBuilder;
import com.tencent.kgvmp.util.Log2;
import com.tencent.kgvmp.report.FrequencyReporter;
import com.tencent.kgvmp.report.ReportSettings;
import com.tencent.kgvmp.report.ResultCode;
import com.tencent.vmp.GCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OppoSdk extends VendorSdk {
    private static final String TAG = SdkConstants.LOG_TAG;
    private static volatile OppoSdk instance;

    private OifaceManager oifaceManager = OifaceManager.getInstance();
    private boolean available = false;
    private int lastLevel = -1;
    private VmpCallback vmpCallback = null;
    private GCallback gCallback = null;

    private OppoSdk() {

    }

    /**
     * Vendor levels 1 and 2 become 1 and 3 becomes 2. Any other value, including 0 or 4, becomes
     * 0.
     */
    private int mapCpuLevel(int vendorLevel) {
        switch (vendorLevel) {
            case 1:
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Returns -1 for malformed JSON or a missing or non-integer cpuLevel. The caller treats -1 as
     * "no level", so a reported level of -1 is dropped in the same way.
     */
    private int parseCpuLevel(String json) {
        int cpuLevel;
        try {
            JSONObject jsb = new JSONObject(json);
            cpuLevel = jsb.getInt("cpuLevel");
        } catch (JSONException e) {
            Log2.log(TAG, "oppo:callback: get oppo cpuLevel exception.");
            cpuLevel = -1;
        }
        return cpuLevel;
    }

    public static OppoSdk getInstance() {
        if (instance == null) {
            synchronized (OppoSdk.class) {
                if (instance == null) {
                    instance = new OppoSdk();
                }
            }
        }
        return instance;
    }

    private void registerSystemCallback() {
        oifaceManager.systemStatus(new CallBack() {
            @Override
            public void systemCallBack(String s) {
                try {
                    Log2.log(TAG, "oppo:callback: json: " + s);

                    int cpuLevel = parseCpuLevel(s);
                    if (cpuLevel == -1) {
                        Log2.log(TAG, "oppo:callback: get cpulevel: " + cpuLevel);
                        return;
                    }

                    int mappedLevel = mapCpuLevel(cpuLevel);
                    // lastLevel starts at -1, so the first valid level always passes. For example,
                    // a raw 2 maps to 1; a later raw 1 also maps to 1 and is dropped here.
                    if (lastLevel == mappedLevel) {
                        Log2.log(TAG, "oppo:callback: same to last level.");
                        return;
                    }
                    // Stored before the enabled checks, so the level is recorded even when
                    // reporting and callbacks are off.
                    ReportSettings.setCpuLevel(String.valueOf(mappedLevel));

                    if (ReportSettings.isFrequencyEnabled()) {
                        HashMap<String, String> map = new HashMap<>();
                        // Both the raw vendor level and the mapped level go into the frequency
                        // report.
                        map.put(ReportKey.VENDOR_LEVEL.getKey(), String.valueOf(cpuLevel));
                        // add vendor-signal: OPPO-2
                        map.put(FrequencyKey.FREQUENCY_SIGNAL.getKey(), "2");
                        // add vendor-level
                        map.put(FrequencyKey.FREQUENCY_LEVEL.getKey(), String.valueOf(mappedLevel));
                        FrequencyReporter.report(map);
                    }

                    if (ReportSettings.isCallbackEnabled()) {
                        // A VmpCallback takes precedence over a GCallback when both are set.
                        // lastLevel is only updated on these paths. With callbacks disabled or
                        // none set, every repeated level is stored and reported again.
                        if (vmpCallback != null) {
                            lastLevel = mappedLevel;

                            // Level 0 still updates lastLevel but is never sent to VmpCallback.
                            // GCallback, in contrast, does receive 0.
                            if (mappedLevel > 0) {
                                // Produces for example {"<signal key>":"2","<level key>":"1"},
                                // with both values as JSON strings.
                                String content = "{\"" + FrequencyKey.FREQUENCY_SIGNAL.getKey() + "\":\"2\",";
                                content += "\"" + FrequencyKey.FREQUENCY_LEVEL.getKey() + "\":\"" + mappedLevel + "\"";
                                content += "}";
                                vmpCallback.notifySystemInfo(content);
                            }
                        } else if (gCallback != null) {
                            lastLevel = mappedLevel;

                            gCallback.changeSpecialEffects(mappedLevel);
                        }
                    }
                } catch (Exception e) {
                    Log2.log(TAG, "oppo:callback: exception.");
                }
            }
        });
    }

    @Override
    public ResultCode registerGame(Context context, VmpCallback cb) {
        if (!available) {
            Log2.log(TAG, "registerGame: oppo sdk is not available.");
            return ResultCode.OPPO_MOBILE_NOT_SUPPORT_SDK;
        }

        // Does not clear gCallback, so one stored earlier stays in place behind this one.
        this.vmpCallback = cb;
        registerSystemCallback();
        Log2.log(TAG, "registerGame: oppo VmpCallback set success.");
        return ResultCode.VMP_SUCCESS;
    }

    @Override
    public ResultCode registerGame(Context context, GCallback cb) {
        if (!available) {
            Log2.log(TAG, "registerGame: oppo sdk is not available.");
            return ResultCode.OPPO_MOBILE_NOT_SUPPORT_SDK;
        }

        this.gCallback = cb;
        registerSystemCallback();
        Log2.log(TAG, "registerGame: oppo GCallback set success.");
        return ResultCode.VMP_SUCCESS;
    }

    @Override
    public void reportInfo(int level, String msg) {
        if (!available) {
            return;
        }

        String content = MessageBuilder.build(level, msg, getSdkType());
        updateGameInfo(content);
    }

    public void updateGameInfo(String json) {
        if (!available) {
            return;
        }

        // Skips null, empty and two-character payloads such as "{}".
        if (json == null || json.length() <= 2) {
            return;
        }
        Log2.log(TAG, "updateGameInfo: oppo json:  " + json);
        oifaceManager.updateGameInfo(json);
    }

    @Override
    public void reportMap(HashMap<String, String> map) {
        if (!available) {
            return;
        }

        String content = MessageBuilder.build(map, getSdkType());
        updateGameInfo(content);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getStatusName() {
        return "ERROR";
    }

    @Override
    public void forwardInfo(int type, String msg) {
        // uses the same report method
        reportInfo(type, msg);
    }

    public SdkType getSdkType() {
        return SdkType.OPPO;
    }

    /**
     * A null version from OifaceManager leaves available false, so registration fails and every
     * report call is silently ignored.
     */
    public ResultCode initialize() {
        if (oifaceManager.getOifaceversion() == null) {
            Log2.log(TAG, "oppo sdk is not available.");
            return ResultCode.OPPO_MOBILE_NOT_SUPPORT_SDK;
        }
        available = true;
        return ResultCode.VMP_SUCCESS;
    }
}
