/*
 * Checks the Parcelable beans of this package by writing each one to a Parcel and reading it back
 * with its CREATOR. The checks cover every field kind: scalars, lists, maps holding null values,
 * byte arrays and extras. roundTrip also demands that the reader consume exactly what the writer
 * produced, so a write and read that differ in field order or count fail there. The last test
 * covers the putExtra and getExtra rules and the crash-time ordering of CrashDetailBean.
 */
package com.tds.bugly.proguard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.tds.bugly.crashreport.biz.UserInfoBean;
import com.tds.bugly.crashreport.common.info.PlugInBean;
import com.tds.bugly.crashreport.crash.CrashDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 42: the crash and user beans travel through a Parcel; crash beans sort by crash time and carry extras. */
@RunWith(RobolectricTestRunner.class)
public class BuglyBeansTest {

    private static <T> T roundTrip(Parcelable bean, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            bean.writeToParcel(parcel, 0);
            // Rewinds to the start; without this the creator would begin reading at the end of the
            // written data.
            parcel.setDataPosition(0);
            T copy = creator.createFromParcel(parcel);
            // If the read side skipped or added a field, the read position would stop short of, or
            // run past, the written size.
            assertEquals("whole parcel read back", parcel.dataSize(), parcel.dataPosition());
            return copy;
        } finally {
            // Recycling in finally returns the Parcel to the pool even when the creator or an
            // assertion throws.
            parcel.recycle();
        }
    }

    @Test
    public void crashBeanKeepsItsFieldsMapsAndPluginsThroughAParcel() {
        CrashDetailBean bean = new CrashDetailBean();
        bean.crashTime = 1234L;
        bean.isNativeCrash = true;
        bean.stackTrace = "at Foo.bar";
        bean.logLines = Arrays.asList("l1", "l2");
        bean.customInfo = Collections.singletonMap("level", "7");
        Map<String, PlugInBean> plugins = new HashMap<>();
        plugins.put("gcloud", new PlugInBean("gcloud", "2.1", "u-1"));
        // A null value under a present key checks that the entry itself survives and is not
        // dropped.
        plugins.put("gone", null);
        bean.plugInInfos = plugins;
        bean.rawDump = new byte[]{1, 2, 3};
        bean.patchInfo = "p9";
        bean.putExtra("scene", "lobby");
        bean.sceneTags = Collections.singletonMap("mode", "race");

        CrashDetailBean copy = roundTrip(bean, CrashDetailBean.CREATOR);

        assertEquals(bean.uuid, copy.uuid);
        assertEquals(1234L, copy.crashTime);
        assertTrue(copy.isNativeCrash);
        assertFalse(copy.isAnr);
        assertEquals("at Foo.bar", copy.stackTrace);
        assertEquals(bean.logLines, copy.logLines);
        assertEquals("7", copy.customInfo.get("level"));
        assertEquals("2.1", copy.plugInInfos.get("gcloud").plugInVersion);
        assertTrue(copy.plugInInfos.containsKey("gone"));
        assertNull(copy.plugInInfos.get("gone"));
        // sceneInfo was never set, and the copy holds null, not an empty map.
        assertNull("a null map stays null", copy.sceneInfo);
        assertArrayEquals(new byte[]{1, 2, 3}, copy.rawDump);
        assertEquals("p9", copy.patchInfo);
        assertEquals("lobby", copy.getExtra("scene"));
        assertEquals("race", copy.sceneTags.get("mode"));
        assertEquals(-1L, copy.dumpSize);
    }

    @Test
    public void userBeanKeepsItsFieldsThroughAParcel() {
        UserInfoBean bean = new UserInfoBean();
        bean.id = 99;
        bean.type = 2;
        bean.processName = "com.game";
        bean.isCrashed = true;
        bean.pid = 321;
        bean.extraInfo = Collections.singletonMap("rom", "miui");
        bean.versionName = "1.2.3";
        bean.dumpType = 4;
        bean.sceneInfo = new HashMap<>();

        UserInfoBean copy = roundTrip(bean, UserInfoBean.CREATOR);

        // The id 99 set above comes back as 0, so id is not among the fields the parcel carries.
        assertEquals(0, copy.id);
        assertEquals(2, copy.type);
        assertEquals("com.game", copy.processName);
        assertTrue(copy.isCrashed);
        assertEquals(321, copy.pid);
        assertNull(copy.customInfo);
        assertEquals("miui", copy.extraInfo.get("rom"));
        assertEquals("1.2.3", copy.versionName);
        assertEquals(4, copy.dumpType);
        // An empty map comes back empty, not null, so empty and unset maps stay distinct.
        assertTrue(copy.sceneInfo.isEmpty());
    }

    @Test
    public void extrasIgnoreEmptyKeysAndBeansSortByCrashTime() {
        CrashDetailBean bean = new CrashDetailBean();
        assertNull(bean.getExtra("k"));
        bean.putExtra("", "x");
        bean.putExtra(null, "x");
        // Both the empty and the null key are dropped before any map is created, so extras is
        // still null.
        assertNull("empty keys make no map", bean.extras);
        bean.putExtra("k", null);
        // A null value is stored as an empty string. A present key therefore reads "" while an
        // absent key reads null.
        assertEquals("", bean.getExtra("k"));
        assertNull(bean.getExtra("other"));

        List<CrashDetailBean> beans = new ArrayList<>();
        // Crash times 300, 100, 200 sort ascending to 100, 200, 300.
        for (long t : new long[]{300L, 100L, 200L}) {
            CrashDetailBean b = new CrashDetailBean();
            b.crashTime = t;
            beans.add(b);
        }
        Collections.sort(beans);
        assertEquals(100L, beans.get(0).crashTime);
        assertEquals(300L, beans.get(2).crashTime);
        // compareTo(null) returns 1, so a bean orders after null instead of throwing.
        assertEquals(1, beans.get(0).compareTo(null));
    }
}
