/*
 * Builds a map of strategy entries from a JSON object whose keys pack group data separated by
 * pipes and whose values are objects holding four integer thresholds. Each parse call replaces the
 * map, keeps only entries that load without error, and returns true only when at least one entry
 * was stored.
 */
package com.tencent.kgvmp.config;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class StrategyConfig {
    public HashMap<String, StrategyEntry> strategyMap;

    /**
     * A value that is not a JSON object makes getJSONObject throw, which aborts the whole parse
     * with false and leaves the map partly filled. A failed entry load only skips that key.
     */
    public boolean parse(JSONObject json) {
        try {
            strategyMap = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                StrategyEntry entry = new StrategyEntry();
                if (entry.load(key, json.getJSONObject(key))) {
                    strategyMap.put(key, entry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // An empty JSON object, or one where every entry failed to load, yields false.
        return strategyMap.size() > 0;
    }

    public class StrategyEntry {
        public int groupId;
        public String groupName;
        public int minValue;
        public int maxValue;

        // read from the keys "80", "81", "82" and "83"
        public int thresholdOne;
        public int thresholdTwo;
        public int thresholdThree;
        public int thresholdFour;

        public boolean load(String key, JSONObject value) {
            try {
                // The key must have at least four pipe-separated parts. For example, "3|low|0|30"
                // gives groupId 3, groupName "low", minValue 0 and maxValue 30. Fewer parts or a
                // non-numeric part throws and returns false, though fields set before the failure
                // keep their values.
                String[] arr = key.split("\\|");
                groupId = Integer.parseInt(arr[0]);
                groupName = arr[1];
                minValue = Integer.parseInt(arr[2]);
                maxValue = Integer.parseInt(arr[3]);

                thresholdOne = value.getInt("80");
                thresholdTwo = value.getInt("81");
                thresholdThree = value.getInt("82");
                thresholdFour = value.getInt("83");
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
    }
}
