/*
 * Checks under Robolectric how the network helper classifies the active connection. The `active`
 * helper installs a fake active network of a given type and state. Each assertion then reads back
 * the classification, the wifi check and the availability check from the same application context,
 * so every call to `active` changes what the next assertions see.
 */
package com.tencent.qqmusic.streaming.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Replaces the connectivity manager's active network, overwriting the previous one. The coarse
     * state follows the detailed one: only CONNECTED gives a connected network, and any other
     * detailed state is reported as connecting.
     */
    private void active(int type, NetworkInfo.DetailedState state) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(state, type, 0, true,
                state == NetworkInfo.DetailedState.CONNECTED ? NetworkInfo.State.CONNECTED : NetworkInfo.State.CONNECTING));
    }

    @Test
    public void classifiesTheActiveNetwork() {
        active(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.CONNECTED);
        assertEquals(NetworkUtil.TYPE_WIFI, NetworkUtil.getNetworkType(context));
        assertTrue(NetworkUtil.isWifiNetwork(context));

        active(ConnectivityManager.TYPE_MOBILE, NetworkInfo.DetailedState.CONNECTED);
        // With a mobile network active, the expected class depends on the telephony network type.
        // Each `setNetworkType` below changes the result without touching the connectivity
        // manager: LTE gives 4G and EDGE gives 2G.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(NetworkUtil.TYPE_OPERATORS_4G, NetworkUtil.getNetworkType(context));
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
        assertEquals(NetworkUtil.TYPE_OPERATORS_2G, NetworkUtil.getNetworkType(context));
        // NR is expected to fall to the unknown operator class rather than to a generation.
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_NR);
        assertEquals(NetworkUtil.TYPE_OPERATORS_UNKNOWN, NetworkUtil.getNetworkType(context));
        assertFalse(NetworkUtil.isWifiNetwork(context));
        assertTrue(NetworkUtil.isNetworkAvailable(context));

        // A network that is only connecting counts as no network and as unavailable, even though
        // its type is wifi.
        active(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.CONNECTING);
        assertEquals(NetworkUtil.TYPE_NONE, NetworkUtil.getNetworkType(context));
        assertFalse(NetworkUtil.isNetworkAvailable(context));

        // A null context gives the unknown type instead of an exception.
        assertEquals(NetworkUtil.TYPE_UNKNOWN, NetworkUtil.getNetworkType(null));
    }
}
