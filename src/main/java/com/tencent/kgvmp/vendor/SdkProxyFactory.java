/*
 * Singleton that chooses one Reporter and one VendorSdk for the running app. It routes first by
 * package name and then by the lowercased device brand. The three brand selectors differ in which
 * brands get a dedicated adapter and which get the socket client or the fallback client. Each
 * selector assigns sdk and, when vendor initialization succeeds, CurrentSdk.sdkType. Vendor
 * strategy JSON feeds the report switches and items in ReportSettings. getSdk and getReporter
 * return null until selectByPackage has run.
 */
package com.tencent.kgvmp.vendor;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.kgvmp.constant.SdkConstants;
import com.tencent.kgvmp.common.CurrentSdk;
import com.tencent.kgvmp.util.DeviceInfo;
import com.tencent.kgvmp.util.Log2;
import com.tencent.kgvmp.report.DefaultReporter;
import com.tencent.kgvmp.report.GameReporter;
import com.tencent.kgvmp.report.ReportSettings;
import com.tencent.kgvmp.report.Reporter;
import com.tencent.kgvmp.report.ResultCode;

import org.json.JSONObject;

public class SdkProxyFactory {
    private static final String TAG = SdkConstants.LOG_TAG;
    private static volatile SdkProxyFactory instance;

    private VendorSdk sdk;
    private Reporter reporter;

    private SdkProxyFactory() {
    }

    public static SdkProxyFactory getInstance() {
        if (instance == null) {
            synchronized (SdkProxyFactory.class) {
                if (instance == null) {
                    instance = new SdkProxyFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Only "blackshark"/"xiaomi" and "samsung" get dedicated adapters. If XiaomiSdk fails to
     * initialize, the break falls through and sdk is overwritten by the socket client, which sets
     * CurrentSdk.sdkType itself once it connects. The four listed brands and any unknown brand use
     * the socket client.
     */
    private void selectSdk(Context context) {
        String brand = DeviceInfo.getBrand().toLowerCase();
        switch (brand) {
            case "blackshark":
            case "xiaomi":
                sdk = XiaomiSdk.getInstance();
                if (XiaomiSdk.getInstance().initialize() == ResultCode.VMP_SUCCESS) {
                    CurrentSdk.sdkType = SdkType.XIAOMI;
                    Log2.log(TAG, "xiaomi sdk is available.");
                    return;
                }
                break;
            case "samsung":
                sdk = SamsungSdk.getInstance();
                initSamsungSdk(context);

                return;
            case "huawei":
            case "vivo":
            case "realme":
            case "oppo":
                sdk = KogSocketClient.getInstance();
                KogSocketClient.getInstance().connect();

                return;
            default:
        }

        sdk = KogSocketClient.getInstance();
        KogSocketClient.getInstance().connect();
    }

    /**
     * Takes comma-separated digits; for example, "1,3" enables switches 1 and 3. Tokens other than
     * exactly "1" to "8", such as " 3" with a space, are ignored.
     */
    public static void enableReportSwitches(String switches) {
        for (String one : switches.split(",")) {
            switch (one) {
                case "1":
                    ReportSettings.enableSwitch1(1);
                    break;
                case "2":
                    ReportSettings.enableSwitch2(1);
                    break;
                case "3":
                    ReportSettings.enableSwitch3(1);
                    break;
                case "4":
                    ReportSettings.enableSwitch4(1);
                    break;
                case "5":
                    ReportSettings.enableSwitch5(1);
                    break;
                case "6":
                    ReportSettings.enableSwitch6(1);
                    break;
                case "7":
                    ReportSettings.enableSwitch7(1);
                    break;
                case "8":
                    ReportSettings.enableSwitch8(1);
                    break;
            }
        }
    }

    /**
     * Differs from selectSdk in two ways. "huawei" gets HuaweiSdk, which stays as sdk even when
     * initialize fails, with CurrentSdk.sdkType left unchanged. A failed XiaomiSdk or an unknown
     * brand gets the fallback client instead of the socket client.
     */
    private void selectSdkWithHuawei(Context context) {
        String brand = DeviceInfo.getBrand().toLowerCase();
        switch (brand) {
            case "blackshark":
            case "xiaomi":
                sdk = XiaomiSdk.getInstance();
                if (XiaomiSdk.getInstance().initialize() == ResultCode.VMP_SUCCESS) {
                    CurrentSdk.sdkType = SdkType.XIAOMI;
                    Log2.log(TAG, "xiaomi sdk is available.");
                    return;
                }
                break;
            case "samsung":
                sdk = SamsungSdk.getInstance();
                initSamsungSdk(context);
                return;
            case "huawei":
                sdk = HuaweiSdk.getInstance();
                if (HuaweiSdk.getInstance().initialize() == ResultCode.VMP_SUCCESS) {
                    CurrentSdk.sdkType = SdkType.HUAWEI;
                    Log2.log(TAG, "huawei sdk is available.");
                }
                return;
            case "vivo":
            case "realme":
            case "oppo":
                sdk = KogSocketClient.getInstance();
                KogSocketClient.getInstance().connect();
                return;
            default:
        }

        sdk = BaseSdkClient.getFallbackClient();
        BaseSdkClient.getFallbackClient().connect();
    }

    /**
     * Each comma-separated token is passed on unchanged, with no trimming or validation.
     */
    public static void enableReportItems(String itemList) {
        String[] items = itemList.split(",");
        for (String item : items) {
            ReportSettings.enableItem(item);
        }
    }

    /**
     * Extends selectSdkWithHuawei: "oppo" and "realme" get OppoSdk, kept even if initialize fails,
     * and "vivo" gets VivoSdk, which is connected right away.
     */
    private void selectSdkWithOppo(Context context) {
        String brand = DeviceInfo.getBrand().toLowerCase();
        switch (brand) {
            case "blackshark":
            case "xiaomi":
                sdk = XiaomiSdk.getInstance();
                if (XiaomiSdk.getInstance().initialize() == ResultCode.VMP_SUCCESS) {
                    CurrentSdk.sdkType = SdkType.XIAOMI;
                    Log2.log(TAG, "xiaomi sdk is available.");
                    return;
                }
                break;
            case "samsung":
                sdk = SamsungSdk.getInstance();
                initSamsungSdk(context);
                return;
            case "huawei":
                sdk = HuaweiSdk.getInstance();
                if (HuaweiSdk.getInstance().initialize() == ResultCode.VMP_SUCCESS) {
                    CurrentSdk.sdkType = SdkType.HUAWEI;
                    Log2.log(TAG, "huawei sdk is available.");
                }
                return;
            case "oppo":
                sdk = OppoSdk.getInstance();
                if (OppoSdk.getInstance().initialize() == ResultCode.VMP_SUCCESS) {
                    CurrentSdk.sdkType = SdkType.OPPO;
                    Log2.log(TAG, "oppo sdk is available.");
                }
                return;
            case "realme":
                sdk = OppoSdk.getInstance();
                if (OppoSdk.getInstance().initialize() == ResultCode.VMP_SUCCESS) {
                    CurrentSdk.sdkType = SdkType.OPPO;
                    Log2.log(TAG, "oppo sdk is available.");
                }
                return;
            case "vivo":
                sdk = VivoSdk.getInstance();
                VivoSdk.getInstance().connect();
                return;
            default:
        }

        sdk = BaseSdkClient.getFallbackClient();
        BaseSdkClient.getFallbackClient().connect();
    }

    private void useFallbackSdk() {
        sdk = BaseSdkClient.getFallbackClient();
        BaseSdkClient.getFallbackClient().connect();
    }

    /**
     * init runs synchronously, but availability is checked on a new thread after one second.
     * CurrentSdk.sdkType and the strategy are therefore applied late, and code reading them right
     * after selection sees the earlier state.
     */
    private void initSamsungSdk(Context context) {
        SamsungSdk.getInstance().init(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SystemClock.sleep(1000);
                    // check sdk is available in 1 sec
                    if (SamsungSdk.getInstance().initialize() == ResultCode.VMP_SUCCESS) {
                        CurrentSdk.sdkType = SdkType.SAMSUNG2;
                        ReportSettings.setSamsung2Available(true);
                        // apply report strategy
                        applyVendorStrategy(SamsungSdk.getInstance().getStrategy());
                        Log2.log(TAG, "samsung2 sdk is available. ");
                    } else {
                        Log2.log(TAG, "no samsung sdk is available.");
                    }
                } catch (Exception e) {
                    Log2.log(TAG, "samsung2 check available exception. ");
                }
            }
        }).start();
    }

    /**
     * The first two packages use GameReporter with selectSdk. The two test packages use
     * DefaultReporter with the fallback client and no brand check. The next two use
     * DefaultReporter and the nine after them use GameReporter, and all of these fall out of the
     * switch into selectSdkWithHuawei. Every other package uses DefaultReporter with
     * selectSdkWithOppo.
     */
    public void selectByPackage(Context context) {
        String pkg = context.getPackageName();
        switch (pkg) {
            case "com.tencent.tmgp.sgame":
            case "com.tencent.tmgp.sgamece":
                reporter = new GameReporter();
                selectSdk(context);
                return;
            case "com.tencent.kgvmptest":
            case "com.tencent.kgvmptest1":
                reporter = new DefaultReporter();
                useFallbackSdk();
                return;
            case "com.tencent.tmgp.cfalpha":
            case "com.tencent.tmgp.cf":
                reporter = new DefaultReporter();
                break;
            case "com.netmarble.penta":
            case "com.garena.game.kgvn":
            case "com.garena.game.kgth":
            case "com.garena.game.kgtw":
            case "com.garena.game.kgid":
            case "com.garena.game.kgvntest":
            case "com.garena.game.kgsam":
            case "com.ngame.allstar.eu":
            case "com.ngame.allstar.in":
                reporter = new GameReporter();
                break;
            default:
                // set default reporter
                reporter = new DefaultReporter();

                // select sdk by vendor
                selectSdkWithOppo(context);
                return;
        }

        // select sdk by vendor
        selectSdkWithHuawei(context);
    }

    /**
     * Reads key "5" as the switch list and key "6" as the item list; for example, {"5":"1,2"}
     * enables switches 1 and 2. Any failure is logged, and switches enabled before it stay
     * enabled.
     */
    public void applyVendorStrategy(String strategy) {
        try {
            JSONObject kv = new JSONObject(strategy);
            if (kv.has("5")) {
                enableReportSwitches(kv.getString("5"));
            }
            if (kv.has("6")) {
                enableReportItems(kv.getString("6"));
            }
        } catch (Exception e) {
            Log2.log(TAG, "SdkProxyFactory:checkVendorSupportStrategy: exception.");
        }
    }

    public VendorSdk getSdk() {
        return sdk;
    }

    public Reporter getReporter() {
        return reporter;
    }
}
