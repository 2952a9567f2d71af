/*
 * Runs once as a Runnable to fetch a cloud config from baseUrl and store it under fileName in
 * FrequencyReporter's directory. The body is saved only when it is non-null, non-empty and valid
 * JSON. Every outcome, including success and the early return for non-JSON content, is reported
 * through FrequencyReporter from the finally block, together with the tag and the run time.
 */
package com.tencent.kgvmp.config;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

import com.tencent.kgvmp.constants.SdkConstants;
import com.tencent.kgvmp.utils.DeviceInfo;
import com.tencent.kgvmp.utils.FileUtils2;
import com.tencent.kgvmp.utils.HttpRequest;
import com.tencent.kgvmp.utils.Log2;
import com.tencent.kgvmp.report.FrequencyReporter;
import com.tencent.kgvmp.report.ReportSettings;
import com.tencent.kgvmp.report.ResultCode;

/**
 * 后台线程：主动获取云控配置,开关
 */
public class ConfigDownloadTask implements Runnable {
    private static final String TAG = SdkConstants.TAG;

    /**
     * Identifies this download in the reported data.
     */
    private int tag;
    private String fileName;
    private String baseUrl;

    public ConfigDownloadTask(int tag, String fileName, String baseUrl) {
        this.tag = tag;
        this.fileName = fileName;
        this.baseUrl = baseUrl;
    }

    @Override
    public void run() {
        // Collects the report fields; a successful save adds no result key, so a missing result
        // marks success.
        HashMap<String, String> data = new HashMap<>();
        long startTime = System.currentTimeMillis();
        try {
            Log2.debug(TAG, "ConfigDownload: download config thread start. tag: " + tag);
            data.put("tag", String.valueOf(tag));
            String params = ReportSettings.getCommonParams();

            String brand = DeviceInfo.getBrand().toLowerCase();
            String model = DeviceInfo.getModel().toLowerCase();
            String url = baseUrl + params + "&brand=" + brand + "&model=" + model;
            // Debug only marks the report; the URL still comes from baseUrl.
            if (ReportSettings.isDebug())
                data.put("debug", "1");

            Log2.debug(TAG, "ConfigDownload: url: " + url);
            HttpRequest request = new HttpRequest();
            // Timeouts are 5 seconds each, longer than the 2 seconds used by CloudConfigManager's
            // own download.
            request.setConnectTimeout(5 * 1000);
            request.setReadTimeout(5 * 1000);
            String content = request.get(url);
            if (content == null) {
                Log2.info(TAG, "ConfigDownload: download cloud config is null. ");
                data.put("result", ResultCode.DOWNLOAD_CONFIG_EXCEPTION.getCode());
            } else if (content.isEmpty()) {
                Log2.info(TAG, "ConfigDownload: download cloud config is empty. ");
                data.put("result", ResultCode.DOWNLOAD_CONFIG_EMPTY.getCode());
            } else {
                Log2.debug(TAG, "ConfigDownload: config content: " + content);
                try {
                    // This validates the JSON. Content that is not JSON is reported and not saved.
                    new JSONObject(content);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log2.info(TAG, "ConfigDownload:  content is not json format.");
                    data.put("result", ResultCode.DOWNLOAD_CONFIG_CONTENT_NOT_JSON.getCode());
                    // Returning still runs the finally block, so the non-JSON result is reported.
                    return;
                }

                try {
                    String directory = FrequencyReporter.getDirectory();
                    String savePath = directory + File.separator + fileName;
                    Log2.info(TAG, "ConfigDownloader: save path: " + savePath);
                    FileUtils2.write(savePath, content);
                } catch (Exception e) {
                    e.printStackTrace();
                    data.put("result", ResultCode.DOWNLOAD_CONFIG_SAVE_FILE_EXCEPTION.getCode());
                    Log2.info(TAG, "ConfigDownload: save config exception. ");
                }
            }
        } catch (Throwable e) {
            // Catches Throwable, so even errors are reported with their text in msg instead of
            // escaping the thread.
            Log2.info(TAG, "ConfigDownload: : download cloud config exception.");
            e.printStackTrace();
            data.put("result", ResultCode.DOWNLOAD_CODE_EXCEPTION.getCode());
            data.put("msg", e.toString());
        } finally {
            try {
                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;
                data.put("run_time", String.valueOf(time));
                Log2.debug(TAG, "ConfigDownload: download config thread run time: " + time);
                // A failure while reporting is only logged, so run never throws.
                FrequencyReporter.report(data);
            } catch (Exception e2) {
                e2.printStackTrace();
                Log2.info(TAG, "ConfigDownload: report download result exception. ");
            }
        }
    }
}
