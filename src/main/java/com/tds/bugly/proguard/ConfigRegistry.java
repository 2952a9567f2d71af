/*
 * A chain of item providers that answers lookups by key. getItem and getRule ask each provider in
 * registration order and return the first non-null answer, or null when none answers. The single
 * shared instance lives in RegistryHolder. Providers added later go after the three built-in ones,
 * so they cannot override a key those already answer.
 */
package com.tds.bugly.proguard;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The item providers, asked in the order they were registered. The memory, looper and traffic
 * providers are registered from the start.
 */
public final class ConfigRegistry {

    /**
     * Copy-on-write, so lookups iterate a snapshot while register runs on another thread, with no
     * locks.
     */
    private final CopyOnWriteArrayList<ItemProvider> providers = new CopyOnWriteArrayList<>();

    ConfigRegistry() {
        providers.add(new MemoryItemProvider());
        providers.add(new LooperItemProvider());
        providers.add(new TrafficItemProvider());
    }

    public void register(ItemProvider provider) {
        // addIfAbsent compares with equals, so registering the same provider twice keeps one entry
        // at its first position.
        providers.addIfAbsent(provider);
    }

    public MonitorItem getItem(String key) {
        // For example, if the memory provider returns null for a key and the looper provider
        // returns an item, the looper's item is returned and the traffic provider is never asked.
        for (ItemProvider provider : providers) {
            MonitorItem item = provider.getItem(key);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    public MonitorRule getRule(String key) {
        for (ItemProvider provider : providers) {
            MonitorRule rule = provider.getRule(key);
            if (rule != null) {
                return rule;
            }
        }
        return null;
    }

    public static final class RegistryHolder {
        /**
         * Created when RegistryHolder is first used. The JVM initializes a class once and
         * thread-safely, so every caller gets the same registry.
         */
        private static final ConfigRegistry INSTANCE = new ConfigRegistry();

        private RegistryHolder() {
        }

        public static ConfigRegistry getInstance() {
            return INSTANCE;
        }
    }
}
