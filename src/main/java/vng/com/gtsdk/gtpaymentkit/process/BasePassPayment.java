/*
 * Talks to the billing backend for Google Play purchases: it creates an order before a purchase,
 * verifies the receipt afterwards, and registers reward purchases. During verification the receipt
 * is tracked in StackReceiptInfo under "gtVerifyReceipt" and removed on every outcome. Retryable
 * failures are handed to RetryReceipt to be scheduled again. Results reach callers only through
 * the supplied callbacks, which run from the request listeners.
 */
package vng.com.gtsdk.gtpaymentkit.process;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.helper.ErrorCode;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.model.PaymentInfo;
import vng.com.gtsdk.core.model.RewardInfo;
import vng.com.gtsdk.core.network.Request;
import vng.com.gtsdk.core.network.RequestListener;
import vng.com.gtsdk.gtiapkit.R;
import vng.com.gtsdk.gtpaymentkit.adapter.PaymentAdapter;
import vng.com.gtsdk.gtpaymentkit.helper.PaymentUtils;
import vng.com.gtsdk.gtpaymentkit.listener.CreateOrderCallback;
import vng.com.gtsdk.gtpaymentkit.listener.VerifyCallback;
import vng.com.gtsdk.gtpaymentkit.model.OrderEntity;
import vng.com.gtsdk.gtpaymentkit.model.ReceiptInfo;

public class BasePassPayment {
    private static BasePassPayment instance;

    /**
     * Lazily creates the shared instance, always as a PassPayment, so overridden methods such as
     * startVerifyReceipt run the subclass version.
     */
    public static BasePassPayment getInstance() {
        if (instance == null) {
            instance = new PassPayment();
        }
        return instance;
    }

    public final void createOrder(PaymentInfo paymentInfo, ProductDetails productDetails, CreateOrderCallback callback) {
        Utils.printLog("GoogleIAPService: Start createOrder " + paymentInfo.toJsonString() + " " + productDetails.toString());
        ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
        // A product without a one-time offer has no price to send, so the order fails at once with
        // the network error text and the server is not called.
        if ((oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails()) == null) {
            callback.createFail(ErrorCode.NETWORK_ERROR_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.networkErrorMessage)));
            return;
        }
        // The price comes from Play, not from paymentInfo: 22000000000 micros becomes "22000".
        String amount = PaymentUtils.convertMicroAmountToAmount(oneTimePurchaseOfferDetails.getPriceAmountMicros());
        HashMap<String, String> params = new HashMap<>();
        params.put("clientKey", GTSDK.shared.gameInfo.clientKey);
        params.put("userID", paymentInfo.getUserID());
        params.put("serverID", paymentInfo.getServerID());
        params.put("roleID", paymentInfo.getRoleID());
        params.put("productID", paymentInfo.getItemID());
        params.put("appTransID", paymentInfo.getAppTransID());
        params.put("addInfo", paymentInfo.getAddInfo());
        params.put("paymentGatewayID", "5");
        params.put("paymentPartnerID", "google");
        params.put("pmcID", "playstore");
        params.put("providerID", "playstore");
        params.put("amount", amount);
        params.put("country", GTSDK.shared.gameInfo.country.country_code);
        params.put("currency", oneTimePurchaseOfferDetails.getPriceCurrencyCode());
        params.put("version", "1.0.0");
        params.put("clientVersion", GTSDK.getVersion());
        // This timestamp is in milliseconds, unlike the second-based times used for receipt
        // scheduling.
        params.put("ts", System.currentTimeMillis() + "");
        params.put("lang", Utils.getCsLanguage());
        // The signature covers every field above and is inserted last, so "sig" itself is not
        // signed; any field added after this line would not be covered.
        params.put("sig", PaymentUtils.buildSig(params));

        Request.post("https://billing.example/fe/api/billingiap/createOrder", params, new RequestListener() {
            @Override
            public void success(JSONObject response) {
                Utils.printLog("GoogleIAPService: End createOrder response :" + response);
                if (response != null) {
                    int ret = response.optInt("returnCode");
                    String msg = response.optString("returnMessage");
                    // Only returnCode 1 yields an order. The order number is read from the "data"
                    // object, and optLong gives 0 when that key is missing.
                    if (ret == 1) { //success
                        OrderEntity order = new OrderEntity();
                        JSONObject jsonObject = response.optJSONObject("data");
                        order.orderNumber = jsonObject.optLong("orderNumber");
                        callback.createSuccess(order);
                    } else {
                        callback.createFail(msg);
                    }
                } else {
                    // A null body counts as a failure and is reported with a fixed message.
                    callback.createFail("create order failed");
                }
            }

            @Override
            public void fail(Error error) {
                Utils.printLog("GoogleIAPService: End createOrder error :" + error.getMessage());
                callback.createFail(error.getMessage());
            }
        });
    }


    /**
     * The backend returnCode that marks a receipt as verified.
     */
    private int SUCCESS = 1;

    public final void verifyReceipt(ReceiptInfo receiptInfo, VerifyCallback verifyCallback) {
        // Registers the receipt as in-flight before any request. If the stack refuses it, the
        // method returns without sending a request or calling the callback.
        boolean isAdd = StackReceiptInfo.getInstance().add("gtVerifyReceipt", receiptInfo);
        Utils.printLog("GoogleIAPService: Add Receipt item: " + receiptInfo.getSkuID() + " to cache: " + isAdd + " details: " + receiptInfo.toJson());
        if (!isAdd) {
            return;
        }
        Utils.printLog("GoogleIAPService: Start verifyReceipt with item: " + receiptInfo.getSkuID() + " details: " + receiptInfo.toJson());
        startVerifyReceipt(receiptInfo, verifyCallback);
    }

    public void startVerifyReceipt(ReceiptInfo receiptInfo, VerifyCallback verifyCallback) {
        // Posts the receipt's stored parameters as they are, so a retried receipt sends whatever
        // values it currently holds.
        Request.post(PaymentAdapter.getWalletRoot(), receiptInfo.getReceiptParams(), new RequestListener() {
            @Override
            public void success(JSONObject response) {
                if (response != null) {
                    try {
                        int returnCode = response.getInt("returnCode");
                        String retMsg = response.getString("returnMessage");
                        if (returnCode == SUCCESS) {
                            verifySuccess(receiptInfo, verifyCallback);
                        } else {
                            // Non-success codes of 0 or below are retryable, while positive codes
                            // other than 1 are final. For example, returnCode -5 is retried and
                            // returnCode 3 is not.
                            verifyFail(receiptInfo, retMsg, returnCode <= 0, verifyCallback);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body missing "returnCode" or "returnMessage" is treated like a network
                        // failure and retried.
                        verifyFail(receiptInfo, e.getMessage(), true, verifyCallback);
                    }
                } else {
                    verifyFail(receiptInfo, "", true, verifyCallback);
                }
            }

            @Override
            public void fail(Error error) {
                verifyFail(receiptInfo, error.getMessage(), true, verifyCallback);
            }
        });
    }

    protected void verifySuccess(ReceiptInfo receiptInfo, VerifyCallback verifyCallback) {
        StackReceiptInfo.getInstance().remove("gtVerifyReceipt", receiptInfo);
        Utils.printLog("GoogleIAPService: End verifyReceipt Success item: " + receiptInfo.getSkuID());
        verifyCallback.verifySuccess();
    }

    protected void verifyFail(ReceiptInfo receiptInfo, String error, boolean isRetry, VerifyCallback verifyCallback) {
        Utils.printLog("GoogleIAPService: End verifyReceipt Error item: " + receiptInfo.getSkuID() + " is Retry: " + isRetry + " error message: " + error);
        // The in-flight entry is removed before RetryReceipt.updateReceipt runs, because that
        // method checks StackReceiptInfo.contains when deciding whether to queue the receipt as
        // pending.
        StackReceiptInfo.getInstance().remove("gtVerifyReceipt", receiptInfo);
        // The callback's flag is the inverse of isRetry, so true there means the failure is final.
        verifyCallback.verifyFail(error, !isRetry);
        if (isRetry) {
            RetryReceipt.getInstance().updateReceipt(receiptInfo);
        }
    }


    public void verifyReward(RewardInfo rewardInfo, final Purchase real, VerifyRewardListener listener) {
        List<String> listProduct = real.getProducts();
        // A purchase with no products has nothing to register, so the caller is told the failure
        // can be retried.
        if (!Utils.hasItems(listProduct)) {
            listener.onFinishFailToRetry(ErrorCode.NETWORK_ERROR_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.networkErrorMessage)));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("packageID", listProduct.get(0));
        params.put("userID", rewardInfo.getUserID());
        params.put("serverID", rewardInfo.getServerID());
        params.put("roleID", rewardInfo.getRoleID());
        // The reward signature covers only these seven fields; "sig" and "embedData" are added
        // after signing.
        params.put("appID", GTSDK.shared.gameInfo.gameID.toLowerCase());
        params.put("transID", rewardInfo.getAppTransID());
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        String signature = PaymentUtils.buildRewardSig(params);
        params.put("sig", signature);
        JSONObject receiptInfo = new JSONObject();
        try {
            receiptInfo.put("receipt", real.getOriginalJson());
            receiptInfo.put("receiptsign", real.getSignature());
            // If building this JSON fails, the request is still sent, just without "embedData".
            params.put("embedData", receiptInfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request.postURLEncode(PaymentAdapter.URL_REWARD_REGISTRATION, params, new RequestListener() {
            @Override
            public void success(JSONObject response) {
                try {
                    int resultCode = response.getInt("returnCode");
                    // The message is always the English entry of "returnMessageInLang". A missing
                    // entry throws and lands in the catch below as a final failure.
                    JSONObject bundle = response.getJSONObject("returnMessageInLang");
                    String message = bundle.getString("en");
                    // Codes 1 and -21 both consume the purchase so it can be bought again, but
                    // only 1 counts as success. The consume results are not inspected, and every
                    // other code is final without consuming.
                    switch (resultCode) {
                        case 1:
                            StorePayment.getInstance().consumeItem(real, new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(BillingResult billingResult, String s) {

                                }
                            });
                            listener.onFinishSuccess(message);
                            break;

                        case -21:
                            StorePayment.getInstance().consumeItem(real, new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(BillingResult billingResult, String s) {

                                }
                            });
                            listener.onFinishFailNonRetry(message);
                            break;
                        default:
                            listener.onFinishFailNonRetry(message);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    String msg = ErrorCode.NETWORK_ERROR_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.networkErrorMessage)); // mã lỗi không retry
                    listener.onFinishFailNonRetry(msg);
                }
            }

            @Override
            public void fail(Error error) {
                // Transport failures are retryable, unlike the parse failures above, which are
                // final.
                String msg = ErrorCode.NETWORK_ERROR_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.networkErrorMessage));
                listener.onFinishFailToRetry(msg);
            }
        });
    }


    private void BasePaymentAdapter() {
    }

    /**
     * Receives the outcome of verifyReward: success, a failure the caller may retry, or a final
     * failure, each with a message string.
     */
    public interface VerifyRewardListener {
        void onFinishFailToRetry(String error);

        void onFinishSuccess(String error);

        void onFinishFailNonRetry(String error);
    }

}
