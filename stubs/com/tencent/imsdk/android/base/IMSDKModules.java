// Stand-in for Tencent IMSDK's module loader (IMSDK is not served): the host's part that builds a
// channel adapter by its class name with its (Context) constructor, and keeps the game's current
// activity (T.mGlobalActivityUpToDate) up to date.
package com.tencent.imsdk.android.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.tencent.imsdk.android.tools.IMSDKContext;
import com.tencent.imsdk.android.tools.T;
import com.tencent.imsdk.android.tools.log.IMLogger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class IMSDKModules {
    private static final Map<String, Object> modules = new HashMap<>();

    /** What the game does first: hands IMSDK its activity. */
    public static synchronized void initialize(Activity activity) {
        modules.clear();
        IMSDKContext.record(activity);
        T.mGlobalActivityUpToDate = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { T.mGlobalActivityUpToDate = a; }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { T.mGlobalActivityUpToDate = a; }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    /**
     * The adapter of a module ("stat", "push", "login", "webView", ...) for a channel ("AppsFlyer", "VNG",
     * ...): com.tencent.imsdk.android.<module lower-case>.<channel lower-case>.<Channel><Module>, built once
     * with the application context. Null when the channel has no adapter.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <M> M getModule(String module, String channel, Context context) {
        String name = String.format(Locale.ROOT, "com.tencent.imsdk.android.%s.%s.%s%s", module.toLowerCase(Locale.ROOT),
                channel.toLowerCase(Locale.ROOT), channel,
                module.substring(0, 1).toUpperCase(Locale.ROOT) + module.substring(1));
        Object adapter = modules.get(name);
        if (adapter == null) {
            try {
                adapter = Class.forName(name).getDeclaredConstructor(Context.class)
                        .newInstance(context.getApplicationContext());
                modules.put(name, adapter);
            } catch (ReflectiveOperationException e) {
                IMLogger.e("no module " + name + ": " + (e.getCause() != null ? e.getCause() : e));
                return null;
            }
        }
        return (M) adapter;
    }
}
