/*
 * Answers getInstance with one shared object whose getters return the static fields, which
 * VivoGameSDKTest sets to choose what the SDK reads.
 */
package com.vivo.vivogamesdk;

/** Test double of the ROM helper that VivoGameSDK finds by reflection on vivo phones. */
public class VivoSDKUtil {
    static String version = "V1.2.0";
    static volatile int level = 2;
    static int temperature = 41;
    private static final VivoSDKUtil INSTANCE = new VivoSDKUtil();

    public static VivoSDKUtil getInstance() { return INSTANCE; }
    public String getSDKVersion() { return version; }
    public int getFreqLimitLevel() { return level; }
    public int getPhoneTemperature() { return temperature; }
}
