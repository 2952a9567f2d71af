/*
 * Holds crash-reporting settings plus the crash and upload listeners, with every accessor
 * synchronized on the instance so values read and written from different threads stay consistent.
 * Most private fields have no setter in this class and keep their initial values, so their
 * deprecated getters return those defaults. The stack, trace and ANR-trace flags start true and
 * can only be set to true here.
 */
package com.tds.bugly.proguard;

import com.tds.feedback.eup.CrashHandleListener;
import com.tds.feedback.upload.UploadHandleListener;

import java.util.Locale;

public final class CrashConfig
{

    private int dayLimit = 10;
    private boolean merged = false;
    /**
     * Package-private so classes in this package can set it directly; it starts from the shared
     * default in CrashConfigDefaults.
     */
    int sampleRate = CrashConfigDefaults.DEFAULT_SAMPLE_RATE;
    private String tag = null;
    private boolean extraEnabled = false;
    private String extraTag = null;
    private int mergeLimit = CrashConfigDefaults.DEFAULT_MERGE_LIMIT;
    private int extraLimit = CrashConfigDefaults.DEFAULT_EXTRA_LIMIT;
    private boolean traceEnabled = true;
    private boolean stackEnabled = true;
    private boolean catchAnrTrace = true;

    /**
     * Package-private with no accessor in this class; it starts false.
     */
    boolean nativeEnabled = false;


    private boolean mergeEnabled = true;
    private int maxCount = 31;
    private boolean legacyEnabled = true;
    private boolean enabled = true;
    private CrashExtraConfig extraConfig = null;
    private CrashHandleListener crashListener = null;
    private UploadHandleListener uploadListener = null;

    /**
     * Stored under the instance lock; passing null clears any previously set listener.
     */
    public synchronized void setCrashListener(CrashHandleListener crashListener)
    {
        this.crashListener = crashListener;
    }

    public synchronized CrashHandleListener getCrashListener()
    {
        return crashListener;

    }

    public synchronized void setUploadListener(UploadHandleListener uploadListener)
    {
        this.uploadListener = uploadListener;
    }

    public synchronized UploadHandleListener getUploadListener()
    {
        return uploadListener;
    }

    /**
     * The private field is never reassigned in this class, so this returns true.
     */
    public synchronized boolean isEnabled()
    {
        return enabled;
    }

    @Deprecated
    public synchronized boolean isMergeEnabled()
    {
        return mergeEnabled;
    }

    @Deprecated
    public synchronized int getDayLimit()
    {
        return dayLimit;
    }

    @Deprecated
    public synchronized boolean isMerged()
    {
        return merged;
    }

    @Deprecated
    public synchronized String getTag()
    {
        return tag;
    }

    @Deprecated
    public synchronized boolean isExtraEnabled()
    {
        return extraEnabled;
    }

    @Deprecated
    public synchronized int getMergeLimit()
    {
        return mergeLimit;
    }

    @Override
    public synchronized String toString()
    {
        try
        {
            // Locale.US keeps digit formatting independent of the device locale; with defaults
            // this yields [ODay:10,isMerged:false,tag:null].
            return String.format(Locale.US, "[ODay:%d,isMerged:%b,tag:%s]", dayLimit, merged, tag);
        } catch (Throwable t)
        {
            // The stack trace is printed only when ExceptionFilter.handle returns false; either
            // way the method falls through to "error".
            if (!ExceptionFilter.handle(t))
            {
                t.printStackTrace();
            }
        }
        return "error";
    }

    @Deprecated
    public synchronized String getExtraTag()
    {
        return extraTag;
    }

    @Deprecated
    public synchronized int getExtraLimit()
    {
        return extraLimit;
    }

    public synchronized boolean isStackEnabled()
    {
        return stackEnabled;
    }

    public synchronized void enableStack()
    {
        this.stackEnabled = true;
    }

    public synchronized boolean isTraceEnabled()
    {
        return traceEnabled;
    }

    public synchronized void enableTrace()
    {
        this.traceEnabled = true;
    }

    public synchronized boolean isEnableCatchAnrTrace()
    {
        return catchAnrTrace;
    }

    public synchronized void enableCatchAnrTrace()
    {
        this.catchAnrTrace = true;
    }

    @Deprecated
    public synchronized int getMaxCount()
    {
        return maxCount;
    }

    @Deprecated
    public synchronized boolean isLegacyEnabled()
    {
        return legacyEnabled;
    }
}
