/*
 * Holds one record of process and user state around a crash: process, package, timings, memory,
 * pid/uid, version and three string maps. As an Android Parcelable it can be passed through a
 * Parcel. A Parcel is read by position, so writeToParcel and the Parcel constructor must keep the
 * same field order and types. CREATOR is what Android calls to rebuild the object from a Parcel.
 */
package com.tds.bugly.crashreport.biz;

import android.os.Parcel;
import android.os.Parcelable;

import com.tds.bugly.proguard.ParcelUtil;

import java.util.Map;

/**
 * 用户信息.
 */
public class UserInfoBean implements Parcelable {

    /**
     * ID
     */
    public long id;
    /**
     * 用户类型
     */
    public int type;
    /**
     * 进程名字
     */
    public String processName;
    /**
     * app包名
     */
    public String packageName;
    /**
     * 初始化时间
     */
    public long firstTime;
    /**
     * 上次更新
     */
    public long lastTime;
    /**
     * 运行时间
     */
    public long uptime;
    public long freeMemory;
    public long totalMemory;
    /**
     * 线程名字
     */
    public String threadName;
    public long startTime = 0;
    /**
     * 崩溃标记
     */
    public boolean isCrashed = false;
    /**
     * 崩溃描述
     */
    public String description = "unknown";
    /**
     * 崩溃PID
     */
    public int pid = -1;
    /**
     * 崩溃UID
     */
    public int uid = -1;
    /**
     * 崩溃额外的自定义信息
     */
    public Map<String, String> customInfo = null;
    /**
     * 额外的系统信息内容
     */
    public Map<String, String> extraInfo = null;
    /**
     * app的版本号
     */
    public String versionName;
    public int dumpType;
    public Map<String, String> sceneInfo = null;

    public UserInfoBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. id is not in the stream, so a
     * rebuilt bean has id 0. A new field needs its read and its write added at the same position.
     */
    public UserInfoBean(Parcel in) {
        type = in.readInt();
        processName = in.readString();
        packageName = in.readString();
        firstTime = in.readLong();
        lastTime = in.readLong();
        uptime = in.readLong();
        freeMemory = in.readLong();
        totalMemory = in.readLong();
        threadName = in.readString();
        startTime = in.readLong();
        // The flag is sent as a single byte: 1 means true, and any other value means false.
        isCrashed = in.readByte() == 1;
        description = in.readString();
        pid = in.readInt();
        uid = in.readInt();
        customInfo = ParcelUtil.readStringMap(in);
        extraInfo = ParcelUtil.readStringMap(in);
        versionName = in.readString();
        dumpType = in.readInt();
        sceneInfo = ParcelUtil.readStringMap(in);
    }

    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reordering any write here breaks the constructor above. The three maps go through ParcelUtil
     * on both sides, so the write and the read use the same encoding.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(processName);
        dest.writeString(packageName);
        dest.writeLong(firstTime);
        dest.writeLong(lastTime);
        dest.writeLong(uptime);
        dest.writeLong(freeMemory);
        dest.writeLong(totalMemory);
        dest.writeString(threadName);
        dest.writeLong(startTime);
        dest.writeByte((byte) (isCrashed ? 1 : 0));
        dest.writeString(description);
        dest.writeInt(pid);
        dest.writeInt(uid);
        ParcelUtil.writeStringMap(dest, customInfo);
        ParcelUtil.writeStringMap(dest, extraInfo);
        dest.writeString(versionName);
        dest.writeInt(dumpType);
        ParcelUtil.writeStringMap(dest, sceneInfo);
    }
}
