/*
 * Fetches the remote config on each loadInto call and merges it into the given MonitorConfig
 * through parse; load simply delegates to loadInto. No URL, a non-200 reply, a network error and
 * malformed JSON all leave the config unchanged and are only logged.
 */
package com.tds.bugly.proguard;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the monitor config with an HTTP GET of the remote URL (plus the report parameters) and
 * parses the JSON reply into the config. Without a URL nothing is loaded.
 */
public final class HttpConfigLoader implements ConfigLoader {

    private static final String TAG = "RMonitor_config_http";

    private volatile String url;
    public volatile ReportParams reportParams;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void load(MonitorConfig config, int mode) {
        loadInto(config);
    }

    public void loadInto(MonitorConfig config) {
        // The URL and params are copied into locals once, so a concurrent setUrl or reportParams
        // change cannot mix two values within one request.
        String base = this.url;
        if (base == null || base.isEmpty()) {
            LogHolder.logger.i(TAG, "no config url, keep the local config");
            return;
        }
        ReportParams params = this.reportParams;
        // Without reportParams the URL is used as given. Otherwise appendTo adds the params'
        // non-null fields as query parameters.
        String target = params == null ? base : params.appendTo(base);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(target).openConnection();
            // 10000 ms connect and read limits stop a stalled server from blocking the calling
            // thread indefinitely. A timeout ends up in the catch below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // getResponseCode performs the request. Every code except 200, including other 2xx
            // codes, counts as failure, and the config is kept as it was.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                LogHolder.logger.i(TAG, "config request failed, http " + code);
                return;
            }
            InputStream input = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads the whole body into memory in 4096-byte chunks until the stream ends.
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            input.close();
            // The body is decoded as UTF-8. Malformed JSON throws in the JSONObject constructor
            // before parse runs, so the config stays untouched.
            config.parse(new JSONObject(out.toString("UTF-8")));
            LogHolder.logger.d(TAG, "config loaded");
        } catch (Exception e) {
            // Every Exception thrown while connecting, reading or parsing is logged here instead
            // of reaching the caller.
            LogHolder.logger.exception(TAG, e);
        } finally {
            if (connection != null) {
                // Runs on every path once the connection object exists, including the early return
                // for a non-200 code.
                connection.disconnect();
            }
        }
    }
}
