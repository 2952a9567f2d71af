/*
 * Sends form-encoded HTTP calls and turns each reply into a JSONObject. post, get and
 * postURLEncode build the body or query through appendPair, and send hands the work to a shared
 * thread pool. On that thread, target may swap the host, execute makes the blocking call, and the
 * outcome is posted to the main looper. The only state shared between calls is the pool and the
 * main-thread handler.
 */
package vng.com.gtsdk.core.network;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vng.com.sdk.internal.ApiRequest;

/**
 * The old kit's HTTP client: form POST or GET on a background thread, the reply read as a JSON
 * object, and the listener called on the main thread (the callers show dialogs). A transport
 * failure, an HTTP error status or a reply that is not JSON ends in {@code fail}.
 */
public final class Request {

    /**
     * Used for both connecting and reading, so a call can wait 30 s to connect and then up to 30 s
     * on each read.
     */
    private static final int TIMEOUT_MS = 30000;
    /**
     * A cached pool starts a new thread when none is idle, so requests run side by side and none
     * queues behind another.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Request() {
    }

    public static void post(String url, Map<String, String> params, RequestListener listener) {
        send("POST", url, encode(params), listener);
    }

    public static void get(String url, Map<String, String> params, RequestListener listener) {
        String query = encode(params);
        String target = url;
        // An empty map leaves the URL untouched; otherwise the query is joined with '&' when the
        // URL already has a '?', e.g. "h/a?x=1" plus {y=2} gives "h/a?x=1&y=2".
        if (!query.isEmpty()) {
            target = url + (url.contains("?") ? "&" : "?") + query;
        }
        send("GET", target, null, listener);
    }

    /** POST of a urlencoded form whose values may be of any type (their text is sent). */
    public static void postURLEncode(String url, Map<String, Object> params, RequestListener listener) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // A value of any type is sent as its String.valueOf text, e.g. 5 becomes "5", and
                // null becomes an empty value.
                appendPair(sb, entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        send("POST", url, sb.toString(), listener);
    }

    /**
     * Pairs follow the map's iteration order and a null value is sent empty, e.g. {name="a b",
     * x=null} in that order gives "name=a+b&x=".
     */
    static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                appendPair(sb, entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return sb.toString();
    }

    private static void appendPair(StringBuilder sb, String key, String value) {
        try {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SDK's server setting ({@link ApiRequest#getBaseUrlOverride()}), when set, is the host of every request; the path stays. */
    static String target(String url) {
        String base = ApiRequest.getBaseUrlOverride();
        int slash = url.indexOf('/', url.indexOf("://") + 3);
        return base == null || slash < 0 ? url : base + url.substring(slash + 1);
    }

    private static void send(final String method, final String url, final String body, final RequestListener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject json = execute(method, target(url), body);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.success(json);
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.fail(new Error(e.getMessage(), e));
                        }
                    });
                }
            }
        });
    }

    private static JSONObject execute(String method, String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Accept", "application/json");
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            // Any status outside 200-299 fails before the body is read; the message carries only
            // the status and the path, not the host or the query.
            if (code < 200 || code >= 300) {
                throw new java.io.IOException("HTTP " + code + " " + Uri.parse(url).getPath());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            // The whole body is collected as bytes before decoding, so a multi-byte UTF-8
            // character split across two 4096-byte chunks still decodes correctly; text that is
            // not a JSON object throws here.
            return new JSONObject(buffer.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
