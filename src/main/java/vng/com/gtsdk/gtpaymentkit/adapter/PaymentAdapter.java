/*
 * Connects the store billing client to the publisher's server-side order and receipt checks, and
 * reports each outcome to the inherited listener. A purchase runs in this order: start, then a
 * store product lookup, then a scan for an unconsumed purchase of that product, then order
 * creation, then the store purchase, then paySuccess. paySuccess builds a signed receipt map and
 * verifies it through PassPayment. The purchase is consumed after a successful check, or after a
 * failed check that asks for it. RetryReceipt calls onFinish to re-check receipts it has queued,
 * and the reward methods query the store's reward purchase and post their results to the main
 * looper. All failures end in handleOnFail, which clears isProcessing and shows a dialog only for
 * OWNER or INVENTORY_STORE flows.
 */
package vng.com.gtsdk.gtpaymentkit.adapter;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.HashMap;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.analytic.GTAnalytics;
import vng.com.gtsdk.core.helper.ErrorCode;
import vng.com.gtsdk.core.helper.Log;
import vng.com.gtsdk.core.helper.Tracker;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.model.PaymentInfo;
import vng.com.gtsdk.core.model.RewardInfo;
import vng.com.gtsdk.core.view.GTDialog;
import vng.com.gtsdk.gtiapkit.R;
import vng.com.gtsdk.gtpaymentkit.helper.PaymentUtils;
import vng.com.gtsdk.gtpaymentkit.listener.CheckHasRewardListener;
import vng.com.gtsdk.gtpaymentkit.listener.CreateOrderCallback;
import vng.com.gtsdk.gtpaymentkit.listener.PaymentListener;
import vng.com.gtsdk.gtpaymentkit.listener.QueryRewardItemListener;
import vng.com.gtsdk.gtpaymentkit.listener.VerifyCallback;
import vng.com.gtsdk.gtpaymentkit.listener.VerifyRewardListener;
import vng.com.gtsdk.gtpaymentkit.model.OrderEntity;
import vng.com.gtsdk.gtpaymentkit.model.PurchaseFrom;
import vng.com.gtsdk.gtpaymentkit.model.ReceiptInfo;
import vng.com.gtsdk.gtpaymentkit.process.BasePassPayment;
import vng.com.gtsdk.gtpaymentkit.process.PassPayment;
import vng.com.gtsdk.gtpaymentkit.process.RetryReceipt;
import vng.com.gtsdk.gtpaymentkit.process.StorePayment;

public class PaymentAdapter extends BasePaymentAdapter implements StorePayment.StorePaymentPayListener,
        RetryReceipt.RetryReceiptCallback {

    /**
     * Built in a static initializer from GTSDK.shared.gameInfo.gameID, so the game info must
     * already be filled in when this class is first loaded, or class initialisation fails.
     */
    public static final String URL_REWARD_REGISTRATION = "https://api-event.publisher.example/v1.0/" + GTSDK.shared.gameInfo.gameID.toLowerCase() + "/pre-registration-reward/deliveryPackage/";
    private static final String TAG = "GTPaymentAdapter";

    /**
     * Order returned by the most recent successful createOrder call; paySuccess falls back to its
     * orderNumber when the purchase carries no account identifiers, and each new start overwrites
     * it.
     */
    private OrderEntity mOrderEntity;

    public PaymentAdapter() {
        // With an empty client key, the exception is raised and none of the setup below runs, so
        // no retry worker is started and no unconsumed-purchase scan happens.
        if (GTSDK.shared.gameInfo.clientKey.isEmpty()) {
            Utils.throwException(new Exception("Havent config clientKey payment"));
        } else {
            setWalletUrl("https://billing.publisher.example/fe/api/billingiap/verifyPurchase");
            // The callback is registered before start so that the first receipt RetryReceipt
            // finishes already reaches onFinish on this adapter.
            RetryReceipt.getInstance().setCallback(this);
            RetryReceipt.getInstance().start();
            // Called last, after the verify URL and retry worker are set up, because any purchase
            // it finds goes through paySuccess and verifyReceipt.
            checkItemNonConsume();
        }
    }

    /**
     * verify nhung item non consumer ne.
     */
    @Override
    public void checkItemNonConsume() {
        // The flag is set before the store call and nothing in this class clears it, so later
        // calls return at once even while the first scan is still running.
        if (isCheckNonConsume()) return;

        setCheckNonConsume(true);

        // No product details are passed, and results are tagged RESUME_APP, so handleOnFail only
        // logs them and handleOnSuccess shows nothing for this background scan.
        StorePayment.getInstance().checkItemNonConsume(
                null,
                PurchaseFrom.RESUME_APP,
                new StorePayment.StorePaymentPayListener() {
                    @Override
                    public void paySuccess(Purchase purchase, ProductDetails productDetails, PurchaseFrom from) {
                        PaymentAdapter.this.paySuccess(purchase, productDetails, from);
                    }

                    @Override
                    public void payFail(Purchase purchase, ProductDetails productDetails, String message, boolean isPending, PurchaseFrom from) {
                        PaymentAdapter.this.payFail(purchase, productDetails, message, isPending, from);
                    }

                    @Override
                    public void paySkip(Purchase purchase, PurchaseFrom from) {
                        // A skip is reported as a failure with an empty message and no product
                        // details, so only the purchase's product list can name the item in the
                        // log.
                        PaymentAdapter.this.payFail(purchase, null, "", false, from);
                    }
                });
    }

    @Override
    public void start(final PaymentInfo info, PaymentListener listener) {
        Utils.printLog("GoogleIAPService: Starting payment.");
        Utils.printLog("GoogleIAPService: Item Info: " + info.toJsonString());
        // super.start runs first; the store lookup below passes the inherited paymentInfo field,
        // not the info parameter.
        super.start(info, listener);
        // While a receipt for this item is still queued for re-verification, a new purchase is
        // refused with ITEM_IS_VERIFYING_CODE, tagged OWNER so the player sees the alert.
        if (RetryReceipt.getInstance().isItemHashNotVerified(info.getItemID())) {
            String message = ErrorCode.ITEM_IS_VERIFYING_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.mess_process_verify_dont_success));
            handleOnFail(info.getItemID(), message, PurchaseFrom.OWNER);
        } else {
            StorePayment.getInstance().checkItemInStore(paymentInfo, new StorePayment.StorePaymentCheckListener() {
                @Override
                public void checkItemSuccess(ProductDetails productDetails) {
                    // Before buying, this checks whether the player already owns an unconsumed
                    // purchase of this product; if so, it goes through paySuccess instead of
                    // starting a second purchase.
                    StorePayment.getInstance().checkItemNonConsume(
                            productDetails,
                            PurchaseFrom.OWNER,
                            new StorePayment.StorePaymentPayListener() {
                                @Override
                                public void paySuccess(Purchase purchase, ProductDetails productDetails, PurchaseFrom from) {
                                    PaymentAdapter.this.paySuccess(purchase, productDetails, from);
                                }

                                @Override
                                public void payFail(Purchase purchase, ProductDetails productDetails, String message, boolean isPending, PurchaseFrom from) {
                                    // In this flow, payFail also means no owned purchase was
                                    // found. Only a pending purchase is reported as a failure; any
                                    // other result moves on to buying.
                                    if (isPending) {
                                        PaymentAdapter.this.payFail(purchase, productDetails, message, true, from);
                                    } else {
                                        // Without one-time offer details there is no price to
                                        // report or buy with, so the flow stops with the network
                                        // error code instead of creating an order.
                                        ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
                                        if (oneTimePurchaseOfferDetails != null) {
                                            String amount = PaymentUtils.convertMicroAmountToAmount(oneTimePurchaseOfferDetails.getPriceAmountMicros());
                                            // The amount string from convertMicroAmountToAmount
                                            // goes through Double.parseDouble, so it must be a
                                            // plain decimal number for this event to be sent.
                                            GTAnalytics.getInstance().facebookEventInitiatedCheckout(productDetails.getProductId(), Double.parseDouble(amount), oneTimePurchaseOfferDetails.getPriceCurrencyCode());
                                            // The server order is created before the store
                                            // purchase because pay needs the resulting
                                            // OrderEntity.
                                            PassPayment.getInstance().createOrder(info, productDetails, new CreateOrderCallback() {
                                                @Override
                                                public void createSuccess(OrderEntity orderEntity) {
                                                    // Stored before pay so that paySuccess can still
                                                    // find the order number when the purchase has no
                                                    // account identifiers.
                                                    mOrderEntity = orderEntity;
                                                    StorePayment.getInstance().pay(productDetails, mOrderEntity, PaymentAdapter.this);
                                                }

                                                @Override
                                                public void createFail(String message) {
                                                    Log.d("GoogleIAPService: ", "Create order message:" + message);
                                                    // A failure here is tagged with the scan's from
                                                    // value, not a fixed OWNER.
                                                    handleOnFail(info.getItemID(), message, from);
                                                }
                                            });
                                        } else {
                                            String errorMessage = ErrorCode.NETWORK_ERROR_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.networkErrorMessage));
                                            handleOnFail(info.getItemID(), errorMessage, from);
                                        }
                                    }
                                }

                                @Override
                                public void paySkip(Purchase purchase, PurchaseFrom from) {
                                    // Unlike the top-level paySkip, this passes the looked-up
                                    // product details, so the failure log can still name the item
                                    // when the purchase is null.
                                    PaymentAdapter.this.payFail(purchase, productDetails, "", false, from);
                                }
                            });
                }

                @Override
                public void checkItemFail(String message) {
                    // The product was not found in the store or the lookup failed; no order is
                    // created.
                    handleOnFail(info.getItemID(), message, PurchaseFrom.OWNER);
                }
            });
        }
    }

    /**
     * Wraps the store's reward query; both outcomes are re-posted to the main looper before they
     * reach the caller's listener.
     */
    public void queryRewardItem(final QueryRewardItemListener queryRewardItemListener) {
        StorePayment.getInstance().queryRewardItem(new QueryRewardItemListener() {
            @Override
            public void onQuerySuccess(Purchase rewardItem) {
                queryRewardSuccess(rewardItem, queryRewardItemListener);
            }

            @Override
            public void onQueryFail(Error error) {
                queryRewardFail(error, queryRewardItemListener);
            }
        });
    }

    private void queryRewardSuccess(Purchase rewardItem, QueryRewardItemListener queryRewardItemListener) {
        // A null listener makes the result be dropped silently; nothing is posted.
        if (null == queryRewardItemListener) return;

        // A new Handler on the main looper is made for each post, so the listener runs on the UI
        // thread whichever thread the store answered on.
        new Handler(Looper.getMainLooper()).post(() -> queryRewardItemListener.onQuerySuccess(rewardItem));
    }

    private void queryRewardFail(Error error,QueryRewardItemListener queryRewardItemListener)
    {
        if (null == queryRewardItemListener) return;

        new Handler(Looper.getMainLooper()).post(() -> queryRewardItemListener.onQueryFail(error));
    }

    @Override
    public void checkItemReward(final CheckHasRewardListener checkHasRewardListener) {
            // hasReward is true exactly when the store returned a non-null reward purchase; a
            // query error goes to onError instead.
            queryRewardItem(new QueryRewardItemListener() {
                @Override
                public void onQuerySuccess(Purchase rewardItem) {
                    checkItemRewardSuccess(checkHasRewardListener, rewardItem != null);
                }

                @Override
                public void onQueryFail(Error error) {
                    checkItemRewardFail(error, checkHasRewardListener);
                }
            });
    }

    private void checkItemRewardFail(Error error, CheckHasRewardListener checkHasRewardListener)
    {
        if (null == checkHasRewardListener) return;

        // Only the error's message reaches the listener, not the Error object.
        new Handler(Looper.getMainLooper()).post(() -> checkHasRewardListener.onError(error.getMessage()));
    }

    private void checkItemRewardSuccess(CheckHasRewardListener checkHasRewardListener, boolean hasReward)
    {
        if (null == checkHasRewardListener) return;

        new Handler(Looper.getMainLooper()).post(() -> checkHasRewardListener.onSuccess(hasReward));
    }

    @Override
    public void verifyRewared(final RewardInfo rewardInfo, final VerifyRewardListener verifyRewardListener) {
            // queryRewardItem has already posted to the main looper, so both branches below run on
            // the main thread.
            queryRewardItem(new QueryRewardItemListener() {
                @Override
                public void onQuerySuccess(Purchase rewardItem) {
                    // A successful query with no reward purchase is final (non-retry) with
                    // NOT_REGISTER_ITEM_CODE, while a query error is reported as retryable.
                    if (rewardItem == null) {
                        String message = ErrorCode.NOT_REGISTER_ITEM_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.rewardPackageNotFound));
                        verifyRewardListener.onFinishFailNonRetry(message);
                    } else {
                        handleRewardedRegistrationSuccess(rewardInfo, rewardItem, verifyRewardListener);
                    }
                }

                @Override
                public void onQueryFail(Error error) {
                    verifyRewardListener.onFinishFailToRetry(error.getMessage());
                }
            });
    }

    private void handleRewardedRegistrationSuccess(RewardInfo rewardInfo, final Purchase rewardItem, final VerifyRewardListener verifyRewardListener) {
        // Each of the three server outcomes is forwarded unchanged to the matching method of the
        // caller's listener.
        PassPayment.getInstance().verifyReward(rewardInfo, rewardItem, new BasePassPayment.VerifyRewardListener() {
            @Override
            public void onFinishSuccess(String message) {
                verifyRewardListener.onFinishSuccess(message);
            }

            @Override
            public void onFinishFailToRetry(String message) {
                verifyRewardListener.onFinishFailToRetry(message);
            }

            @Override
            public void onFinishFailNonRetry(String message) {
                verifyRewardListener.onFinishFailNonRetry(message);
            }
        });
    }

    @Override
    public void paySuccess(Purchase purchase, ProductDetails productDetails, PurchaseFrom from) {
        String orderNumber;
        String sig;
        String amount = "";
        String packageId = "";
        String currency = "";

        // Without a one-time offer no receipt is built: the purchase is neither verified nor
        // consumed, and the failure uses the network error code.
        ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();

        if (oneTimePurchaseOfferDetails != null) {
            HashMap<String, String> extInfo = new HashMap<>();
            // Wall-clock milliseconds as a decimal string, stored under "ts" and covered by the
            // signature.
            String timestamp = System.currentTimeMillis() + "";
            amount = PaymentUtils.convertMicroAmountToAmount(oneTimePurchaseOfferDetails.getPriceAmountMicros());
            extInfo.put("clientKey", GTSDK.shared.gameInfo.clientKey);

            if (purchase.getAccountIdentifiers() != null) {
                orderNumber = purchase.getAccountIdentifiers().getObfuscatedAccountId();
            } else {
                orderNumber = mOrderEntity != null ? mOrderEntity.orderNumber + "" : null;
            }

            extInfo.put("orderNumber", orderNumber);
            extInfo.put("receiptSign", purchase.getSignature());
            extInfo.put("receipt", purchase.getOriginalJson());
            extInfo.put("version",  "1.0.1");
            extInfo.put("clientVersion", GTSDK.getVersion());
            extInfo.put("paymentGatewayID", "5");
            extInfo.put("productID", productDetails.getProductId());
            extInfo.put("lang", Utils.getCsLanguage());
            extInfo.put("ts", timestamp);
            // The signature is computed over the map before "sig" is added, so it covers every
            // other field but not itself; adding any field after this line leaves that field
            // unsigned.
            sig = PaymentUtils.buildSig(extInfo);
            extInfo.put("sig", sig);

            //Tracking AppsFlyer
            currency = oneTimePurchaseOfferDetails.getPriceCurrencyCode();
            packageId = productDetails.getProductId();

            // Only OWNER purchases send the purchase tracking events and INVENTORY_STORE shows the
            // hub message; other sources, such as RESUME_APP, verify with no side effects here.
            switch (from) {
                case OWNER:
                    Tracker.SendAFLogTracking(Utils.getActivity(), oneTimePurchaseOfferDetails.getFormattedPrice(), amount, "33", packageId, currency);
                    GTAnalytics.getInstance().facebookEventPurchased(packageId, Double.parseDouble(amount), currency);
                    break;
                case INVENTORY_STORE:
                    GTSDK.shared.showHub(Utils.getString(R.string.mess_process_verify_dont_success));
                    break;
                default:
                    break;
            }

            ReceiptInfo receiptInfo1 = new ReceiptInfo(extInfo);
            verifyReceipt(receiptInfo1, new VerifyCallback() {

                @Override
                public void verifySuccess() {
                    // handleOnSuccess runs inside the consume callback, so the success dialog
                    // appears only after the consume call has reported back.
                    StorePayment.getInstance().consumeItem(purchase, (billingResult, purchaseToken) -> handleOnSuccess(from));
                }

                @Override
                public void verifyFail(String message, boolean isConsumeItem) {
                    // When the server asks for consumption, the purchase is consumed first and the
                    // failure is reported from the consume callback; otherwise the purchase stays
                    // owned and the failure is reported at once.
                    if (isConsumeItem) {
                        StorePayment.getInstance().consumeItem(purchase, (billingResult, purchaseToken) -> {
                            String productId;
                            if (null != purchase) {
                                // The product list's toString is used, so a purchase of one
                                // product "gem_100" is logged as "[gem_100]".
                                productId = purchase.getProducts().toString();
                            } else if (null != productDetails) {
                                productId = productDetails.getProductId();
                            } else {
                                productId = "";
                            }
                            handleOnFail(productId, message, from);
                        });
                    } else {
                        String productId;
                        if (null != purchase) {
                            productId = purchase.getProducts().toString();
                        } else if (null != productDetails) {
                            productId = productDetails.getProductId();
                        } else {
                            productId = "";
                        }
                        handleOnFail(productId, message, from);
                    }
                }
            });
        } else {
            String message = ErrorCode.NETWORK_ERROR_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.networkErrorMessage));
            String productId;
            if (null != purchase) {
                productId = purchase.getProducts().toString();
            } else if (null != productDetails) {
                productId = productDetails.getProductId();
            } else {
                productId = "";
            }
            handleOnFail(productId, message, from);
        }
    }

    @Override
    public void onFinish(ReceiptInfo receiptInfo) {
        Utils.printLog("GoogleIAPService: Start Retry VerifyReceipt with item: " + receiptInfo.getSkuID() + " counter: " + receiptInfo.getCountVerified());
        verifyReceipt(receiptInfo, new VerifyCallback() {
            @Override
            public void verifySuccess() {
                Utils.printLog("GoogleIAPService: End Retry VerifyReceipt Success with item: " + receiptInfo.getSkuID() + " counter: " + receiptInfo.getCountVerified());
                // A successful re-verification consumes the item; the consume result is ignored.
                StorePayment.getInstance().consumeItem(receiptInfo.getSkuID(), (billingResult, purchaseToken) -> {
                });
            }

            @Override
            public void verifyFail(String message, boolean isConsumeItem) {
                if (isConsumeItem) {
                    // A failed retry is consumed only when the server asks for it; otherwise the
                    // item stays owned.
                    StorePayment.getInstance().consumeItem(receiptInfo.getSkuID(), (billingResult, purchaseToken) -> {
                    });
                }
                Utils.printLog("GoogleIAPService: End Retry VerifyReceipt Error with item: " + receiptInfo.getSkuID() + " counter: " + receiptInfo.getCountVerified() + " isConsume: "+isConsumeItem);
            }
        });
    }

    public void verifyReceipt(ReceiptInfo receiptInfo,VerifyCallback verifyCallback) {
        // Both the first check from paySuccess and retries from onFinish go through this single
        // call.
        PassPayment.getInstance().verifyReceipt(receiptInfo,verifyCallback);
    }

    @Override
    public void payFail(Purchase purchase, ProductDetails productDetails, String message, boolean isPending, PurchaseFrom from) {
        String productId;
        if (null != purchase) {
            productId = purchase.getProducts().toString();
        } else if (null != productDetails) {
            productId = productDetails.getProductId();
        } else {
            productId = "";
        }
        handleOnFail(productId, message, from);
    }

    @Override
    public void paySkip(Purchase purchase, PurchaseFrom from) {
        // Same handling as a failure with an empty message, which handleOnFail passes to onFail
        // without a dialog.
        payFail(purchase, null, "", false, from);
    }

    private void handleOnSuccess(PurchaseFrom from) {
        // Only OWNER and INVENTORY_STORE flows notify the listener, and only after the player taps
        // OK; other sources finish silently.
        if (from == PurchaseFrom.OWNER || from == PurchaseFrom.INVENTORY_STORE) {
            Utils.showAlert(Utils.getString(R.string.notice),
                    Utils.getString(R.string.purchaseSuccessfullyMessage),
                    Utils.getString(R.string.ok), new GTDialog.GTDialogAction() {
                        @Override
                        public void handle() {
                            onSuccess();
                        }
                    });
        }
    }

    private void handleOnFail(String productId, final String message, PurchaseFrom from) {
        // Cleared before anything else, so every failure path ends the current processing state,
        // including sources that show no dialog.
        isProcessing = false;
        StringBuilder logMess = new StringBuilder();
        logMess.append("GoogleIAPService: ").append("handleOnFail,");
        // An empty item id is left out of the log line rather than printed as blank.
        if (!Utils.isTextEmpty(productId)) {
            logMess.append(" itemID: ").append(productId);
        }
        logMess.append(" with message: ").append(message)
                .append(" from: ").append(from.name());
        Utils.printLog(logMess.toString());
        if (from == PurchaseFrom.OWNER || from == PurchaseFrom.INVENTORY_STORE) {
            // An empty message skips the dialog and calls onFail at once; a non-empty message
            // calls onFail only after the player dismisses the alert.
            if (Utils.isTextEmpty(message)) {
                onFail(message);
            } else {
                Utils.showAlert(
                        Utils.getString(R.string.notice),
                        message,
                        Utils.getString(R.string.ok),
                        new GTDialog.GTDialogAction() {
                            @Override
                            public void handle() {
                                onFail(message);
                            }
                        });
            }
        }
    }
}
