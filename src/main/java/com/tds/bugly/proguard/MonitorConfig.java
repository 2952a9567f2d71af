/*
 * Two concurrent maps hold the items and rules this config knows. getItem fills the item map
 * lazily from ItemResolver. getRule falls back to the shared ConfigRegistry without storing what
 * it finds. parse merges remote JSON into both maps, updating items in place, so a monitor holding
 * an item object sees later remote values.
 */
package com.tds.bugly.proguard;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The monitor config: items and rules by name. An unknown item is resolved through the registered
 * providers ({@link ItemResolver}), so a monitor always gets an item.
 */
public class MonitorConfig {

    private final ConcurrentHashMap<String, MonitorItem> items = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, MonitorRule> rules = new ConcurrentHashMap<>();

    public MonitorItem getItem(String name) {
        MonitorItem item = items.get(name);
        if (item == null) {
            item = ItemResolver.getOrCreateItem(name);
            // Two threads may both miss and both resolve. putIfAbsent keeps the first stored item
            // and the other thread switches to it, so all callers share one object per name.
            MonitorItem previous = items.putIfAbsent(name, item);
            if (previous != null) {
                item = previous;
            }
        }
        return item;
    }

    public MonitorRule getRule(String name) {
        MonitorRule rule = rules.get(name);
        if (rule == null) {
            // Rules from the registry are returned but not stored, so each miss asks the providers
            // again. A rule parsed from JSON hides the registry's rule of the same name.
            rule = ConfigRegistry.RegistryHolder.getInstance().getRule(name);
        }
        return rule;
    }

    public void putItem(MonitorItem item) {
        // Replaces any item of that name, including one resolved earlier. Monitors still holding
        // the old object no longer see updates to that name.
        items.put(item.name, item);
    }

    public void putRule(MonitorRule rule) {
        rules.put(rule.name, rule);
    }

    /**
     * Reads {"items": {name: {...}}, "rules": {name: {...}}}; the other keys are ignored.
     */
    public void parse(JSONObject json) {
        JSONObject itemsJson = json.optJSONObject("items");
        if (itemsJson != null) {
            Iterator<String> names = itemsJson.keys();
            while (names.hasNext()) {
                String name = names.next();
                JSONObject value = itemsJson.optJSONObject(name);
                if (value != null) {
                    // getItem creates the item if needed, so a remote entry for an unknown name
                    // still gets an item. A value that is not a JSON object is skipped.
                    getItem(name).update(value);
                }
            }
        }
        JSONObject rulesJson = json.optJSONObject("rules");
        if (rulesJson != null) {
            Iterator<String> names = rulesJson.keys();
            while (names.hasNext()) {
                String name = names.next();
                JSONObject value = rulesJson.optJSONObject(name);
                if (value != null) {
                    // A name with no rule gets a new one, which from then on hides the registry's
                    // rule of that name. On an existing rule, current params are kept and only the
                    // given keys are overwritten.
                    MonitorRule rule = rules.get(name);
                    if (rule == null) {
                        rule = new MonitorRule(name);
                        rules.put(name, rule);
                    }
                    rule.update(value);
                }
            }
        }
    }
}
