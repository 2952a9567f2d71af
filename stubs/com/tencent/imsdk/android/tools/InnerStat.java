// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.tools.InnerStat (IMSDK is not served): IMSDK's own usage stat, logged here.
package com.tencent.imsdk.android.tools;

import android.content.Context;

import com.tencent.imsdk.android.tools.log.IMLogger;

/**
 * IMSDK reports which adapter versions and methods are used. The stand-in has nowhere to send
 * that, so reportEvent writes the event to the log.
 */
public class InnerStat {
    private final String mModuleVersion;
    private final String mSdkVersion;
    private final String mMethod;

    private InnerStat(String moduleVersion, String sdkVersion, String method) {
        mModuleVersion = moduleVersion;
        mSdkVersion = sdkVersion;
        mMethod = method;
    }

    public void reportEvent() {
        IMLogger.d("stat event: method " + mMethod + ", module version " + mModuleVersion
                + ", channel SDK version " + mSdkVersion);
    }

    public static class Builder {
        private final String mModuleVersion;
        private final String mSdkVersion;
        private String mMethod;

        /** Every adapter builds one with its context, which is recorded in IMSDKContext. */
        public Builder(Context ctx, String moduleVersion, String sdkVersion) {
            IMSDKContext.record(ctx);
            mModuleVersion = moduleVersion;
            mSdkVersion = sdkVersion;
        }

        public Builder setMethod(String method) {
            mMethod = method;
            return this;
        }

        public InnerStat create() {
            return new InnerStat(mModuleVersion, mSdkVersion, mMethod);
        }
    }
}
