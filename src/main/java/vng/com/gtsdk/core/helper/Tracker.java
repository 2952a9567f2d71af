package vng.com.gtsdk.core.helper;

import android.app.Activity;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;

import java.util.HashMap;

import vng.com.sdk.PASS;

/** The old kit's AppsFlyer events, sent through PASS's AppsFlyer analytics. */
public class Tracker {
    private Tracker() {
    }

    /**
     * A verified purchase as AppsFlyer's purchase event: the revenue and currency, the product, its
     * shown price, and the kit's content type (the payment kit passes "33").
     */
    public static void SendAFLogTracking(Activity activity, String formattedPrice, String amount, String contentType,
                                         String productId, String currency) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(AFInAppEventParameterName.REVENUE, amount);
        params.put(AFInAppEventParameterName.CURRENCY, currency);
        params.put(AFInAppEventParameterName.CONTENT_ID, productId);
        params.put(AFInAppEventParameterName.CONTENT_TYPE, contentType);
        params.put(AFInAppEventParameterName.PRICE, formattedPrice);
        params.put(AFInAppEventParameterName.QUANTITY, 1);
        PASS.appsflyerCustomEvent(AFInAppEventType.PURCHASE, params);
    }
}
