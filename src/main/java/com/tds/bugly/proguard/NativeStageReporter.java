/*
 * Forwards the latest stage string to the native crash handler in batches. The first change while
 * nothing is pending schedules one update 10 seconds later, and further changes in that window
 * only overwrite the stored stage. When the task runs it sends whatever stage is current, then
 * clears posted so the next change schedules again.
 */
package com.tds.bugly.proguard;

import android.text.TextUtils;

import com.tds.bugly.crashreport.crash.jni.NativeCrashHandler;

public final class NativeStageReporter implements StageSetter
{
    private StageUpdateTask stageTask = null;

    boolean posted = false;

    String stage = null;

    @Override
    public final void setStage(String stage)
    {
        // TextUtils.equals is null-safe, so repeating the same stage, including null, is ignored.
        if (TextUtils.equals(this.stage, stage))
        {
            return;
        }
        this.stage = stage;
        if (!this.posted)
        {
            if (this.stageTask == null)
            {
                this.stageTask = new StageUpdateTask();
            }
            this.posted = true;
            TaskScheduler.postDelayed(this.stageTask, 10000L);
        }
    }

    final class StageUpdateTask implements Runnable
    {
        private StageUpdateTask()
        {

        }

        @Override
        public final void run()
        {
            NativeCrashHandler instance = NativeCrashHandler.getInstance();
            if (instance != null)
            {
                instance.setStage(NativeStageReporter.this.stage);
            }
            NativeStageReporter.this.posted = false;
        }
    }
}
