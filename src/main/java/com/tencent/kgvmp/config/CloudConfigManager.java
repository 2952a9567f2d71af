/*
 * Decides which SDK features are on for this device from a cloud JSON config. loadConfig reads the
 * saved config file, or downloads one when no file exists. It parses the content into a
 * GlobalConfig and pushes the APM, limit-key, scene-transform and scene-type sections into
 * ReportSettings or SceneControlManager. readDeviceInfo records the lower-cased brand and model
 * and a number taken from the qimei's last two hex digits. applySdkSwitch then sets the top-level
 * switch and applyFeatureSwitches sets the rest, each through the same white/black list test, so
 * both must run after loadConfig and readDeviceInfo for the lists to see real values.
 */
package com.tencent.kgvmp.config;

import android.content.Context;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.kgvmp.constants.SdkConstants;
import com.tencent.kgvmp.core.RegionChecker;
import com.tencent.kgvmp.core.SceneControlManager;
import com.tencent.kgvmp.utils.ArrayUtils;
import com.tencent.kgvmp.utils.DeviceInfo;
import com.tencent.kgvmp.utils.FileUtils2;
import com.tencent.kgvmp.utils.HttpRequest;
import com.tencent.kgvmp.utils.Log2;
import com.tencent.kgvmp.utils.StringUtils;
import com.tencent.kgvmp.report.QimeiProvider;
import com.tencent.kgvmp.report.ReportSettings;
import com.tencent.kgvmp.report.ResultCode;

public class CloudConfigManager {
    private static final String TAG = SdkConstants.TAG;

    /**
     * Stays -1 when no qimei was read or its last two characters aren't hex, so rules for hex
     * tails can't match it; only ALL or a range reaching -1 does.
     */
    private int qimei = -1;
    private String model;
    private String brand;
    private GlobalConfig globalConfig;
    private String configPath;

    /**
     * The config file lives in the app's external files directory; loadConfig checks only this
     * path for a saved copy.
     */
    public CloudConfigManager(Context context) {
        File path = context.getExternalFilesDir("");
        configPath = path.getPath() + File.separator + SdkConstants.CONFIG_FILE_NAME;
    }

    /**
     * A device is whitelisted only when brand, model and qimei all match, each list accepting ALL
     * as a wildcard; a miss on any one returns false. Example: brands [ALL], models [ALL],
     * qimeiRules ["0,127"] admits a device whose qimei ends in 3f (63) but not one ending in c8
     * (200).
     */
    private boolean isInWhiteList(ConfigFilter whiteList) {
        if (!matchesValue(whiteList.brands, brand))
            return false;

        if (!matchesValue(whiteList.models, model))
            return false;

        if (!matchesQimeiRule(whiteList.qimeiRules, qimei))
            return false;

        Log2.info(TAG, "CloudChecker: user in white config. ");

        return true;
    }

    /**
     * Each rule is either one number matched exactly or two comma-separated bounds matched
     * inclusively in either order, so "20,10" covers 10 through 20 just like "10,20". Rules with
     * three or more parts are ignored, and a non-numeric part throws NumberFormatException out to
     * the caller.
     */
    private boolean matchesQimeiRule(String[] qimeiRules, int qimei) {
        // 匹配所有 qimei 的尾数
        if(ArrayUtils.contains(qimeiRules, "ALL"))
            return true;
        for (String qimeiRule : qimeiRules) {
            String[] splits = qimeiRule.split(",");
            if (splits.length == 1) {
                int qimeiTail = Integer.parseInt(splits[0]);
                if (qimeiTail == qimei) {
                    return true;
                }
            } else if (splits.length == 2) {
                int start = Integer.parseInt(splits[0]);
                int end = Integer.parseInt(splits[1]);
                int min = Math.min(start, end);
                int max = Math.max(start, end);
                if (qimei >= min && qimei <= max) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whitelist membership: either the exact value or the ALL wildcard matches; brand and model
     * arrive here lower-cased by readDeviceInfo.
     */
    private boolean matchesValue(String[] whiteList, String value) {
        if (ArrayUtils.contains(whiteList, value))
            return true;

        return ArrayUtils.contains(whiteList, "ALL");
    }

    /**
     * Unlike the whitelist, a single hit on brand, model or qimei blacklists the device. Brands
     * and models are looked up literally with no ALL wildcard, while qimei rules still honour ALL.
     */
    private boolean isInBlackList(ConfigFilter blackList) {
        if (ArrayUtils.contains(blackList.brands, brand))
            return true;

        if (ArrayUtils.contains(blackList.models, model))
            return true;

        if (matchesQimeiRule(blackList.qimeiRules, qimei))
            return true;

        Log2.info(TAG, "CloudChecker: user is not in black config. ");

        return false;
    }

    /**
     * Fetches the config once with 2-second connect and read timeouts and returns the body as
     * HttpRequest.get gives it; loadConfig then checks it for empty.
     */
    private String downloadConfig() {
        Log2.debug(TAG, "ConfigDownload: download config thread start.");
        String baseUrl;
        // Overseas devices use the regional URL and others the default; debug mode overrides both.
        baseUrl = RegionChecker.isOverseas() ? SdkConstants.REGION_CONFIG_URL : SdkConstants.DEFAULT_CONFIG_URL;
        if (ReportSettings.isDebug())
            baseUrl = SdkConstants.DEBUG_CONFIG_URL;

        String url = baseUrl + ReportSettings.getCommonParams();
        // Brand is lower-cased here but model is sent as reported.
        url += "&brand=" + DeviceInfo.getBrand().toLowerCase();
        url += "&model=" + DeviceInfo.getModel();
        Log2.debug(TAG, "ConfigDownload: cloud config url: " + url);

        HttpRequest request = new HttpRequest();
        request.setConnectTimeout(2 * 1000);
        request.setReadTimeout(2 * 1000);
        String content = request.get(url);
        Log2.debug(TAG,"ConfigDownload: config content: " + content);
        return content;
    }

    /**
     * Returns a ResultCode for each stage. An existing saved file is used without downloading, and
     * only its absence triggers a download. globalConfig is replaced only on VMP_SUCCESS; on any
     * failure the previous one stays.
     */
    public ResultCode loadConfig() {
        String content = null;
        if (FileUtils2.exists(configPath)) {
            try {
                Log2.debug(TAG, "CloudChecker: start to load local config . ");
                content = FileUtils2.read(configPath);
                if (StringUtils.isEmpty(content)) {
                    Log2.info(TAG, "CloudChecker: local config content is empty or null.");
                    return ResultCode.GET_LOCAL_CONFIG_EMPTY;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log2.info(TAG, "CloudChecker: read local cloud config exception.");
                return ResultCode.READ_LOCAL_CONFIG_EXCEPTION;
            }
        } else {
            Log2.info(TAG, "CloudChecker: can not find local cloud file. start to download it.");
            try {
                content = downloadConfig();
                if (StringUtils.isEmpty(content)) {
                    Log2.info(TAG, "CloudChecker: download config content is empty or null.");
                    return ResultCode.DOWNLOAD_CONFIG_EMPTY;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return ResultCode.DOWNLOAD_CONFIG_EXCEPTION;
            }
        }

        boolean success = true;
        GlobalConfig config = new GlobalConfig();
        try {
            // Only JSONException is caught below; malformed content fails here and returns
            // PARSE_JSON_CONFIG_EXCEPTION without touching globalConfig.
            JSONObject json = new JSONObject(content);
            success = config.parse(json);

            // APM
            if(ReportSettings.getReportType().compareTo("apm") == 0 && json.has("APMKeys")) {
                // APM keys are read only when the report type is apm and the section exists.
                ApmKeyConfig apmKeyConfig = new ApmKeyConfig();
                // Combined with the GlobalConfig result, so a global parse failure still fails
                // the load.
                success = apmKeyConfig.parse(json.getJSONObject("APMKeys")) && success;
                // An empty position list is not installed, and neither is anything after a failed
                // global or APM parse.
                if (success && apmKeyConfig.positions.length > 0) {
                    ReportSettings.setApmKeyConfig(apmKeyConfig);
                }
            }

            // The limit-key, scene-transform and scene-type sections are independent of each
            // other. A failed parse is only logged, and they are installed even when success is
            // already false, before the overall result is checked.
            if (json.has("limitKey")) {
                LimitKeyConfig limitKeyConfig = new LimitKeyConfig();
                if (limitKeyConfig.parse(json)) {
                    ReportSettings.setLimitKeyConfig(limitKeyConfig);
                } else {
                    Log2.info(TAG, "CloudChecker: check vendor limited key failed, do not need limited. ");
                }
            }

            if (json.has("sceneTransform")) {
                SceneTransformConfig sceneTransformConfig = new SceneTransformConfig();
                if (sceneTransformConfig.parse(json)) {
                    ReportSettings.setSceneTransformConfig(sceneTransformConfig);
                } else {
                    Log2.info(TAG, "CloudChecker: check vendor scene transform config failed, do not transform.");
                }
            }

            if (json.has("sceneTypeControl")) {
                SceneTypeControlConfig sceneTypeControlConfig = new SceneTypeControlConfig();
                if (sceneTypeControlConfig.parse(json)) {
                    SceneControlManager.getInstance().setConfig(sceneTypeControlConfig);
                } else {
                    Log2.info(TAG, "CloudChecker: check scene type control config failed, do not control.");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log2.info(TAG, "CloudChecker: file content parse exception.");
            return ResultCode.PARSE_JSON_CONFIG_EXCEPTION;
        }

        // A value-level failure in GlobalConfig or the APM section lands here even though the JSON
        // itself was valid.
        if (!success) {
            Log2.info(TAG, "CloudChecker: parse json's value exception.");
            return ResultCode.PARSE_JSON_VALUE_EXCEPTION;
        }
        Log2.debug(TAG, "CloudChecker: parse cloud control json success.");
        globalConfig = config;
        return ResultCode.VMP_SUCCESS;
    }

    /**
     * Must run before the switch methods, which compare these fields against the lists. The qimei
     * tail is the last two characters read as hex: for example, ...3f gives 63, so two hex digits
     * give 0 to 255.
     */
    public CloudConfigManager readDeviceInfo() {
        this.brand = DeviceInfo.getBrand().toLowerCase();
        this.model = DeviceInfo.getModel().toLowerCase();
        String qimeiStr = QimeiProvider.getQimei();
        if (qimeiStr != null) {
            try {
                int len = qimeiStr.length();
                // A qimei shorter than two characters, or one ending in non-hex text, throws here
                // and leaves qimei unchanged (-1 unless set earlier).
                qimei = Integer.parseInt(qimeiStr.substring(len - 2, len), 16);
            } catch (Exception e) {
                e.printStackTrace();
                Log2.info(TAG, "CloudChecker: get qimei exception. qimei: " + qimeiStr);
            }
        }
        return this;
    }

    /**
     * 判断一级开关
     */
    public CloudConfigManager applySdkSwitch() {
        // When loadConfig has not succeeded, the SDK switch in ReportSettings is left untouched.
        if (globalConfig == null) {
            Log2.info(TAG, "CloudChecker: globalConfig is null.");
        } else {
            // Each switch follows one rule. If its enabled flag is true, the feature is on for all
            // devices except blacklisted ones; if false, it is off for all except whitelisted
            // ones. Example: sdkEnabled false with a whitelist matching this device yields true.
            ReportSettings.setSdkEnabled(globalConfig.sdkEnabled ?
                    !isInBlackList(globalConfig.sdkBlackList) : isInWhiteList(globalConfig.sdkWhiteList));
            Log2.info(TAG, "CloudChecker: sdk func open status " + ReportSettings.isSdkEnabled());
        }
        return this;
    }

    /**
     * 对其他开关的控制，前提是一级开关已打开
     */
    public void applyFeatureSwitches() {
        // Feature switches are evaluated only after applySdkSwitch has turned the SDK on;
        // otherwise none are written and each keeps whatever value ReportSettings already had.
        if (globalConfig != null && ReportSettings.isSdkEnabled()) {
            ReportSettings.setCallbackEnabled(globalConfig.callbackEnabled ?
                    !isInBlackList(globalConfig.callbackBlackList) : isInWhiteList(globalConfig.callbackWhiteList));
            Log2.info(TAG, "CloudChecker: callback func open: " + ReportSettings.isCallbackEnabled());

            ReportSettings.setSceneEnabled(globalConfig.sceneEnabled ?
                    !isInBlackList(globalConfig.sceneBlackList) : isInWhiteList(globalConfig.sceneWhiteList));
            Log2.info(TAG, "CloudChecker: scene func open: " + ReportSettings.isSceneEnabled());

            ReportSettings.setThreadEnabled(globalConfig.threadEnabled ?
                    !isInBlackList(globalConfig.threadBlackList) : isInWhiteList(globalConfig.threadWhiteList));
            Log2.info(TAG, "CloudChecker: thread func open: " + ReportSettings.isThreadEnabled());

            ReportSettings.setLightThreadEnabled(globalConfig.lightThreadEnabled ?
                    !isInBlackList(globalConfig.lightThreadBlackList) : isInWhiteList(globalConfig.lightThreadWhiteList));
            Log2.info(TAG, "CloudChecker: light thread func open: " + ReportSettings.isLightThreadEnabled());

            ReportSettings.setUserCountEnabled(globalConfig.userCountEnabled ?
                    !isInBlackList(globalConfig.userCountBlackList) : isInWhiteList(globalConfig.userCountWhiteList));
            Log2.info(TAG, "CloudChecker: user count func open: " + ReportSettings.isUserCountEnabled());

            ReportSettings.setNetLatencyEnabled(globalConfig.netLatencyEnabled ?
                    !isInBlackList(globalConfig.netLatencyBlackList) : isInWhiteList(globalConfig.netLatencyWhiteList));
            Log2.info(TAG, "CloudChecker: net latency func open: " + ReportSettings.isNetLatencyEnabled());

            ReportSettings.setCpuApplyEnabled(globalConfig.cpuApplyEnabled ?
                    !isInBlackList(globalConfig.cpuApplyBlackList) : isInWhiteList(globalConfig.cpuApplyWhiteList));
            Log2.info(TAG, "CloudChecker: cpu apply func open: " + ReportSettings.isCpuApplyEnabled());

            ReportSettings.setGpuApplyEnabled(globalConfig.gpuApplyEnabled ?
                    !isInBlackList(globalConfig.gpuApplyBlackList) : isInWhiteList(globalConfig.gpuApplyWhiteList));
            Log2.info(TAG, "CloudChecker: gpu apply func open: " + ReportSettings.isGpuApplyEnabled());

            ReportSettings.setReportEnabled(globalConfig.reportEnabled ?
                    !isInBlackList(globalConfig.reportBlackList) : isInWhiteList(globalConfig.reportWhiteList));
            Log2.info(TAG, "CloudChecker: report func open: " + ReportSettings.isReportEnabled());

            ReportSettings.setDeviceCheckEnabled(globalConfig.deviceCheckEnabled ?
                    !isInBlackList(globalConfig.deviceCheckBlackList) : isInWhiteList(globalConfig.deviceCheckWhiteList));
            Log2.info(TAG, "CloudChecker: device check func open: " + ReportSettings.isDeviceCheckEnabled());

            ReportSettings.setOptConfigEnabled(globalConfig.optConfigEnabled ?
                    !isInBlackList(globalConfig.optConfigBlackList) : isInWhiteList(globalConfig.optConfigWhiteList));
            Log2.info(TAG, "CloudChecker: opt config func open: " + ReportSettings.isOptConfigEnabled());

            ReportSettings.setSspEnabled(globalConfig.sspEnabled ?
                    !isInBlackList(globalConfig.sspBlackList) : isInWhiteList(globalConfig.sspWhiteList));
            Log2.info(TAG, "CloudChecker: ssp func open: " + ReportSettings.isSspEnabled());

            ReportSettings.setSspReportEnabled(globalConfig.sspReportEnabled ?
                    !isInBlackList(globalConfig.sspReportBlackList) : isInWhiteList(globalConfig.sspReportWhiteList));
            Log2.info(TAG, "CloudChecker: ssp report open: " + ReportSettings.isSspReportEnabled());

            ReportSettings.setFpsStrategyEnabled(globalConfig.fpsStrategyEnabled ?
                    !isInBlackList(globalConfig.fpsStrategyBlackList) : isInWhiteList(globalConfig.fpsStrategyWhiteList));
            Log2.info(TAG, "CloudChecker: fps strategy func open: " + ReportSettings.isFpsStrategyEnabled());

            ReportSettings.setPredownloadEnabled(globalConfig.predownloadEnabled ?
                    !isInBlackList(globalConfig.predownloadBlackList) : isInWhiteList(globalConfig.predownloadWhiteList));
            Log2.info(TAG, "CloudChecker: predownload func open: " + ReportSettings.isPredownloadEnabled());

            ReportSettings.setUniqueIdReportEnabled(globalConfig.uniqueIdReportEnabled ?
                    !isInBlackList(globalConfig.uniqueIdReportBlackList) : isInWhiteList(globalConfig.uniqueIdReportWhiteList));
            Log2.info(TAG, "CloudChecker: uniqueId report func open: " + ReportSettings.isUniqueIdReportEnabled());

            ReportSettings.setSceneTransformControlEnabled(globalConfig.sceneTransformControlEnabled ?
                    !isInBlackList(globalConfig.sceneTransformControlBlackList) : isInWhiteList(globalConfig.sceneTransformControlWhiteList));
            Log2.info(TAG, "CloudChecker: scene transform control func open: " + ReportSettings.isSceneTransformControlEnabled());

            ReportSettings.setSceneTypeControlEnabled(globalConfig.sceneTypeControlEnabled ?
                    !isInBlackList(globalConfig.sceneTypeControlBlackList) : isInWhiteList(globalConfig.sceneTypeControlWhiteList));
            Log2.info(TAG, "CloudChecker: scene type control func open: " + ReportSettings.isSceneTypeControlEnabled());
        } else {
            // Logged both when no config was loaded and when the SDK switch is off.
            Log2.info(TAG, "CloudChecker: sdk func is not open in this user.");
        }
    }
}
