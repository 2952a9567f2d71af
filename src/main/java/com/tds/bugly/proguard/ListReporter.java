/*
 * A static, lock-guarded queue of report file paths. report offers each existing file to the
 * current uploader and keeps the paths it could not deliver. setUploader retries that queue as
 * soon as a non-null uploader arrives. All methods synchronize on the class, so uploads run while
 * that lock is held.
 */
package com.tds.bugly.proguard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands report files to the uploader that was set. Files that do not exist are skipped; without an
 * uploader the files wait in the queue until one is set.
 */
public final class ListReporter {

    /** Uploads one report file; returns true when it was accepted. */
    public interface Uploader {
        boolean upload(File file);
    }

    private static Uploader uploader;
    private static final List<String> pending = new ArrayList<>();

    private ListReporter() {
    }

    public static synchronized void setUploader(Uploader newUploader) {
        uploader = newUploader;
        if (newUploader != null && !pending.isEmpty()) {
            // The queue is copied and cleared before the retry, because report adds failures back
            // into the same list. Paths that fail again reappear once, and files deleted in the
            // meantime drop out.
            List<String> queued = new ArrayList<>(pending);
            pending.clear();
            report(queued);
        }
    }

    public static synchronized List<String> getPending() {
        // Returns a copy, so callers cannot change the queue outside the lock.
        return new ArrayList<>(pending);
    }

    public static synchronized void report(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            if (path == null) {
                continue;
            }
            File file = new File(path);
            if (!file.exists()) {
                LogHolder.logger.i("RMonitor_report", "skip missing report ", path);
                continue;
            }
            // A missing uploader and an upload that returns false are both treated as not
            // delivered.
            if (uploader == null || !uploader.upload(file)) {
                // The contains check keeps the queue free of duplicates, so a path reported twice
                // is queued once.
                if (!pending.contains(path)) {
                    pending.add(path);
                }
            }
        }
    }
}
