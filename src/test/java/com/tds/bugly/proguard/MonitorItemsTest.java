/*
 * Plain JUnit checks of the monitor item lookup. ItemResolver.getOrCreateItem maps an exact,
 * case-sensitive name to a newly built preset item, some of them subclasses. An unknown name gets
 * a new, disabled MonitorItem carrying the name as given. ConfigRegistry asks the preset provider
 * first and only then the registered ones, and answers null when none does.
 */
package com.tds.bugly.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 44 (plain JUnit): the memory, looper and traffic providers supply preset items; the resolver falls back to a new, disabled item. */
public class MonitorItemsTest {

    @Test
    public void resolverHandsOutThePresetItemOfEachMonitor() {
        MonitorItem hprof = ItemResolver.getOrCreateItem("java_memory_ceiling_hprof");
        MonitorItem value = ItemResolver.getOrCreateItem("java_memory_ceiling_value");
        assertEquals(2, hprof.maxReportNum);
        assertEquals(3, value.maxReportNum);
        assertEquals(85, value.threshold);
        assertEquals(0.1f, value.eventSampleRatio, 0f);
        assertEquals(150, ItemResolver.getOrCreateItem("big_bitmap").threshold);
        assertTrue(ItemResolver.getOrCreateItem("fd_leak") instanceof FdLeakItem);
        assertEquals(800, ItemResolver.getOrCreateItem("fd_leak").threshold);
        assertTrue(ItemResolver.getOrCreateItem("native_memory") instanceof NativeMemoryItem);
        assertEquals(10, ItemResolver.getOrCreateItem("activity_leak").maxReportNum);
        assertEquals(200, ItemResolver.getOrCreateItem("looper_stack").threshold);
        assertEquals(3000, ItemResolver.getOrCreateItem("work_thread_lag").threshold);
        MonitorItem traffic = ItemResolver.getOrCreateItem("traffic_detail");
        assertTrue(traffic instanceof TrafficDetailItem);
        assertEquals(1.0f, traffic.eventSampleRatio, 0f);
        assertFalse("presets are off until the remote config turns them on", traffic.isEnabled());
        // Every call builds a new instance, so changing a returned item never alters later
        // lookups.
        assertNotSame(traffic, ItemResolver.getOrCreateItem("traffic_detail"));

        // Names match case-sensitively: "Looper_Stack" is not "looper_stack", so it falls back to
        // a plain MonitorItem.
        MonitorItem unknown = ItemResolver.getOrCreateItem("Looper_Stack");
        assertEquals(MonitorItem.class, unknown.getClass());
        assertEquals("Looper_Stack", unknown.name);
        assertFalse(unknown.isEnabled());
    }

    @Test
    public void registeredProvidersAreAskedAfterThePresetsAndOnlyOnce() {
        ConfigRegistry registry = new ConfigRegistry();
        MonitorRule rule = new MonitorRule("battery");
        MonitorItem mine = new MonitorItem("looper_stack");
        ItemProvider provider = new ItemProvider() {
            @Override
            public MonitorItem getItem(String key) {
                // The provider answers for two names, one of which the presets already cover.
                return "looper_stack".equals(key) || "battery".equals(key) ? mine : null;
            }

            @Override
            public MonitorRule getRule(String key) {
                return "battery".equals(key) ? rule : null;
            }
        };
        registry.register(provider);
        registry.register(provider);

        // Because the presets answer first, the provider's item for looper_stack is never
        // returned.
        assertTrue("the preset provider answers first", registry.getItem("looper_stack") instanceof LooperStackItem);
        assertSame(mine, registry.getItem("battery"));
        assertSame(rule, registry.getRule("battery"));
        assertNull(registry.getItem("nothing"));
        // Neither the presets nor the provider have a rule under looper_stack.
        assertNull(registry.getRule("looper_stack"));
    }
}
