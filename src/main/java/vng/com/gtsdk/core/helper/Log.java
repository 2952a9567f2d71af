package vng.com.gtsdk.core.helper;

/**
 * The old kit's debug log.
 */
public final class Log {
    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg == null ? "null" : msg);
    }
}
