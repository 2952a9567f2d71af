/*
 * Contract each vendor adapter fulfils: registering a game with either callback kind, sending
 * level-and-message or key-value reports, forwarding typed info, and exposing availability and a
 * status name.
 */
package com.tencent.kgvmp.vendor;

import android.content.Context;

import com.tencent.kgvmp.VmpCallback;
import com.tencent.kgvmp.report.ResultCode;
import com.tencent.vmp.GCallback;

import java.util.HashMap;

public abstract class VendorSdk {
    public abstract ResultCode registerGame(Context context, VmpCallback cb);

    public abstract ResultCode registerGame(Context context, GCallback cb);

    public abstract void reportInfo(int level, String msg);

    public abstract void reportMap(HashMap<String, String> map);

    public abstract boolean isAvailable();

    public abstract void forwardInfo(int type, String msg);

    public abstract String getStatusName();
}
