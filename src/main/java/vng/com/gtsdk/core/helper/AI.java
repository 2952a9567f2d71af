package vng.com.gtsdk.core.helper;

/**
 * The login requests' signature ("sig") and "ver" value of the old kit: the same helpers PASS uses
 * ({@code lib352.AI}), so both layers sign alike.
 */
public final class AI {
    private AI() {
    }

    /** The signature over the values, in the order given. */
    public static String jdwp(String[] values) {
        return vng.com.sdk.internal.core.helper.lib352.AI.INSTANCE.sign((Object[]) values);
    }

    /** The protocol "ver" value for the given version. */
    public static String prt(String version) {
        return vng.com.sdk.internal.core.helper.lib352.AI.INSTANCE.prt(version);
    }
}
