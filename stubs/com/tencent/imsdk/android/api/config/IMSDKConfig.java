// Stand-in for Tencent IMSDK's com.tencent.imsdk.android.api.config.IMSDKConfig (IMSDK is not served): reads the app's manifest <meta-data>.
package com.tencent.imsdk.android.api.config;

import com.tencent.imsdk.android.tools.IMSDKContext;
import com.tencent.imsdk.android.tools.T;

/**
 * IMSDK looks a key up in its remote config first and then in the manifest. There is no remote
 * config here, so configKey is not used and the value comes from the {@code <meta-data>} named
 * metaDataKey of the application recorded in IMSDKContext.
 */
public class IMSDKConfig {

    /** The meta-data value as text, or null when it is absent. */
    public static String getOrMetaData(String configKey, String metaDataKey) {
        return T.Meta.readFromApplication(IMSDKContext.getAppContext(), metaDataKey, null);
    }

    public static String getOrMetaData(String configKey, String metaDataKey, String defaultValue) {
        return T.Meta.readFromApplication(IMSDKContext.getAppContext(), metaDataKey, defaultValue);
    }

    /** A boolean meta-data (or the text "true"/"false"); defaultValue when absent. */
    public static boolean getOrMetaData(String configKey, String metaDataKey, boolean defaultValue) {
        String value = T.Meta.readFromApplication(IMSDKContext.getAppContext(), metaDataKey, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }
}
