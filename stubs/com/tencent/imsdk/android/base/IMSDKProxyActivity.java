// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.base.IMSDKProxyActivity (IMSDK is not served): an activity that runs a callback.
package com.tencent.imsdk.android.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Channel SDKs that need an Activity run inside this one: registerLifeCycle keeps the callback
 * and starts the activity, which passes its create, activity-result and destroy events to it.
 * The app's manifest must declare it as an {@code <activity>}.
 */
public class IMSDKProxyActivity extends Activity {
    private static final String EXTRA_CALLBACK_ID = "com.tencent.imsdk.android.base.IMSDKProxyActivity.callbackId";
    private static final AtomicInteger sNextId = new AtomicInteger();
    private static final Map<Integer, LifeCycleCallback> sCallbacks = new ConcurrentHashMap<>();

    private LifeCycleCallback mCallback;
    private int mCallbackId;

    /** What a channel does inside the proxy activity. */
    public abstract static class LifeCycleCallback {
        /** The proxy activity was created; the channel starts its UI with it. */
        protected abstract void onActivityCreate(Bundle savedInstanceState, Activity activity);

        /** An activity the channel started answered; returns whether the callback consumed it. */
        protected boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }

        /** The proxy activity is being destroyed. */
        protected void onActivityDestroy() {
        }
    }

    /**
     * Starts a proxy activity from context (as a new task when context is not an Activity) that
     * will call callback. Throws what startActivity throws, e.g. when the activity is not declared.
     */
    public static void registerLifeCycle(Context context, LifeCycleCallback callback) {
        int id = sNextId.incrementAndGet();
        sCallbacks.put(id, callback);
        Intent intent = new Intent(context, IMSDKProxyActivity.class).putExtra(EXTRA_CALLBACK_ID, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            sCallbacks.remove(id);
            throw e;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCallbackId = getIntent().getIntExtra(EXTRA_CALLBACK_ID, 0);
        mCallback = sCallbacks.get(mCallbackId);
        if (mCallback == null) {
            // Started without a registered callback (or after it was done): nothing to run.
            finish();
            return;
        }
        mCallback.onActivityCreate(savedInstanceState, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mCallback != null) {
            // An unconsumed result needs nothing more from the proxy.
            mCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCallback != null) {
            sCallbacks.remove(mCallbackId);
            LifeCycleCallback callback = mCallback;
            mCallback = null;
            callback.onActivityDestroy();
        }
    }
}
