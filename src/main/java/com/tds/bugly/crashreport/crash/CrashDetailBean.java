/*
 * Holds everything recorded about one crash and carries it across process boundaries as an Android
 * Parcelable. Both constructors start by setting the same defaults: a fresh random uuid, -1 for
 * time, size and count fields, empty strings for most text fields, and null for optional maps,
 * lists and byte arrays. The Parcel constructor then overwrites those defaults by reading fields
 * in exactly the order writeToParcel writes them. String maps and plug-in maps are handled by
 * ParcelUtil. putExtra and getExtra manage a string map that is created on first use and travels
 * with the rest, and compareTo orders beans by crashTime.
 */
package com.tds.bugly.crashreport.crash;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tds.bugly.crashreport.common.info.PlugInBean;
import com.tds.bugly.proguard.CrashConstants;
import com.tds.bugly.proguard.ParcelUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CrashDetailBean implements Parcelable, Comparable {
    public int crashCount;
    public long startTime;
    public long endTime;
    public long pauseTime;
    public boolean isAnr;
    public boolean isSystemApp;
    public boolean isPatched;
    public boolean isRooted;
    public Map<String, String> customInfo;
    public String appVersion;
    public long crashTime;
    public int errorCode;
    public String errorMessage;
    public String errorName;
    public boolean isHandled;
    public String userId; // 用户id
    public String launchMode;
    public String abiType;
    public int fileCount;
    public int fileIndex;
    public Map<String, String> fileInfos;
    public Map<String, String> fileDetails;
    public boolean isNativeCrash;
    public String stackTrace;
    public String deviceModel; // 手机型号
    public String buildId;
    public String osVersion;
    public String manufacturer;
    public String sessionId;
    public String processName;
    public String processId;
    public String cpuAbi;
    public String deviceId;
    public String languageCode;
    public String appChannel;
    public String romTotal;
    public String romAvailable;
    public String memoryTotal;
    public String memoryAvailable;
    public String threadName;
    public List<String> logLines;
    public Map<String, String> sceneInfo;
    public Map<String, String> sceneTags;
    public Map<String, PlugInBean> plugInInfos;
    /**
     * This is a boxed Boolean, and writeToParcel unboxes it in a ternary, so it must be non-null
     * whenever the bean is written; both constructors start it at false.
     */
    public Boolean isForeground;
    public int type;
    /**
     * Each construction sets a new random UUID string. The Parcel constructor replaces it with the
     * sender's value, so a bean keeps the same uuid across a parcel round trip.
     */
    public String uuid;
    /**
     * This is the only field that is never written to or read from the parcel, so a bean rebuilt
     * from a Parcel always has id -1, whatever the sender held.
     */
    public long id = -1L;
    public Map<String, PlugInBean> plugInExtraInfos;
    public long sdTotalSize;
    public String sdkInfo;
    public long dumpSize;
    public long romFreeSize;
    public long sdFreeSize;
    public long diskUsedTime;
    public long diskWriteTime;
    public long memoryUsedTime;
    public long cpuUsage;
    public long threadCount;
    public byte[] rawDump;
    public byte[] extraData;
    public String tombstone;
    public String hotPatchNum;
    public String patchInfo;
    public String crashSummary;
    /**
     * Although deprecated, it still takes its slot in the parcel stream between tombstone and
     * crashSummary, so dropping it from only one side would shift every later field.
     */
    @Deprecated
    public String legacyField;
    /**
     * Starts as null; putExtra creates it on first use and it is parcelled as the second-to-last
     * item.
     */
    public Map<String, String> extras;

    /**
     * Gives an in-process bean its baseline values. These assignments are repeated in the Parcel
     * constructor, so a new field with a non-null default must be added to both lists.
     */
    public CrashDetailBean() {
        this.startTime = -1L;
        this.endTime = -1L;
        this.pauseTime = -1L;
        this.isAnr = false;
        this.isSystemApp = false;
        this.type = 0;
        this.uuid = UUID.randomUUID().toString();
        this.customInfo = null;
        this.appVersion = CrashConstants.DEFAULT_APP_VERSION;
        this.crashTime = -1L;
        this.errorCode = 0;
        this.errorMessage = "";
        this.errorName = "";
        this.isHandled = false;
        this.userId = "";
        this.processName = "";
        this.launchMode = "";
        this.abiType = "";
        this.stackTrace = "";
        this.deviceModel = "";
        this.buildId = "";
        this.osVersion = "";
        this.manufacturer = "";
        this.sessionId = null;
        this.processId = "";
        this.cpuAbi = "";
        this.deviceId = "";
        this.languageCode = "";
        this.appChannel = "";
        this.romTotal = "";
        this.romAvailable = "";
        this.memoryTotal = "";
        this.memoryAvailable = "";
        this.threadName = null;
        this.crashCount = 0;
        this.logLines = null;
        this.sceneInfo = null;
        this.sceneTags = null;
        this.plugInInfos = null;
        this.plugInExtraInfos = null;
        this.extraData = null;
        this.romFreeSize = -1L;
        this.sdFreeSize = -1L;
        this.sdTotalSize = -1L;
        this.sdkInfo = "";
        this.isRooted = false;
        this.isNativeCrash = false;
        this.isForeground = false;
        this.dumpSize = -1L;
        this.fileCount = -1;
        this.fileIndex = -1;
        this.fileInfos = null;
        this.fileDetails = null;
        this.rawDump = null;
        this.tombstone = null;
        this.crashSummary = null;
        this.legacyField = null;
        this.diskUsedTime = -1L;
        this.diskWriteTime = -1L;
        this.memoryUsedTime = -1L;
        this.cpuUsage = -1L;
        this.threadCount = -1L;
        this.hotPatchNum = null;
        this.patchInfo = null;
        this.isPatched = false;
        this.extras = null;
    }

    /**
     * Applies the full set of defaults first, then every read below overwrites one of them, so the
     * random uuid produced here is replaced by the parcelled one.
     */
    public CrashDetailBean(Parcel ps) {
        this.startTime = -1L;
        this.endTime = -1L;
        this.pauseTime = -1L;
        this.isAnr = false;
        this.isSystemApp = false;
        this.type = 0;
        this.uuid = UUID.randomUUID().toString();
        this.customInfo = null;
        this.appVersion = CrashConstants.DEFAULT_APP_VERSION;
        this.crashTime = -1L;
        this.errorCode = 0;
        this.errorMessage = "";
        this.errorName = "";
        this.isHandled = false;
        this.userId = "";
        this.processName = "";
        this.launchMode = "";
        this.abiType = "";
        this.stackTrace = "";
        this.deviceModel = "";
        this.buildId = "";
        this.osVersion = "";
        this.manufacturer = "";
        this.sessionId = null;
        this.processId = "";
        this.cpuAbi = "";
        this.deviceId = "";
        this.languageCode = "";
        this.appChannel = "";
        this.romTotal = "";
        this.romAvailable = "";
        this.memoryTotal = "";
        this.memoryAvailable = "";
        this.threadName = null;
        this.crashCount = 0;
        this.logLines = null;
        this.sceneInfo = null;
        this.sceneTags = null;
        this.plugInInfos = null;
        this.plugInExtraInfos = null;
        this.extraData = null;
        this.romFreeSize = -1L;
        this.sdFreeSize = -1L;
        this.sdTotalSize = -1L;
        this.sdkInfo = "";
        this.isRooted = false;
        this.isNativeCrash = false;
        this.isForeground = false;
        this.dumpSize = -1L;
        this.fileCount = -1;
        this.fileIndex = -1;
        this.fileInfos = null;
        this.fileDetails = null;
        this.rawDump = null;
        this.tombstone = null;
        this.crashSummary = null;
        this.legacyField = null;
        this.diskUsedTime = -1L;
        this.diskWriteTime = -1L;
        this.memoryUsedTime = -1L;
        this.cpuUsage = -1L;
        this.threadCount = -1L;
        this.hotPatchNum = null;
        this.patchInfo = null;
        this.isPatched = false;
        this.extras = null;
        // The reads from here on must match writeToParcel one for one, in order and in type. A
        // Parcel carries no field tags, so adding, dropping or reordering a single read misaligns
        // every field after it.
        this.type = ps.readInt();
        this.uuid = ps.readString();
        this.appVersion = ps.readString();
        // Booleans travel as one byte each, and only the value 1 reads back as true, matching the
        // 1/0 that writeToParcel writes.
        this.isForeground = ps.readByte() == 1;
        this.isNativeCrash = ps.readByte() == 1;
        this.isRooted = ps.readByte() == 1;
        this.stackTrace = ps.readString();
        this.deviceModel = ps.readString();
        this.buildId = ps.readString();
        this.osVersion = ps.readString();
        this.manufacturer = ps.readString();
        this.appChannel = ps.readString();
        this.processId = ps.readString();
        // Pairs with writeStringList on the writing side.
        this.logLines = ps.createStringArrayList();
        this.isAnr = ps.readByte() == 1;
        this.isSystemApp = ps.readByte() == 1;
        this.errorCode = ps.readInt();
        this.userId = ps.readString();
        this.romTotal = ps.readString();
        this.romAvailable = ps.readString();
        this.memoryTotal = ps.readString();
        this.memoryAvailable = ps.readString();
        this.crashTime = ps.readLong();
        this.sessionId = ps.readString();
        this.crashCount = ps.readInt();
        this.errorName = ps.readString();
        this.errorMessage = ps.readString();
        this.threadName = ps.readString();
        // ParcelUtil reads the map at this position in whatever layout writeStringMap produced, so
        // the two helpers have to stay in step.
        this.customInfo = ParcelUtil.readStringMap(ps);
        this.processName = ps.readString();
        this.launchMode = ps.readString();
        this.startTime = ps.readLong();
        this.endTime = ps.readLong();
        this.pauseTime = ps.readLong();
        this.romFreeSize = ps.readLong();
        this.sdFreeSize = ps.readLong();
        this.sdTotalSize = ps.readLong();
        this.sdkInfo = ps.readString();
        this.abiType = ps.readString();
        this.cpuAbi = ps.readString();
        this.deviceId = ps.readString();
        this.languageCode = ps.readString();
        this.dumpSize = ps.readLong();
        this.isHandled = ps.readByte() == 1;
        this.sceneInfo = ParcelUtil.readStringMap(ps);
        this.plugInInfos = ParcelUtil.readPlugInMap(ps);
        this.plugInExtraInfos = ParcelUtil.readPlugInMap(ps);
        this.fileCount = ps.readInt();
        this.fileIndex = ps.readInt();
        this.fileInfos = ParcelUtil.readStringMap(ps);
        this.fileDetails = ParcelUtil.readStringMap(ps);
        this.rawDump = ps.createByteArray();
        this.extraData = ps.createByteArray();
        this.tombstone = ps.readString();
        // Read even though the field is deprecated, because the writer still emits it here.
        this.legacyField = ps.readString();
        this.crashSummary = ps.readString();
        this.diskUsedTime = ps.readLong();
        this.diskWriteTime = ps.readLong();
        this.memoryUsedTime = ps.readLong();
        this.cpuUsage = ps.readLong();
        this.threadCount = ps.readLong();
        this.hotPatchNum = ps.readString();
        this.patchInfo = ps.readString();
        this.isPatched = ps.readByte() == 1;
        // extras and then sceneTags close the stream, so any new field should be appended after
        // both, here and in writeToParcel.
        this.extras = ParcelUtil.readStringMap(ps);
        this.sceneTags = ParcelUtil.readStringMap(ps);
    }

    /**
     * Android looks up a static field with this exact name to rebuild Parcelable objects;
     * createFromParcel hands the Parcel straight to the reading constructor.
     */
    public static final Creator<CrashDetailBean> CREATOR = new Creator<CrashDetailBean>() {

        @Override
        public CrashDetailBean[] newArray(int size) {
            return new CrashDetailBean[size];
        }

        @Override
        public CrashDetailBean createFromParcel(Parcel source) {
            return new CrashDetailBean(source);
        }
    };

    /**
     * Adds or replaces one entry in extras. A null or empty key is silently ignored, and a null
     * value is stored as "", so putExtra("k", null) followed by getExtra("k") returns "".
     */
    public final void putExtra(String key, String value) {
        if (TextUtils.isEmpty(key))
            return;
        if (value == null)
            value = "";
        // The map is created only on the first accepted put, so a bean that never gets an extra
        // keeps extras as null.
        if (this.extras == null) {
            this.extras = new HashMap<String, String>();
        }
        this.extras.put(key, value);
    }

    /**
     * Returns null when the key is null or empty, when extras has never been created, or when the
     * key is absent; any value stored through putExtra is never null.
     */
    public final String getExtra(String key) {
        if (TextUtils.isEmpty(key))
            return null;
        if (this.extras != null) {
            return this.extras.get(key);
        }
        return null;
    }

    /**
     * A return of 0 tells the Parcelable contract that the written contents hold no special
     * objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the exact sequence that the Parcel constructor reads them back; flags
     * is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.uuid);
        dest.writeString(this.appVersion);
        // The ternary unboxes isForeground here, which is why that field must not be null when the
        // bean is written.
        dest.writeByte((byte) (this.isForeground ? 1 : 0));
        dest.writeByte((byte) (this.isNativeCrash ? 1 : 0));
        dest.writeByte((byte) (this.isRooted ? 1 : 0));
        dest.writeString(this.stackTrace);
        dest.writeString(this.deviceModel);
        dest.writeString(this.buildId);
        dest.writeString(this.osVersion);
        dest.writeString(this.manufacturer);
        dest.writeString(this.appChannel);
        dest.writeString(this.processId);
        // A null logLines list is written so that createStringArrayList returns null on the other
        // side.
        dest.writeStringList(this.logLines);
        dest.writeByte((byte) (this.isAnr ? 1 : 0));
        dest.writeByte((byte) (this.isSystemApp ? 1 : 0));
        dest.writeInt(this.errorCode);
        dest.writeString(this.userId);
        dest.writeString(this.romTotal);
        dest.writeString(this.romAvailable);
        dest.writeString(this.memoryTotal);
        dest.writeString(this.memoryAvailable);
        dest.writeLong(this.crashTime);
        dest.writeString(this.sessionId);
        dest.writeInt(this.crashCount);
        dest.writeString(this.errorName);
        dest.writeString(this.errorMessage);
        dest.writeString(this.threadName);
        ParcelUtil.writeStringMap(dest, this.customInfo);
        dest.writeString(this.processName);
        dest.writeString(this.launchMode);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.pauseTime);
        dest.writeLong(this.romFreeSize);
        dest.writeLong(this.sdFreeSize);
        dest.writeLong(this.sdTotalSize);
        dest.writeString(this.sdkInfo);
        dest.writeString(this.abiType);
        dest.writeString(this.cpuAbi);
        dest.writeString(this.deviceId);
        dest.writeString(this.languageCode);
        dest.writeLong(this.dumpSize);
        dest.writeByte((byte) (this.isHandled ? 1 : 0));
        ParcelUtil.writeStringMap(dest, this.sceneInfo);
        ParcelUtil.writePlugInMap(dest, this.plugInInfos);
        ParcelUtil.writePlugInMap(dest, this.plugInExtraInfos);
        dest.writeInt(this.fileCount);
        dest.writeInt(this.fileIndex);
        ParcelUtil.writeStringMap(dest, this.fileInfos);
        ParcelUtil.writeStringMap(dest, this.fileDetails);
        dest.writeByteArray(this.rawDump);
        dest.writeByteArray(this.extraData);
        dest.writeString(this.tombstone);
        // Written in its fixed slot even though it is deprecated, to keep the reader aligned.
        dest.writeString(this.legacyField);
        dest.writeString(this.crashSummary);
        dest.writeLong(this.diskUsedTime);
        dest.writeLong(this.diskWriteTime);
        dest.writeLong(this.memoryUsedTime);
        dest.writeLong(this.cpuUsage);
        dest.writeLong(this.threadCount);
        dest.writeString(this.hotPatchNum);
        dest.writeString(this.patchInfo);
        dest.writeByte((byte) (this.isPatched ? 1 : 0));
        // extras and sceneTags must stay the last two items, mirroring the reading order.
        ParcelUtil.writeStringMap(dest, this.extras);
        ParcelUtil.writeStringMap(dest, this.sceneTags);
    }

    /**
     * Sorts beans in ascending crashTime order. The argument is cast without a type check, so
     * passing a non-CrashDetailBean throws ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        CrashDetailBean a = (CrashDetailBean) another;
        // A null argument makes this bean compare as greater.
        if (a == null)
            return 1;
        // For example, if this.crashTime is 2000 and the other bean's is 1500, c is 500 and the
        // method returns 1, so this bean sorts after the other. Equal times return 0.
        long c = this.crashTime - a.crashTime;
        if (c > 0) {
            return 1;
        } else if (c < 0) {
            return -1;
        } else {
            return 0;
        }
    }
}
