// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.base.stat.IMSDKStatEventParams (IMSDK is not served): one stat event.
package com.tencent.imsdk.android.base.stat;

import java.util.List;
import java.util.Map;

public class IMSDKStatEventParams {
    public String eventName;
    public Map<String, String> extraParams;
    /** Purchase fields; quantity and expense are decimal numbers as text. */
    public String currencyCode;
    public String quantity;
    public String expense;
    public boolean isSucceed;
    public long elapse;
    public long size;
    public boolean isRealTime;
    /** Targets of a speed test (domains or IPs). */
    public List<String> extraList;
}
