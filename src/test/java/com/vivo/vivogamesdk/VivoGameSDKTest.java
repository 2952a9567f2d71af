/*
 * Tests VivoGameSDK with VivoSDKUtil in this test package supplying the version, level and
 * temperature through static fields. The singleton and those fields are reset before and after
 * every test, so a registration or a changed version cannot carry over into the next test.
 */
package com.vivo.vivogamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VivoGameSDKTest {
    @Before
    @After
    public void freshSdk() {
        // unregisterGame runs only when an instance exists, because getInstance would otherwise
        // create one just to tear it down; the static fields are then restored.
        if (ReflectionHelpers.getStaticField(VivoGameSDK.class, "instance") != null) {
            VivoGameSDK.getInstance().unregisterGame();
        }
        ReflectionHelpers.setStaticField(VivoGameSDK.class, "instance", null);
        VivoSDKUtil.version = "V1.2.0";
        VivoSDKUtil.temperature = 41;
    }

    @Test
    public void availabilityComparesTheVersion() {
        VivoGameSDK sdk = VivoGameSDK.getInstance();
        // The required version is compared with the helper's V1.2.0: equal or lower passes and
        // higher fails, while a string without the V prefix, or null, is refused.
        assertTrue(sdk.isAvailable("V1.1.9"));
        assertTrue(sdk.isAvailable("V1.2.0"));
        assertFalse(sdk.isAvailable("V1.3.0"));
        assertFalse(sdk.isAvailable("1.1.0"));
        assertFalse(sdk.isAvailable(null));

        // Dropping the instance makes the next getInstance build a new one, which sees the null
        // helper version and offers nothing.
        ReflectionHelpers.setStaticField(VivoGameSDK.class, "instance", null);
        VivoSDKUtil.version = null;
        assertFalse(VivoGameSDK.getInstance().isAvailable("V1.0.0"));
    }

    @Test
    public void registeredGameHearsLevelChangesAndReadsTemperature() throws Exception {
        VivoGameSDK sdk = VivoGameSDK.getInstance();
        // Before registration the temperature is -1, and registration fails with a null callback
        // or with a version above the helper's.
        assertEquals(-1, sdk.getPhoneTemperature());
        assertFalse(sdk.registerGame("V1.1.0", null));
        assertFalse(sdk.registerGame("V9.0.0", level -> { }));

        List<Integer> levels = new CopyOnWriteArrayList<>();
        VivoSDKUtil.level = 2;
        assertTrue(sdk.registerGame("V1.1.0", levels::add));
        // The level is delivered asynchronously, so the list is a CopyOnWriteArrayList and the
        // test polls it for up to five seconds.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        while (levels.isEmpty() && System.nanoTime() < end) Thread.sleep(20);
        assertEquals(List.of(2), levels);
        assertEquals(41, sdk.getPhoneTemperature());
        // A negative reading comes back as -1, and after unregisterGame the temperature is -1 as
        // well.
        VivoSDKUtil.temperature = -5;
        assertEquals(-1, sdk.getPhoneTemperature());

        sdk.unregisterGame();
        assertEquals(-1, sdk.getPhoneTemperature());
    }
}
