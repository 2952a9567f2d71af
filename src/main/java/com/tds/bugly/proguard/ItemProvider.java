package com.tds.bugly.proguard;

/**
 * Each method returns null for keys the provider does not know.
 */
public interface ItemProvider {

    /*
    * 为指定 key 的项目提供实例
    * 如果为空则返回 null	*/
    MonitorItem getItem(String key);

    /*
    * 为指定 key 的规则提供实例
    * 如果为空则返回 null	*/
    MonitorRule getRule(String key);
}
