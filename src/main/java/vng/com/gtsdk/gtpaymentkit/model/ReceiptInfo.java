/*
 * Holds one purchase receipt's request parameters plus its retry schedule: the next verification
 * time in seconds and the number of attempts made. Ordering and equality come only from the
 * "productID" parameter, and the whole object is serialized with Gson.
 */
package vng.com.gtsdk.gtpaymentkit.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.model.ModelInfo;
import vng.com.gtsdk.gtpaymentkit.config.TimeVerify;

public class ReceiptInfo extends ModelInfo implements Comparable<ReceiptInfo> {
    @SerializedName("timeCallVerify")
    private long timeCallVerify = Long.valueOf(Utils.getTimeStamp()); // time is second
    @SerializedName("countVerified")
    private int countVerified = -1;
    @SerializedName("receiptParams")
    private HashMap<String, String> receiptParams;

    public ReceiptInfo(HashMap<String, String> params) {
        this.receiptParams = params;
    }

    public long getTimeUpdate() {
        return timeCallVerify;
    }

    /**
     * Converts seconds to milliseconds (1700 becomes 1700000) so the value can be compared with
     * System.currentTimeMillis().
     */
    public long getTimeUpdateWithMilisecond() {
        return timeCallVerify * 1000;
    }

    /**
     * Advances the attempt count and reschedules to now plus the delay TimeVerify gives for that
     * count. A negative delay keeps the previous time.
     */
    public void update() {
        countVerified++;
        long timeAdd = TimeVerify.getTime(countVerified);
        Utils.printLog("GoogleIAPService: update Receipt itemID: " + this.getSkuID() + " timeAdd: " + timeAdd);
        if (timeAdd >= 0) {
            this.timeCallVerify = timeAdd + Long.parseLong(Utils.getTimeStamp());
        }
    }

    public int getCountVerified() {
        return countVerified;
    }

    public HashMap<String, String> getReceiptParams() {
        return receiptParams;
    }

    public void updateParams() {
        receiptParams.put("ts", Utils.getTimeStamp());
    }

    public String getSkuID() {
        // Falls back to an empty string when no parameters are held.
        String skuID = "";
        if (receiptParams != null) {
            skuID = receiptParams.get("productID");
        }
        return skuID;
    }

    @Override
    public int compareTo(ReceiptInfo i) {
        return getSkuID().compareTo(i.getSkuID());
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ReceiptInfo) && ((ReceiptInfo) obj).getSkuID().equals(getSkuID());
    }

    @Override
    public String toJson() {
        return new Gson().toJson(this);
    }
}
