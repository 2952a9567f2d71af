/*
 * Holds one shared MonitorConfig and fills it through a loader, either when asked or lazily on the
 * first lookup. loadConfig posts the work to the handler's looper when a handler is set and the
 * caller is on another thread, and otherwise runs it inline. doLoadConfig uses the injected loader
 * if present, else the HTTP loader, and then notifies listeners. getItem and getRule first run a
 * one-time HTTP load while the loaded flag is still false. Both paths share that flag, so once
 * either one sets it the lazy load is skipped.
 */
package com.tds.bugly.proguard;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ConfigFetcher implements Handler.Callback {

    public final MonitorConfig config = new MonitorConfig();

    /**
     * Injected from outside this class; when non-null, doLoadConfig uses it in place of
     * httpLoader.
     */
    ConfigLoader loader = null;
    final HttpConfigLoader httpLoader = new HttpConfigLoader();
    public Handler handler = null;
    private boolean loaded = false;
    /**
     * A copy-on-write set lets listeners be added or removed while doLoadConfig is iterating over
     * it.
     */
    final CopyOnWriteArraySet<ConfigListener> listeners = new CopyOnWriteArraySet<>();

    public static final class SingletonHolder {
        private static final ConfigFetcher instance = new ConfigFetcher();

        public static ConfigFetcher getInstance() {
            return instance;
        }
    }

    public static ConfigFetcher getInstance() {
        return SingletonHolder.getInstance();
    }

    protected ConfigFetcher() {

    }

    public final void setRemoteUrl(String url) {
        httpLoader.setUrl(url);
    }

    public final void setRemoteParams(ReportParams params) {
        httpLoader.reportParams = params;
    }

    public final void loadConfig(int mode) {
        Runnable runnable = new Runnable() {
            @Override 
            public final void run() {
                doLoadConfig(mode);
            }
        };
        Handler handler = this.handler;
        // Posting happens only across threads; with no handler, or on the looper thread itself,
        // the load finishes before loadConfig returns.
        if (handler != null && handler.getLooper().getThread() != Thread.currentThread()) {
            LogHolder.logger.d("RMonitor_config_fetcher", "load config in specified thread.");
            handler.post(runnable);
            return;
        }
        LogHolder.logger.d("RMonitor_config_fetcher", "load config in current thread.");
        runnable.run();
    }

    /**
     * The first lookup triggers a synchronous HTTP load before the config is read, unless a config
     * has already been loaded.
     */
    public final MonitorItem getItem(String name) {
        if (needsLoad()) {
            loadOnce();
        }
        return config.getItem(name);
    }

    public final MonitorRule getRule(String name) {
        if (needsLoad()) {
            loadOnce();
        }
        return config.getRule(name);
    }

    public final boolean needsLoad() {
        return !loaded;
    }

    public final void loadOnce() {
        if (loaded)
            return;
        // Set before the request, so a failing HTTP load is logged once and later lookups do not
        // retry it.
        loaded = true;
        try {
            httpLoader.loadInto(config);
        } catch (Throwable e) {
            LogHolder.logger.exception("RMonitor_config_fetcher", e);
        }
    }

    final void doLoadConfig(int mode) {
        ConfigLoader activeLoader;
        ConfigLoader preferredLoader = this.loader;
        if (preferredLoader != null) {
            activeLoader = preferredLoader;
        } else {
            activeLoader = this.httpLoader;
        }
        if (activeLoader == null) {
            LogHolder.logger.i("RMonitor_config_fetcher", "load config fail for loader is null");
            return;
        }
        LogHolder.logger.d("RMonitor_config_fetcher", "load config now.");
        try {
            activeLoader.load(this.config, mode);
            // Reached only when load returns normally; a thrown error skips both the flag and the
            // listener calls.
            loaded = true;
            for (ConfigListener listener : this.listeners) {
                listener.onConfigLoaded(this.config);
            }
        } catch (Throwable e) {
            LogHolder.logger.exception("RMonitor_config_fetcher", e);
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {

        return true;
    }
}
