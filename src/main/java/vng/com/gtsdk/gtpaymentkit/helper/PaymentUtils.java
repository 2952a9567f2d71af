/*
 * Payment helpers. They post work to the main thread, sign requests over map values joined in
 * sorted key order, turn Play price micros into a plain decimal string, and store receipt lists as
 * Gson JSON under a cache key.
 */
package vng.com.gtsdk.gtpaymentkit.helper;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.helper.SignatureHelper;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.gtpaymentkit.model.ReceiptInfo;

public class PaymentUtils {

    public static void runOnUI(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    /**
     * The signed text is the parameter values concatenated in ascending key order with no
     * separators. For example, {b=2, a=1} gives "12", which is then signed with the game's secret
     * key.
     */
    public static String buildSig(HashMap<String, String> params) {
        String data = softParams(params);
        return SignatureHelper.signWithKey(GTSDK.shared.gameInfo.secrectKey, data);
    }

    public static String convertMicroAmountToAmount(long microPrice) {
        String value = String.valueOf(microPrice);
        // Divides by one million, then strips trailing zeros and avoids exponent notation:
        // 1990000000 micros gives "1990", and 1500000 gives "1.5".
        double price = Double.parseDouble(value) / 1000000.0;
        return new BigDecimal(String.valueOf(price)).stripTrailingZeros().toPlainString();
    }

    public static String buildRewardSig(Map<String, Object> mapWeb) {
        List<String> mapData = new ArrayList<>(mapWeb.keySet());
        Collections.sort(mapData);
        String sig = "";
        Iterator<String> iter = mapData.iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            sig += mapWeb.get(key);
        }
        // The reward secret key is prepended to the values joined in sorted key order, so the
        // signature covers exactly the keys the map holds at call time.
        return SignatureHelper.sign(GTSDK.shared.gameInfo.rewardSecrectKey + sig);
    }

    public static void saveListToCache(ArrayList<ReceiptInfo> listReceiptInfo, String key) {
        // A null list writes nothing and leaves any earlier cached value in place.
        if (listReceiptInfo != null) {
            String listReceiptCacheInfoJson = new Gson().toJson(listReceiptInfo);
            Utils.printLog("GoogleIAPService: Save list " + key + " size: " + listReceiptInfo.size() + " details: " + listReceiptCacheInfoJson);
            Utils.saveString(listReceiptCacheInfoJson, key);
        }
    }


    private static String softParams(HashMap<String, String> params) {
        String refstr = "";
        List<String> mapData = new ArrayList<>(params.keySet());
        Collections.sort(mapData);
        Iterator<String> iter = mapData.iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            // A null value is appended as the text "null" by string concatenation.
            refstr += params.get(key);
        }
        return refstr;
    }


}
