package com.tds.bugly.proguard;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread for the library's delayed work.
 */
public final class TaskScheduler {

    private static Handler handler;

    private TaskScheduler() {
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("RMonitor_task");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void post(Runnable task) {
        handler().post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        handler().postDelayed(task, delayMillis);
    }
}
