/*
 * ReportUploadTask stores a ReportData as a row of report_data through the ReportDao of
 * AppContext.appLifeHouseKeeper and records the row id in the data. The row's columns come from
 * AppContext.init, the device id and the report itself. ReportDispatcher hands each existing file
 * to the uploader set in ListReporter. Files the uploader refuses wait in a pending list, which a
 * newly set uploader receives at once.
 */
package com.tds.bugly.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 47: a report is stored as a DB record; listed report files are handed to the uploader. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void uploadTaskStoresTheReportAndItsRowId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, "app-7", "2.0.1");
        ReportData data = new ReportData("crash", "k1", new JSONObject().put("stage", "lobby"));

        new ReportUploadTask(data).run();

        // An id above 0 shows the insert happened, since SQLite row ids start at 1.
        assertTrue(data.getRecordId() > 0);
        ReportDao dao = AppContext.appLifeHouseKeeper.getReportDao();
        assertEquals(1, dao.count("crash"));
        try (Cursor c = dao.getReadableDatabase().rawQuery(
                "SELECT app_id, device_id, app_version, report_key, params FROM report_data WHERE _id = ?",
                new String[]{String.valueOf(data.getRecordId())})) {
            assertTrue(c.moveToFirst());
            assertEquals("app-7", c.getString(0));
            // The device id column holds DeviceInfoProvider's id for the same application.
            assertEquals(DeviceInfoProvider.getDeviceId(app), c.getString(1));
            assertEquals("2.0.1", c.getString(2));
            assertEquals("k1", c.getString(3));
            // The params column holds the report's JSON object as text.
            assertEquals("lobby", new JSONObject(c.getString(4)).getString("stage"));
        }

        // This static keeper stays null for later tests in the same JVM.
        AppContext.appLifeHouseKeeper = null;
        int stored = data.getRecordId();
        new ReportUploadTask(data).run();
        assertEquals("no keeper: nothing stored, id kept", stored, data.getRecordId());
    }

    @Test
    public void dispatchUploadsExistingFilesAndQueuesTheRefusedOnes() throws Exception {
        File a = tmp.newFile("a.zip");
        File b = tmp.newFile("b.zip");
        String missing = new File(tmp.getRoot(), "gone.zip").getPath();
        List<String> uploaded = new ArrayList<>();
        // The uploader's return value means accepted: b.zip is refused, and every other file is
        // recorded and accepted.
        ListReporter.setUploader(f -> !f.getName().equals("b.zip") && uploaded.add(f.getName()));

        // Of the four entries, the missing path and the null are skipped, a.zip is accepted, and
        // b.zip is refused and queued.
        ReportDispatcher.dispatch(Arrays.asList(a.getPath(), missing, null, b.getPath()));

        assertEquals(Arrays.asList("a.zip"), uploaded);
        assertEquals(Arrays.asList(b.getPath()), ListReporter.getPending());

        // Setting a new uploader immediately retries the pending b.zip, which empties the queue.
        ListReporter.setUploader(f -> uploaded.add(f.getName()));
        assertEquals(Arrays.asList("a.zip", "b.zip"), uploaded);
        assertTrue(ListReporter.getPending().isEmpty());
    }
}
