/*
 * Writers and readers for Map<String, String> and Map<String, PlugInBean> on a Parcel. Each reader
 * undoes its paired writer step by step. The stream carries no type markers, so the wrong reader,
 * or a read out of order, garbles everything after it.
 */
package com.tds.bugly.proguard;

import android.os.Parcel;

import com.tds.bugly.crashreport.common.info.PlugInBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Null-safe map (de)serialisation for the crash and user beans: a count (-1 for a null map), then
 * the entries in order. Read and write must be used in pairs.
 */
public final class ParcelUtil {

    private ParcelUtil() {
    }

    public static void writeStringMap(Parcel dest, Map<String, String> map) {
        if (map == null) {
            // -1 marks null, so the reader can tell a null map from an empty one of size 0.
            dest.writeInt(-1);
            return;
        }
        // Entries are written in the map's iteration order, and the reader puts them into a
        // HashMap, so order is not kept. For example, {a=1} writes 1, "a", "1".
        dest.writeInt(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public static Map<String, String> readStringMap(Parcel in) {
        int size = in.readInt();
        // Any negative count reads back as null.
        if (size < 0) {
            return null;
        }
        // A key read as null becomes the map's null key, which HashMap allows.
        Map<String, String> map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            map.put(key, value);
        }
        return map;
    }

    public static void writePlugInMap(Parcel dest, Map<String, PlugInBean> map) {
        if (map == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(map.size());
        for (Map.Entry<String, PlugInBean> entry : map.entrySet()) {
            dest.writeString(entry.getKey());
            PlugInBean bean = entry.getValue();
            // A flag byte says whether a bean follows, so null values keep their key.
            dest.writeByte((byte) (bean == null ? 0 : 1));
            if (bean != null) {
                // Writes the bean's three strings inline, with flags 0.
                bean.writeToParcel(dest, 0);
            }
        }
    }

    public static Map<String, PlugInBean> readPlugInMap(Parcel in) {
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        Map<String, PlugInBean> map = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            // Only the byte 1 means a bean follows. Any other byte gives null and reads nothing
            // more, which matches the writer's 0.
            PlugInBean bean = in.readByte() == 1 ? new PlugInBean(in) : null;
            map.put(key, bean);
        }
        return map;
    }
}
