/*
 * Resolves a MonitorItem by tag from ConfigRegistry, creating a fresh one when the registry
 * returns null.
 */
package com.tds.bugly.proguard;

final class ItemResolver {
    public static MonitorItem getOrCreateItem(String tag) {
        ConfigRegistry instance = ConfigRegistry.RegistryHolder.getInstance();
        MonitorItem item = instance.getItem(tag);
        return item == null ? new MonitorItem(tag) : item;
    }
}
