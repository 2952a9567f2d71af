/*
 * Sorts the device's current connection into one of this class's integer codes: no connection,
 * Wi‑Fi, cellular by generation, or unknown. getNetworkType asks ConnectivityManager for the
 * active network and, for a mobile link, hands off to getTelephonyNetType, which maps the
 * TelephonyManager radio type to a 2G, 3G or 4G code. The two boolean helpers only compare its
 * result. No state is kept, so every call queries the system again.
 */
package com.tencent.qqmusic.streaming.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtil
{
    public static final int TYPE_NONE = 1000;
    public static final int TYPE_UNKNOWN = 1010;
    public static final int TYPE_OPERATORS_UNKNOWN = 1020;
    public static final int TYPE_OPERATORS_2G = 1021;
    public static final int TYPE_OPERATORS_3G = 1022;
    public static final int TYPE_OPERATORS_4G = 1023;
    public static final int TYPE_WIFI = 1030;
    /**
     * Only the starting value of the local in getNetworkType; every path through its try and catch
     * overwrites it, so callers never receive it.
     */
    public static final int TYPE_INIT = 900;

    public static int getNetworkType(Context context)
    {
        int netType = TYPE_INIT;
        
        // A null context or a missing ConnectivityManager gives TYPE_UNKNOWN, not TYPE_NONE, so
        // isNetworkAvailable returns true in these cases.
        if (context == null)
        {
            return TYPE_UNKNOWN;
        }
        
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null)
        {
            return TYPE_UNKNOWN;
        }
        
        try
        {
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // A network that is present but not connected counts as no connection.
            if (networkInfo == null || !networkInfo.isConnected())
            {
                netType = TYPE_NONE;
            }
            else
            {
                int nType = networkInfo.getType();
                if (nType == ConnectivityManager.TYPE_WIFI)
                {
                    netType = TYPE_WIFI;
                }
                else if (nType == ConnectivityManager.TYPE_MOBILE)
                {
                    netType = getTelephonyNetType(context);
                }
                else
                {
                    // Every transport other than Wi‑Fi and mobile (Ethernet or Bluetooth, for
                    // example) is reported as unknown.
                    netType = TYPE_UNKNOWN;
                }
            }
        }
        catch (Exception e)
        {
            // Any exception thrown while querying the system is folded into TYPE_UNKNOWN.
            netType = TYPE_UNKNOWN;
        }
        
        return netType;
    }

    private static int getTelephonyNetType(Context context)
    {
        // Stays the result when TelephonyManager is unavailable or the radio type hits the default
        // branch, for example NETWORK_TYPE_UNKNOWN or any type newer than LTE.
        int netType = TYPE_OPERATORS_UNKNOWN;
        
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telMgr == null)
        {
            return netType;
        }
        
        // Several cases share a result. For example, HSPAP gives TYPE_OPERATORS_3G, LTE gives
        // TYPE_OPERATORS_4G and GPRS gives TYPE_OPERATORS_2G.
        switch (telMgr.getNetworkType())
        {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                netType = TYPE_OPERATORS_2G;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                netType = TYPE_OPERATORS_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                netType = TYPE_OPERATORS_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                netType = TYPE_OPERATORS_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                netType = TYPE_OPERATORS_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                netType = TYPE_OPERATORS_4G;
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                netType = TYPE_OPERATORS_3G;
                break;
            default:
                break;
        }
        
        return netType;
    }
    /**
     * True for every code except TYPE_NONE, which includes the unknown codes.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        return getNetworkType(context) != TYPE_NONE;
    }
    
    public static boolean isWifiNetwork(Context context)
    {
        return getNetworkType(context) == TYPE_WIFI;
    }
}
