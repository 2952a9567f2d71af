/*
 * Turns the APMKeys section of the cloud config into per-position settings. parse reads the
 * ordered position names, then hands each same-named sub-object to an ApmKeyItem, which keeps the
 * toB/toM flags and a map of string values; the items are stored by position name. Any exception
 * makes parse return false and can leave both fields partly filled.
 */
package com.tencent.kgvmp.config;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApmKeyConfig {
    /**
     * Every listed name is kept in order, even when its item fails to parse and so has no entry in
     * itemsByPosition.
     */
    public String[] positions;

    public HashMap<String, ApmKeyItem> itemsByPosition;

    public boolean parse(JSONObject apmKeys) {
        try {
            // The position array fixes both the order and which sub-objects are read; other keys
            // in APMKeys are ignored.
            JSONArray position = apmKeys.getJSONArray("position");
            int num = position.length();
            positions = new String[num];
            itemsByPosition = new HashMap<>();
            for(int i = 0; i < num; i++) {
                String positionName = position.getString(i);
                positions[i] = positionName;
                JSONObject obj = apmKeys.getJSONObject(positionName);
                ApmKeyItem item = new ApmKeyItem();
                if(item.parse(obj)) {
                    itemsByPosition.put(positionName, item);
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public class ApmKeyItem{
        public boolean toMEnabled;

        public boolean toBEnabled;

        public HashMap<String, String> values;
        public boolean parse(JSONObject apmItemData) {
            try{
                Iterator iterator = apmItemData.keys();
                values = new HashMap<>();
                while(iterator.hasNext()) {
                    String key = String.valueOf(iterator.next());
                    // toM is stored as a flag and, having no continue, also falls through into
                    // values as a string.
                    if(key.equals("toM")) {
                        toMEnabled = apmItemData.getBoolean(key);
                    }

                    if(key.equals("toB")) {
                        toBEnabled = apmItemData.getBoolean(key);
                        continue;
                    }
                    String value = apmItemData.getString(key);
                    values.put(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
    }
}
