/*
 * Maps a retry attempt number to its delay through a fixed table; length() bounds the attempts,
 * and any index outside the table means stop.
 */
package vng.com.gtsdk.gtpaymentkit.config;

/**
 * Back-off of receipt verification retries, in seconds after the previous try: quick at first,
 * then up to a day. After the last step there is no further retry (negative time).
 */
public final class TimeVerify {
    private static final long[] STEPS = {
            0L, 30L, 60L, 5 * 60L, 15 * 60L, 30 * 60L, 60 * 60L, 3 * 60 * 60L, 6 * 60 * 60L, 12 * 60 * 60L, 24 * 60 * 60L
    };

    private TimeVerify() {
    }

    /** Seconds to wait before the try number {@code attempt} (0-based); -1 when none is left. */
    public static long getTime(int attempt) {
        // Example: attempt 3 gives 300 seconds (5 minutes); attempt 11, one past the last index
        // 10, gives -1, as does any negative attempt.
        if (attempt < 0 || attempt >= STEPS.length) {
            return -1L;
        }
        return STEPS[attempt];
    }

    public static int length() {
        return STEPS.length;
    }
}
