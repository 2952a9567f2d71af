/*
 * An immutable three-string value that can travel in a Parcel. writeToParcel writes id, version
 * and UUID in that order, and the Parcel constructor reads them back in the same order. CREATOR
 * lets Android rebuild single beans and arrays of them. Any field may be null, because writeString
 * and readString carry nulls.
 */
package com.tds.bugly.crashreport.common.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plug-in (or SDK component) that was loaded when a crash happened: its id, version and UUID.
 */
public class PlugInBean implements Parcelable {

    public final String plugInId;
    public final String plugInVersion;
    public final String plugInUUID;

    public PlugInBean(String plugInId, String plugInVersion, String plugInUUID) {
        this.plugInId = plugInId;
        this.plugInVersion = plugInVersion;
        this.plugInUUID = plugInUUID;
    }

    /**
     * Reads must follow the write order exactly. All three values are strings, so swapping two
     * reads would silently swap the values rather than fail.
     */
    public PlugInBean(Parcel in) {
        this.plugInId = in.readString();
        this.plugInVersion = in.readString();
        this.plugInUUID = in.readString();
    }

    public static final Creator<PlugInBean> CREATOR = new Creator<PlugInBean>() {
        @Override
        public PlugInBean createFromParcel(Parcel in) {
            return new PlugInBean(in);
        }

        @Override
        public PlugInBean[] newArray(int size) {
            return new PlugInBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format shared with the Parcel constructor and with
        // ParcelUtil.writePlugInMap, which calls this method.
        dest.writeString(plugInId);
        dest.writeString(plugInVersion);
        dest.writeString(plugInUUID);
    }

    @Override
    public String toString() {
        // Null fields print as null, so new PlugInBean("a", "1", null) prints "plid:a plV:1
        // plUUID:null".
        return "plid:" + plugInId + " plV:" + plugInVersion + " plUUID:" + plugInUUID;
    }
}
