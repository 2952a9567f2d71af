/*
 * Runnable that calls the fetcher's doLoadConfig with MODE_DELAYED, so a delayed load can be
 * queued on a scheduler.
 */
package com.tds.bugly.proguard;

public final class DelayedLoadTask implements Runnable
{

    final ConfigFetcher fetcher;

    public DelayedLoadTask(ConfigFetcher configFetcher)
    {
        this.fetcher = configFetcher;
    }

    @Override
    public final void run()
    {
        this.fetcher.doLoadConfig(ConfigLoader.LoadMode.MODE_DELAYED);
    }
}
