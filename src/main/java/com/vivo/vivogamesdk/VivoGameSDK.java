/*
 * Wraps a device-side VivoSDKUtil class, reached through reflection, so a game can read the phone
 * temperature and be told when the frequency limit level changes. The lazily built singleton
 * resolves that class and its methods once. isAvailable compares the device SDK version with the
 * version the caller asks for. registerGame stores a callback and starts a polling task on a
 * single background thread, which runs while isRegisterGame stays true; unregisterGame clears that
 * flag to end it. getPhoneTemperature answers only while a game is registered.
 */
package com.vivo.vivogamesdk;

import android.os.SystemProperties;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VivoGameSDK {
    /**
     * Logging switch read once from a system property when the class loads; every debug log line
     * checks it.
     */
    private static final boolean DEBUG = SystemProperties.getBoolean("persist.sys.log.ctrl", false);
    private static final String TAG = "VivoGameSDK";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile VivoGameSDK instance = null;
    private GameEngineCallBack mCallBack;
    private String SDKVersion = null;
    /**
     * volatile because the polling thread reads it in its loop condition while registerGame and
     * unregisterGame write it on caller threads.
     */
    private volatile boolean isRegisterGame = false;
    private boolean isSDKSupport = false;

    /**
     * A single observer instance is reused by every registration, so its last reported level
     * survives an unregister followed by a register.
     */
    private final VivoCPUTemperatureObserver mNoteObserver = new VivoCPUTemperatureObserver();
    private final ExecutorService mSingleThreadExecutor = Executors.newSingleThreadExecutor();

    private Class<?> VivoGameSDKUtilClass = null;
    /**
     * Object returned by getInstance; it is the receiver for each reflective call.
     */
    private Object mVivoGameSDKUtilClass = null;
    private Method getInstanceMethod = null;
    private Method getPhoneTemperatureMethod = null;
    private Method getFreqLimitLevelMethod = null;
    private Method getSDKVersionMethod = null;

    // Polls the frequency limit level while a game is registered and reports changes to the callback.
    private final class VivoCPUTemperatureObserver implements Runnable {
        private final int timetick = 5000;
        private Integer freqLimitLevelInteger = -1;
        private int freqLimitLevel = -1;
        /**
         * Starts at -1, so the first real level read is always reported. It stays set after
         * unregister, so after re-registering an unchanged level is not sent again.
         */
        private int lastFreqLimitLevel = -1;

        @Override
        public void run() {
            // Rechecked after each sleep, so the loop ends up to 5000 ms after unregisterGame
            // clears the flag. If registration happens again before that check, this loop keeps
            // running and the newly queued task waits behind it on the single thread.
            while (isRegisterGame) {
                try {
                    if (getFreqLimitLevelMethod != null) {
                        freqLimitLevelInteger = (Integer) getFreqLimitLevelMethod.invoke(mVivoGameSDKUtilClass);
                        freqLimitLevel = freqLimitLevelInteger.intValue();
                        if (DEBUG)
                            Log.d(TAG, "freqLimitLevel = " + freqLimitLevel + ".");
                    }
                    // -1 means no level has been read. Only a change from the last reported level
                    // reaches the callback: readings 2, 2, 3 produce calls for 2 and 3.
                    if (freqLimitLevel != -1 && freqLimitLevel != lastFreqLimitLevel) {
                        if (mCallBack != null) {
                            if (DEBUG)
                                Log.d(TAG, "notifySystemTemperature.");
                            mCallBack.notifySystemTemperature(freqLimitLevel);
                        }
                        lastFreqLimitLevel = freqLimitLevel;
                    }
                    Thread.sleep(timetick);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private VivoGameSDK() {
        try {
            VivoGameSDKUtilClass = Class.forName("com.vivo.vivogamesdk.VivoSDKUtil");
            getInstanceMethod = VivoGameSDKUtilClass.getMethod("getInstance");
            mVivoGameSDKUtilClass = getInstanceMethod.invoke(VivoGameSDKUtilClass);
            // Set only after the class lookup, the getInstance lookup and its call all succeed;
            // any failure leaves the SDK marked unsupported.
            isSDKSupport = true;
        } catch (Exception e) {
            isSDKSupport = false;
            if (DEBUG) {
                Log.d(TAG, "get VivoSDKUtil class error, SDK is not support!");
            }
            e.printStackTrace();
        }

        if (isSDKSupport) {
            try {
                // Methods are looked up in this order. If one is missing, the later ones and
                // SDKVersion stay null, and a null SDKVersion makes isAvailable return false.
                getFreqLimitLevelMethod = VivoGameSDKUtilClass.getMethod("getFreqLimitLevel");
                getPhoneTemperatureMethod = VivoGameSDKUtilClass.getMethod("getPhoneTemperature");
                getSDKVersionMethod = VivoGameSDKUtilClass.getMethod("getSDKVersion");
                SDKVersion = (String) getSDKVersionMethod.invoke(mVivoGameSDKUtilClass);
            } catch (Exception e) {
                if (DEBUG) {
                    Log.d(TAG, "SDK not support some method.");
                }
                e.printStackTrace();
            }
        }
    }

    // Returns true when the device SDK version is at least the requested apiVersion (format V1.1.0).
    private boolean SDKVersionCheck(String apiVersion) {
        boolean result = true;
        String[] strSDKs = null;
        String[] strPas = null;

        if (apiVersion == null) {
            return false;
        }

        try {
            // Each part allows a single digit, so a request such as V1.10.0 is rejected as
            // malformed.
            String regex = "V\\d\\.\\d\\.\\d";
            Pattern regulapattern = Pattern.compile(regex);
            Matcher mathcer = regulapattern.matcher(apiVersion);
            if (!mathcer.matches()) {
                if (DEBUG) {
                    Log.d(TAG, "apiVersion's format is error, pls like V1.1.0 ");
                }
                result = false;
            } else {
                // Splitting on V or a dot yields a leading empty string ("V1.2.0" becomes "", "1",
                // "2", "0"), which is why the loop starts at index 1.
                strSDKs = SDKVersion.split("V|\\.");
                strPas = apiVersion.split("V|\\.");

                int length = strSDKs.length;
                // Parts are compared from most to least significant, and the first differing part
                // decides. SDK V1.2.0 against a request of V1.1.0: 1 equals 1, then 2 > 1 breaks
                // with true. SDK V1.0.5 against V1.1.0: 0 < 1 gives false. Equal versions give
                // true.
                for (int i = 1; i < length; i++) {
                    if (Integer.parseInt(strSDKs[i]) > Integer.parseInt(strPas[i])) {
                        break;
                    } else if (Integer.parseInt(strSDKs[i]) < Integer.parseInt(strPas[i])) {
                        result = false;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Parse errors and other exceptions count as not supported.
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    public static VivoGameSDK getInstance() {
        if (instance == null) {
            synchronized (VivoGameSDK.class) {
                if (instance == null) {
                    instance = new VivoGameSDK();
                }
            }
        }
        return instance;
    }

    public boolean isAvailable(String apiVersion) {
        if (!isSDKSupport)
            return false;
        if (apiVersion == null) {
            if (DEBUG) {
                Log.d(TAG, "api Version is null");
            }
            return false;
        }
        if (SDKVersion == null) {
            if (DEBUG) {
                Log.d(TAG, "getSDKVersion fail");
            }
            return false;
        }
        boolean cv = SDKVersionCheck(apiVersion);
        if (!cv)
            return false;
        return true;
    }

    public synchronized boolean registerGame(String apiVersion, GameEngineCallBack callBack) {

        // A repeat call while registered returns true and keeps the first callback; the arguments
        // of the repeat call are not checked.
        if (isRegisterGame)
            return true;
        if (!isAvailable(apiVersion))
            return false;
        if (callBack == null)
            return false;

        // The flag is set before the task is queued so the loop condition holds when the task
        // starts.
        isRegisterGame = true;
        mCallBack = callBack;
        mSingleThreadExecutor.execute(mNoteObserver);

        return true;
    }

    public synchronized void unregisterGame() {
        if (isRegisterGame) {
            // Polling stops at its next check. mCallBack is nulled here, and the loop tests it for
            // null before notifying.
            isRegisterGame = false;
            mCallBack = null;
        }
    }

    public int getPhoneTemperature() {
        if (!isRegisterGame) {
            if (DEBUG)
                Log.d(TAG, "please register vivogamesdk first!");
            return -1;
        }
        if (getPhoneTemperatureMethod == null)
            return -1;

        int CPUTemp = -1;
        try {
            // The reflective result is unboxed as an Integer. Negative readings, like failures,
            // are reported as -1.
            CPUTemp = (int) getPhoneTemperatureMethod.invoke(mVivoGameSDKUtilClass);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        if (CPUTemp < 0)
            CPUTemp = -1;

        return CPUTemp;
    }
}
