/*
 * Wraps one Google Play BillingClient for one-time (INAPP) products: checking a product in the
 * store, launching a purchase, finishing and acknowledging purchases, recovering owned purchases
 * and consuming them. Every operation first goes through setup, which either hands over the ready
 * client at once or queues its callback until one shared connection attempt succeeds or fails. A
 * purchase starts in pay, which stores the product and listener in fields; the billing client then
 * delivers the result to onPurchasesUpdated, which maps failure codes and passes matching
 * purchases to handlePurchasesList. handlePurchasesList and handlePurchaseItem validate each
 * purchase, acknowledge it and report onNext, onFailed or onSkip, then onComplete, which for a pay
 * flow clears the stored fields. Many results reach listeners through PaymentUtils.runOnUI.
 */
package vng.com.gtsdk.gtpaymentkit.process;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.Purchase.PurchaseState;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

import vng.com.gtsdk.core.helper.ErrorCode;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.model.PaymentInfo;
import vng.com.gtsdk.gtiapkit.R;
import vng.com.gtsdk.gtpaymentkit.helper.PaymentUtils;
import vng.com.gtsdk.gtpaymentkit.listener.QueryRewardItemListener;
import vng.com.gtsdk.gtpaymentkit.model.OrderEntity;
import vng.com.gtsdk.gtpaymentkit.model.PurchaseFrom;

/**
 * Acts as the purchase listener of the billing client it builds, so every purchase update that
 * client reports arrives in onPurchasesUpdated.
 */
public class StorePayment implements PurchasesUpdatedListener {

    /**
     * Lazily created single instance; the billing client, the queued setup callbacks and the
     * current pay state all live on it, so every caller shares one connection and one in-flight
     * pay flow.
     */
    private static StorePayment instance;

    private StorePayment() {
    }

    /**
     * The first call constructs the instance, which runs the billingClient field initializer and
     * reads Utils.getActivity() at that moment; that activity stays the client's context because
     * the field is final.
     */
    public static StorePayment getInstance() {
        if (instance == null) {
            instance = new StorePayment();
        }

        return instance;
    }

    /**
     * Sản phẩm hiện tại đang được pay
     */
    private ProductDetails currentProductDetails;
    /**
     * Listener of the pay flow in progress, set by pay and read by onPurchasesUpdated; while it is
     * null, purchase updates are only acknowledged. It is cleared only in the onComplete that
     * handlePurchasesList delivers for a pay result, so the early failure returns in
     * onPurchasesUpdated leave it and currentProductDetails in place until the next pay overwrites
     * them.
     */
    private StorePaymentPayListener storePaymentPayListener;

    // ----------------------------------------------------------------------
    // ------------------------Google Play service---------------------------
    // ----------------------------------------------------------------------
    private boolean isInitBillingClient = false;
    /**
     * Callbacks waiting for the connection attempt started by setup; createBillingClientSuccess or
     * createBillingClientError answers each queued callback once when the attempt finishes and
     * then empties the list.
     */
    private final List<GoogleServiceInitListener> serviceInitListenersList = new ArrayList<>();
    /**
     * Built once with pending purchases enabled and this object as purchase listener; being final
     * it is never rebuilt, and a lost connection is restored by setup calling startConnection on
     * it again.
     */
    private final BillingClient billingClient = BillingClient.newBuilder(Utils.getActivity())
            .enablePendingPurchases()
            .setListener(this)
            .build();

    /**
     * Looks up owned purchases and reports the one for productDetails, or for RESUME_APP every
     * owned purchase, to the pay listener. The list's onComplete is not forwarded, and a setup
     * error produces no call on listener.
     */
    public void checkItemNonConsume(ProductDetails productDetails, PurchaseFrom from, StorePaymentPayListener listener) {
        setup(new GoogleServiceInitListener() {
            @Override
            public void onSuccess(@NonNull BillingClient billingClient) {
                // ngoài RESUME_APP thì xử lý như INVENTORY_STORE
                PurchaseFrom purchaseFrom = from != PurchaseFrom.RESUME_APP ? PurchaseFrom.INVENTORY_STORE : from;
                // Example: from = OWNER becomes INVENTORY_STORE, so only the purchase containing
                // productDetails' id is handled, while RESUME_APP keeps every purchase. The list
                // is empty when the client is unusable, which handlePurchasesList reports as not
                // found.
                queryPurchasesAsync(purchases -> handlePurchasesList(
                        purchases,
                        productDetails,
                        purchaseFrom,
                        new PurchaseListUpdateListener() {
                            @Override
                            public void onNext(Purchase purchase, ProductDetails productDetails, PurchaseFrom from) {
                                listener.paySuccess(purchase, productDetails, from);
                            }

                            @Override
                            public void onFailed(Purchase purchase, ProductDetails productDetails, String message, boolean isPending, PurchaseFrom from) {
                                listener.payFail(purchase, productDetails, message, isPending, from);
                            }

                            @Override
                            public void onSkip(Purchase purchase, String message, PurchaseFrom from) {
                                listener.paySkip(purchase, from);
                            }

                            @Override
                            public void onComplete(PurchaseFrom from) {
                            }
                        }));
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Gives serviceInitListener a connected client: at once when ready, otherwise after the single
     * shared connection attempt. Calls arriving while an attempt runs are only queued, since
     * isInitBillingClient blocks a second startConnection, and all of them are answered together
     * when that attempt finishes. A null listener returns without any callback.
     */
    private void setup(GoogleServiceInitListener serviceInitListener) {
        if (serviceInitListener == null || billingClient == null) {
            return;
        }

        // Ready path: the listener is not queued; createBillingClientSuccess still reaches it
        // through its not-in-list check, together with anything already queued.
        if (billingClient.isReady()) {
            createBillingClientSuccess(billingClient, serviceInitListener);
        } else {
            // Queued before the in-progress check so that later callers also receive the result of
            // the attempt already running.
            serviceInitListenersList.add(serviceInitListener);
            if (isInitBillingClient) return;

            // Set before startConnection so that setup calls made before the result only join the
            // queue.
            isInitBillingClient = true;
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // Reset first so a later setup can start a fresh attempt after this one fails
                    // or drops.
                    isInitBillingClient = false;
                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                        // isBillingClientValidate returns true when the client is null or not
                        // ready, so true here means an OK result with an unusable client, reported
                        // as an error.
                        if (isBillingClientValidate(billingClient)) {
                            String message = "billingClient == null";
                            Utils.printLog("GoogleIAPService: " + message);
                            createBillingClientError(message);
                            return;
                        }

                        // The listener that started the attempt is already queued, so
                        // createBillingClientSuccess answers it once through the list and skips
                        // the direct call.
                        createBillingClientSuccess(billingClient, serviceInitListener);
                    } else {
                        // Every non-OK setup code is reported with the not-signed-in error text;
                        // the actual response code appears only in the log.
                        String playSignInErrorMessage = ErrorCode.NOT_SIGN_IN_GOOGLE_PLAY_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.notSignInGooglePlay));
                        Utils.printLog("GoogleIAPService: Problem setting up in-app billing: " + playSignInErrorMessage + " response code: " + billingResult.getResponseCode());
                        createBillingClientError(playSignInErrorMessage);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // A disconnect fails whatever is still queued; the next setup finds the client
                    // not ready and starts a new connection.
                    isInitBillingClient = false;
                    String message = "onBillingServiceDisconnected";
                    createBillingClientError(message);
                }
            });
        }
    }


    /**
     * Answers every queued listener and the given one with the ready client, then empties the
     * queue. serviceInitListener is called directly only when it was not in the queue, so a
     * listener both queued and passed in is called once. Example: queue [A, B] with A passed calls
     * A and B once each; empty queue with C passed calls only C.
     */
    private void createBillingClientSuccess(@NonNull BillingClient billingClient, @NonNull GoogleServiceInitListener serviceInitListener) {
        PaymentUtils.runOnUI(() -> {
            boolean isNotExistServiceListener = true;
            for (GoogleServiceInitListener listener : serviceInitListenersList) {
                // có thể listener này trùng với listener đang được đưa vào, check và chỉ đưa 1 lần thôi
                if (serviceInitListener == listener) {
                    isNotExistServiceListener = false;
                }
                listener.onSuccess(billingClient);
            }

            // serviceInitListener có thể chưa được register bởi vì điều kiện trùng
            // nên phải check lại 1 lần nữa
            if (isNotExistServiceListener) {
                serviceInitListener.onSuccess(billingClient);
            }

            // Emptied so the next connection attempt starts without stale callbacks.
            serviceInitListenersList.clear();
        });
    }

    /**
     * Fails every queued listener with message and empties the queue; reached on a non-OK setup
     * result, an OK result with an unusable client, and a disconnect.
     */
    private void createBillingClientError(String message) {
        PaymentUtils.runOnUI(() -> {
            for (GoogleServiceInitListener listener : serviceInitListenersList) {
                Utils.printLog("GoogleIAPService: createBillingClientError: " + listener + " with message: " + message);
                listener.onError(message);
            }

            serviceInitListenersList.clear();
        });
    }

    /**
     * API hỗ trợ acknowledge hàng loạt PurchaseRef
     */
    public void acknowledgePurchase(List<Purchase> purchases, @NonNull AcknowledgePurchaseListener listener) {
        // Calls the single-purchase overload for each item, so listener gets one onComplete per
        // purchase, not necessarily in list order since acknowledgments finish asynchronously;
        // when Utils.hasItems reports no items it gets a single onComplete(null).
        if (listener == null) return;
        if (Utils.hasItems(purchases)) {
            for (Purchase purchase : purchases) {
                acknowledgePurchase(purchase, listener);
            }
        } else {
            listener.onComplete(null);
        }
    }

    /**
     * Acknowledges one purchase when needed and ends with one listener.onComplete(purchase) on
     * every path, including each skip and a failed setup, so callers can chain on it without
     * checking the outcome. purchase must be non-null, since its state is read first.
     */
    public void acknowledgePurchase(Purchase purchase, @NonNull AcknowledgePurchaseListener listener) {
        if (listener == null) return;

        // Only PURCHASED purchases are acknowledged; pending and other states go straight to
        // onComplete.
        if (purchase.getPurchaseState() == PurchaseState.PURCHASED) {
            // validate order_number
            String developerPayload = purchase.getAccountIdentifiers() != null
                    ? purchase.getAccountIdentifiers().getObfuscatedAccountId() : "";
            if (Utils.isTextEmpty(developerPayload)) {
                // skip acknowledge cho purchase
                listener.onComplete(purchase);
                return;
            }

            // A purchase without an order id is likewise left unacknowledged.
            if (Utils.isTextEmpty(purchase.getOrderId())) {
                // skip acknowledge cho purchase
                listener.onComplete(purchase);
                return;
            }

            // Already acknowledged purchases skip the billing call; the log is the only trace.
            if (purchase.isAcknowledged()) {
                Utils.printLog("GoogleIAPService: Ignore acknowledgePurchase item: "
                        + purchase.getProducts()
                        + " acknowledgePurchase: "
                        + purchase.isAcknowledged());

                // skip acknowledge cho purchase
                listener.onComplete(purchase);
                return;
            }

            // Acknowledge the purchase
            final AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            Utils.printLog("GoogleIAPService: Start acknowledgePurchase item: " + purchase.getProducts());
            // Goes through setup because the client may have disconnected since the purchase was
            // delivered.
            setup(new GoogleServiceInitListener() {
                @Override
                public void onSuccess(@NonNull BillingClient billingClient) {
                    // acknowledge rồi trả kết quả về listener
                    billingClient.acknowledgePurchase(
                            acknowledgePurchaseParams,
                            billingResult -> {
                                // billingResult is only logged; onComplete follows whether the
                                // acknowledgment succeeded or not.
                                Utils.printLog("GoogleIAPService: End acknowledgePurchase Success item: "
                                        + purchase.getProducts()
                                        + " message: "
                                        + billingResult);
                                PaymentUtils.runOnUI(() -> {
                                    listener.onComplete(purchase);
                                });
                            }
                    );
                }

                @Override
                public void onError(String message) {
                    // A failed setup is also reported through onComplete, the same call a
                    // successful acknowledgment makes.
                    Utils.printLog("GoogleIAPService: End acknowledgePurchase Success item: "
                            + purchase.getProducts()
                            + " with message: "
                            + message);
                    PaymentUtils.runOnUI(() -> {
                        listener.onComplete(purchase);
                    });
                }
            });
        } else {
            // skip acknowledge cho purchase
            Utils.printLog("GoogleIAPService: acknowledgePurchase item: " + purchase.getProducts() + " is Pending");
            // No acknowledgment is attempted for a purchase that is not yet PURCHASED.
            listener.onComplete(purchase);
        }
    }

    /**
     * Reports the first owned purchase whose order id and developer payload are both empty, or
     * null when none qualifies; a setup failure becomes onQueryFail. A failed purchase query
     * arrives here as an empty list, so it is reported through onQuerySuccess with null.
     */
    public void queryRewardItem(QueryRewardItemListener queryRewardItemListener) {
        setup(new GoogleServiceInitListener() {
            @Override
            public void onSuccess(@NonNull BillingClient billingClient) {
                queryPurchasesAsync(purchases -> {
                    Purchase currentPurchase = null;
                    // lấy purchase đầu tiên không có orderId và developerPayload
                    for (Purchase purchase : purchases) {
                        // Example: a purchase that has an order id is skipped even when its
                        // payload is empty; only a purchase with neither value is taken.
                        if (!purchase.getOrderId().isEmpty() || !purchase.getDeveloperPayload().isEmpty()) {
                            continue;
                        }

                        currentPurchase = purchase;
                        break;
                    }

                    // Called after the loop whether or not a purchase was found.
                    queryRewardSuccess(currentPurchase, queryRewardItemListener);
                });
            }

            @Override
            public void onError(String message) {
                queryRewardError(message, queryRewardItemListener);
            }
        });
    }

    /**
     * Fetches owned INAPP purchases and always answers with a list: an empty one when setup fails
     * or the client is not ready, otherwise the list the billing client returns. The query's
     * billingResult is not inspected, so that list is passed on as returned.
     */
    public void queryPurchasesAsync(QueryPurchasesListener queryPurchasesListener) {
        setup(new GoogleServiceInitListener() {
            @Override
            public void onSuccess(@NonNull BillingClient billingClient) {
                if (isBillingClientValidate(billingClient)) {
                    // This empty-list answer is delivered directly, unlike the query result, which
                    // goes through runOnUI.
                    queryPurchasesListener.onComplete(new ArrayList<>());
                    return;
                }

                QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build();
                Utils.printLog("GoogleIAPService: Start queryPurchasesAsync");
                billingClient.queryPurchasesAsync(
                        queryPurchasesParams,
                        (billingResult, list) -> {
                            Utils.printLog("GoogleIAPService: End queryPurchasesAsync");
                            PaymentUtils.runOnUI(() -> {
                                queryPurchasesListener.onComplete(list);
                            });
                        });
            }

            @Override
            public void onError(String message) {
                queryPurchasesListener.onComplete(new ArrayList<>());
            }
        });
    }

    /**
     * Wraps message in an Error for onQueryFail; a null listener drops the result.
     */
    private void queryRewardError(String message, QueryRewardItemListener queryRewardItemListener) {
        if (queryRewardItemListener == null) {
            return;
        }
        PaymentUtils.runOnUI(() -> queryRewardItemListener.onQueryFail(new Error(message)));
    }

    /**
     * currentPurchase may be null when no purchase qualified; it is passed on as is.
     */
    private void queryRewardSuccess(Purchase currentPurchase,
                                    QueryRewardItemListener queryRewardItemListener) {
        if (queryRewardItemListener == null) {
            return;
        }
        PaymentUtils.runOnUI(() -> queryRewardItemListener.onQuerySuccess(currentPurchase));
    }

    // ----------------------------------------------------------------------
    // --------------------------Check Item In Store-------------------------
    // ----------------------------------------------------------------------
    public void checkItemInStore(final PaymentInfo paymentInfo, final StorePaymentCheckListener storePaymentListener) {
        // Checks one product id against the store and forwards only the single-item result to
        // storePaymentListener; the list callback is ignored. A setup error and a failed query
        // both reach checkItemFail.
        setup(new GoogleServiceInitListener() {
            @Override
            public void onSuccess(@NonNull BillingClient billingClient) {
                List<String> skuRequest = new ArrayList<>();
                skuRequest.add(paymentInfo.getItemID());
                checkItemInStore(billingClient, skuRequest, paymentInfo.getItemID(), new QueryListener() {

                    @Override
                    public void onSuccessWithProductDetailsList(List<ProductDetails> productDetailsList) {
                    }

                    @Override
                    public void onSuccessWithProductDetails(ProductDetails skuDetails) {
                        storePaymentListener.checkItemSuccess(skuDetails);
                    }

                    @Override
                    public void onFailed(String message) {
                        storePaymentListener.checkItemFail(message);
                    }
                });
            }

            @Override
            public void onError(String message) {
                storePaymentListener.checkItemFail(message);
            }
        });
    }

    /**
     * Queries INAPP details for every id in moreSkuIds and reports first the whole list, then the
     * entry whose id equals itemID. With itemID null only the list callback fires, which is how
     * handlePurchaseItem uses it. With a non-null itemID missing from a non-empty list, onFailed
     * follows the list callback, so one call can produce both. Example: ids [a, b] with itemID b
     * and both found gives the list, then b.
     */
    private void checkItemInStore(@NonNull BillingClient client, List<String> moreSkuIds, String itemID, QueryListener queryListener) {
        // Fails at once with a network error when the client is unusable; this call is direct,
        // while later results go through runOnUI.
        if (isBillingClientValidate(client)) {
            queryListener.onFailed(ErrorCode.NETWORK_ERROR_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.networkErrorMessage)));
            return;
        }

        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (int i = 0; i < moreSkuIds.size(); i++) {
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(moreSkuIds.get(i))
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
            );
        }

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        Utils.printLog("GoogleIAPService: Start check item in store, moreSkuIds: " + moreSkuIds + " itemID: " + itemID);
        client.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, skuDetailsList) -> {
                    // The client may have disconnected while the query ran, so readiness is
                    // checked again inside the callback.
                    if (isBillingClientValidate(client) || billingResult == null) {
                        String networkErrorMessage = ErrorCode.NETWORK_ERROR_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.networkErrorMessage));
                        PaymentUtils.runOnUI(() -> {
                            queryListener.onFailed(networkErrorMessage);
                        });
                        return;
                    }

                    // An empty or missing list means none of the ids exist as INAPP products,
                    // reported as not found.
                    if (Utils.hasItems(skuDetailsList)) {
                        Utils.printLog("GoogleIAPService: End check item in store successful, moreSkuIds: " + moreSkuIds + " itemID: " + itemID + " , detail: " + TextUtils.join(", ", skuDetailsList));
                        PaymentUtils.runOnUI(() -> {
                            queryListener.onSuccessWithProductDetailsList(skuDetailsList);
                        });

                        // Matched by exact product id, so the order in which the store returns
                        // details does not matter.
                        ProductDetails skuDetails = getSkuDetails(itemID, skuDetailsList);
                        if (skuDetails != null) {
                            PaymentUtils.runOnUI(() -> {
                                queryListener.onSuccessWithProductDetails(skuDetails);
                            });
                        } else if (itemID != null) {
                            String notFoundMessage = ErrorCode.ITEM_NOT_FOUND_CHECK_ITEM_FROM_STORE_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.productNotFoundMessage));
                            PaymentUtils.runOnUI(() -> {
                                queryListener.onFailed(notFoundMessage);
                            });
                        }

                    } else {
                        Utils.printLog("GoogleIAPService: productDetailsList is empty");
                        String notFoundMessage = ErrorCode.ITEM_NOT_FOUND_CHECK_ITEM_FROM_STORE_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.productNotFoundMessage));
                        PaymentUtils.runOnUI(() -> {
                            queryListener.onFailed(notFoundMessage);
                        });
                    }
                });
    }

    /**
     * Returns true when the client cannot be used, that is when it is null or not ready; every
     * caller treats true as failure.
     */
    private boolean isBillingClientValidate(BillingClient billingClient) {
        return billingClient == null || !billingClient.isReady();
    }

    /**
     * Linear search for the first details whose product id equals itemID; returns null when none
     * matches, including when itemID is null, since equals(null) is false.
     */
    private ProductDetails getSkuDetails(String itemID, List<ProductDetails> skuDetailsList) {
        for (ProductDetails skuDetails : skuDetailsList) {
            if (skuDetails.getProductId().equals(itemID)) {
                return skuDetails;
            }
        }
        return null;
    }

    /**
     * Result callbacks of the private checkItemInStore; onSuccessWithProductDetailsList is issued
     * before onSuccessWithProductDetails or a not-found onFailed.
     */
    private interface QueryListener {

        void onSuccessWithProductDetailsList(List<ProductDetails> productDetailsList);

        void onSuccessWithProductDetails(ProductDetails skuDetails);

        void onFailed(String message);
    }

    // ----------------------------------------------------------------------
    // --------------------------------Pay-----------------------------------
    // ----------------------------------------------------------------------
    public void pay(final ProductDetails productDetails, final OrderEntity orderEntity, final StorePaymentPayListener storePaymentPayListener) {
        // Stored for onPurchasesUpdated, which receives the flow's result separately. A second pay
        // before the first finishes replaces both fields, so the first flow's purchases are then
        // matched against the new product.
        this.currentProductDetails = productDetails;
        this.storePaymentPayListener = storePaymentPayListener;
        setup(new GoogleServiceInitListener() {
            @Override
            public void onSuccess(@NonNull BillingClient billingClient) {
                List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                productDetailsParamsList.add(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                );

                BillingFlowParams params =
                        BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .setObfuscatedAccountId(String.valueOf(orderEntity.orderNumber))
                                .build();

                // The outcome of the flow is not read here; the billing client delivers it to
                // onPurchasesUpdated.
                billingClient.launchBillingFlow(Utils.getActivity(), params);
            }

            @Override
            public void onError(String message) {
                // A setup failure ends the pay attempt with payFail, no purchase and source OWNER;
                // the stored listener stays set.
                storePaymentPayListener.payFail(null, productDetails, message, false, PurchaseFrom.OWNER);
            }
        });
    }

    /**
     * Turns a billing-flow result into pay listener calls. USER_CANCELED, ITEM_ALREADY_OWNED and
     * ERROR each map to payFail without a purchase; any other code, OK included, continues to the
     * purchase list. Purchases that do not contain the current product are only acknowledged, and
     * a matching one goes through handlePurchasesList with source OWNER.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // this is listener update purchases
        // return when paymentListener is null
        if (storePaymentPayListener == null) {
            // No pay flow is waiting, so the purchases are acknowledged and nobody is notified.
            Utils.printLog("GoogleIAPService: Purchase onPurchasesUpdated but no listener");
            acknowledgePurchase(purchases, new AcknowledgePurchaseListener() {
                @Override
                public void onComplete(Purchase purchase) {
                    // chi acknowledge
                }
            });
            return;
        }

        // Empty when no product is stored; used only in the log below.
        String currentItemId = currentProductDetails != null ? currentProductDetails.getProductId() : "";
        // Cancellation reports no purchase and the current product, with the cancel code.
        if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED) {
            String message = ErrorCode.PAYMENT_CANCEL_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.purcharseCancelMessage));
            storePaymentPayListener.payFail(null, currentProductDetails, message, false, PurchaseFrom.OWNER);
            return;
        }

        // ITEM_ALREADY_OWNED is reported with the subscription error code and text.
        if (billingResult.getResponseCode() == BillingResponseCode.ITEM_ALREADY_OWNED) {
            Utils.printLog("GoogleIAPService: Item already owner");
            String message = ErrorCode.HAS_SUBSCRIPTION_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.itemHasSubcription));
            storePaymentPayListener.payFail(null, currentProductDetails, message, false, PurchaseFrom.OWNER);
            return;
        }

        // A generic billing ERROR becomes a purchase-failed code; more specific codes not listed
        // here are not mapped.
        if (billingResult.getResponseCode() == BillingResponseCode.ERROR) {
            Utils.printLog("GoogleIAPService: Billing error");
            String message = ErrorCode.PURCHASE_FAILED_WITH_BILLING_ERROR_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.purchase_failed));
            storePaymentPayListener.payFail(null, currentProductDetails, message, false, PurchaseFrom.OWNER);
            return;
        }

        String resultText = "";
        if (billingResult != null) {
            resultText = billingResult.toString();
        }
        // A missing purchase list is reported as not found.
        if (purchases == null) {
            String message = ErrorCode.ITEM_NOT_FOUND_PURCHASE_ITEM_FROM_STORE_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.productNotFoundMessage));
            storePaymentPayListener.payFail(null, currentProductDetails, message, false, PurchaseFrom.OWNER);
            return;
        }

        String purchasesText = TextUtils.join(", ", purchases);
        // getPurchase returns null when no purchase contains the current product id or no product
        // is stored; the purchases are then acknowledged and the pay listener receives no call at
        // all.
        if (getPurchase(purchases, currentProductDetails) == null) {
            acknowledgePurchase(purchases, new AcknowledgePurchaseListener() {
                @Override
                public void onComplete(Purchase purchase) {
                    // chi acknowledge
                }
            });
            Utils.printLog("GoogleIAPService: Purchase onPurchasesUpdated but not OWNER, current itemID: " + currentItemId + " " + resultText + ", purchase: " + purchasesText);
            return;
        }

        Utils.printLog("GoogleIAPService: Purchase finished: " + resultText + ", purchase: " + purchasesText);
        // Checks the module's own client, because this method is invoked by the billing client
        // rather than through a setup callback.
        if (isBillingClientValidate(billingClient)) {
            String message = ErrorCode.NETWORK_ERROR_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.networkErrorMessage));
            storePaymentPayListener.payFail(null, currentProductDetails, message, false, PurchaseFrom.OWNER);
            return;
        }

        // handlePurchasesList picks the purchase for currentProductDetails again, acknowledges it
        // and reports one result followed by onComplete.
        handlePurchasesList(
                purchases,
                currentProductDetails,
                PurchaseFrom.OWNER,
                new PurchaseListUpdateListener() {
                    @Override
                    public void onNext(Purchase purchase, ProductDetails productDetails, PurchaseFrom from) {
                        storePaymentPayListener.paySuccess(purchase, productDetails, from);
                    }

                    @Override
                    public void onFailed(Purchase purchase, ProductDetails productDetails, String message, boolean isPending, PurchaseFrom from) {
                        storePaymentPayListener.payFail(purchase, productDetails, message, isPending, from);
                    }

                    @Override
                    public void onSkip(Purchase purchase, String message, PurchaseFrom from) {
                        storePaymentPayListener.paySkip(purchase, from);
                    }

                    @Override
                    public void onComplete(PurchaseFrom from) {
                        // Clearing here ends the pay flow; later updates without a new pay are
                        // only acknowledged.
                        currentProductDetails = null;
                        storePaymentPayListener = null;
                    }
                });
    }

    // ----------------------------------------------------------------------
    // --------------------------check OWNER---------------------------------
    // ----------------------------------------------------------------------
    private void handlePurchaseOnFailed(Purchase purchase, ProductDetails productDetails, String message, boolean isPending, PurchaseFrom from, PurchaseListUpdateListener listener) {
        // Logs the failure with the purchase's products, or the product id when there is no
        // purchase, then forwards to listener unchanged; from must be non-null because its name is
        // logged.
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("GoogleIAPService: ");
        logBuilder.append("handle purchase onFailed,");

        if (purchase != null) {
            logBuilder.append(" purchase: ").append(purchase.getProducts());
            logBuilder.append(" is PURCHASED: ").append(purchase.getPurchaseState() == PurchaseState.PURCHASED);
        } else if (productDetails != null) {
            logBuilder.append(" itemID: ").append(productDetails.getProductId());
        }

        logBuilder.append(" from: ").append(from.name()).append(" with message: ").append(message);
        Utils.printLog(logBuilder.toString());
        listener.onFailed(purchase, productDetails, message, isPending, from);
    }

    /**
     * Logs and forwards onNext; purchase and from must be non-null because both are read for the
     * log.
     */
    private void handlePurchaseOnNext(Purchase purchase, ProductDetails productDetails, PurchaseFrom from, PurchaseListUpdateListener listener) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("GoogleIAPService: ");
        logBuilder.append("handle purchase onNext, ");
        logBuilder.append("purchase: ").append(purchase.getProducts());
        logBuilder.append(" is PURCHASED: ").append(purchase.getPurchaseState() == PurchaseState.PURCHASED);
        logBuilder.append(" from: ").append(from.name());
        Utils.printLog(logBuilder.toString());
        listener.onNext(purchase, productDetails, from);
    }

    /**
     * Logs and forwards onSkip with the same non-null requirements as onNext.
     */
    private void handlePurchaseOnSkip(Purchase purchase, String message, PurchaseFrom from, PurchaseListUpdateListener listener) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("GoogleIAPService: ");
        logBuilder.append("handle purchase onSkip, ");
        logBuilder.append("purchase: ").append(purchase.getProducts());
        logBuilder.append(" is PURCHASED: ").append(purchase.getPurchaseState() == PurchaseState.PURCHASED);
        logBuilder.append(" from: ").append(from.name()).append(" with message: ").append(message);
        Utils.printLog(logBuilder.toString());
        listener.onSkip(purchase, message, from);
    }

    /**
     * Logs and forwards the end of one handlePurchasesList run.
     */
    private void handlePurchaseOnComplete(PurchaseFrom from, PurchaseListUpdateListener listener) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("GoogleIAPService: ");
        logBuilder.append("handle purchase onComplete, ");
        logBuilder.append("from: ").append(from.name());
        Utils.printLog(logBuilder.toString());
        listener.onComplete(from);
    }

    /**
     * Turns a purchase list into item results followed by onComplete. OWNER and INVENTORY_STORE
     * handle only the purchase matching productDetails and complete after its one result;
     * RESUME_APP handles every purchase and completes when the count of callbacks equals the list
     * size. An empty list gives a not-found onFailed without a purchase, then onComplete.
     * purchases must be non-null, since its size is logged first.
     */
    private void handlePurchasesList(List<Purchase> purchases, ProductDetails productDetails,
                                     PurchaseFrom from,
                                     PurchaseListUpdateListener listener) {
        Utils.printLog("GoogleIAPService: handlePurchasesList purchases.size: " + purchases.size() + " from: " + from.name());
        if (Utils.hasItems(purchases)) {
            switch (from) {
                case OWNER:
                case INVENTORY_STORE: {
                    // chỉ xử lý purchase khớp với productDetails
                    final Purchase purchase = getPurchase(purchases, productDetails);
                    handlePurchaseItem(purchase, productDetails, from, new PurchaseUpdateListener() {

                        @Override
                        public void onNext(Purchase purchase, ProductDetails productDetails, PurchaseFrom from) {
                            // Each single result is followed at once by onComplete, so in a pay
                            // flow the stored state is cleared after exactly one outcome.
                            handlePurchaseOnNext(purchase, productDetails, from, listener);
                            // thực hiện complete result cuối
                            handlePurchaseOnComplete(from, listener);
                        }

                        @Override
                        public void onFailed(Purchase purchase, ProductDetails productDetails, String message, boolean isPending, PurchaseFrom from) {
                            handlePurchaseOnFailed(purchase, productDetails, message, isPending, from, listener);
                            // thực hiện complete result cuối
                            handlePurchaseOnComplete(from, listener);
                        }

                        @Override
                        public void onSkip(Purchase purchase, String message, PurchaseFrom from) {
                            handlePurchaseOnSkip(purchase, message, from, listener);
                            // thực hiện complete result cuối
                            handlePurchaseOnComplete(from, listener);
                        }
                    });
                }
                break;
                case RESUME_APP: {
                    // Counts finished callbacks across all purchases; shared by the per-purchase
                    // listeners created in the loop below.
                    List<Purchase> processList = new ArrayList<>();
                    for (final Purchase purchase : purchases) {
                        // Every purchase is passed with the same productDetails; when that is
                        // null, handlePurchaseItem looks up the details of each purchase in the
                        // store.
                        handlePurchaseItem(purchase, productDetails, from, new PurchaseUpdateListener() {

                            @Override
                            public void onNext(Purchase purchase, ProductDetails productDetails, PurchaseFrom from) {
                                handlePurchaseOnNext(purchase, productDetails, from, listener);
                                checkComplete(purchase);
                            }

                            @Override
                            public void onFailed(Purchase purchase, ProductDetails productDetails, String message, boolean isPending, PurchaseFrom from) {
                                handlePurchaseOnFailed(purchase, productDetails, message, isPending, from, listener);
                                checkComplete(purchase);
                            }

                            @Override
                            public void onSkip(Purchase purchase, String message, PurchaseFrom from) {
                                handlePurchaseOnSkip(purchase, message, from, listener);
                                checkComplete(purchase);
                            }

                            // Adds one entry per callback, not per distinct purchase, and
                            // onComplete fires only when the count equals the list size exactly.
                            // Example: three purchases with one result each complete after the
                            // third callback; two purchases where the first yields two onNext
                            // calls reach 2 and complete before the second purchase reports.
                            private void checkComplete(Purchase purchase) {
                                processList.add(purchase);
                                // Khi tất cả callback đã xong thì callback về complete
                                if (processList.size() == purchases.size()) {
                                    handlePurchaseOnComplete(from, listener);
                                }
                            }
                        });
                    }
                    break;
                }
                // Sources other than the three handled above produce no item result and no
                // onComplete.
                default:
                    break;
            }
        } else {
            // Empty list: one not-found failure without a purchase, then completion.
            String notFoundMessage = ErrorCode.ITEM_NOT_FOUND_PURCHASE_ITEM_FROM_STORE_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.productNotFoundMessage));
            handlePurchaseOnFailed(null, productDetails, notFoundMessage, false, from, listener);
            // thực hiện complete result cuối
            handlePurchaseOnComplete(from, listener);
        }
    }

    /**
     * Validates one purchase and reports one outcome, except that a PURCHASED purchase handled
     * without productDetails yields one onNext per product details the store returns. A null
     * purchase fails with a not-found code when productDetails is known, otherwise with a
     * not-contained code. Pending and other non-PURCHASED states fail with isPending true.
     */
    private void handlePurchaseItem(Purchase purchase, ProductDetails productDetails, PurchaseFrom from,
                                    PurchaseUpdateListener listener) {
        if (purchase == null) {
            if (productDetails != null) {
                // user khi chua mua, google chưa tạo purchaseRef nên không có dữ liệu trả về
                String notFoundMessage = ErrorCode.ITEM_NOT_FOUND_CHECK_ITEM_FROM_STORE_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.productNotFoundMessage));
                listener.onFailed(null, productDetails, notFoundMessage, false, from);
            } else {
                String notContainMessage = ErrorCode.PURCHASE_FAILED_NOT_CONTAIN_PURCHASE_LIST_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.purchase_failed));
                listener.onFailed(null, null, notContainMessage, false, from);
            }
            return;
        }

        if (purchase.getPurchaseState() == PurchaseState.PURCHASED) {
            // validate order_number
            String developerPayload = purchase.getAccountIdentifiers() != null
                    ? purchase.getAccountIdentifiers().getObfuscatedAccountId() : "";

            // A purchase without the order number from pay is skipped, not failed, and left
            // unacknowledged.
            if (Utils.isTextEmpty(developerPayload)) {
                listener.onSkip(purchase, "itemID empty", from);
                return;
            }

            // validate orderID
            if (Utils.isTextEmpty(purchase.getOrderId())) {
                listener.onSkip(purchase, "orderID empty", from);
                return;
            }

            // Known product: acknowledge first, then report onNext once acknowledgePurchase
            // completes, which it does on success and failure alike.
            if (productDetails != null) {
                Utils.printLog("GoogleIAPService: Billing Successfully: " + productDetails.getProductId());
                StorePayment.getInstance().acknowledgePurchase(purchase, new AcknowledgePurchaseListener() {
                    @Override
                    public void onComplete(Purchase purchase) {
                        listener.onNext(purchase, productDetails, from);
                    }
                });
            } else {
                // Unknown product: fetch details for every product id in the purchase and report
                // each one separately.
                setup(new GoogleServiceInitListener() {
                    @Override
                    public void onSuccess(@NonNull BillingClient billingClient) {
                        // lấy listProductDetails của purchase để bắn về listener.onNext
                        checkItemInStore(billingClient, purchase.getProducts(), null, new QueryListener() {

                            @Override
                            public void onSuccessWithProductDetailsList(List<ProductDetails> productDetailsList) {
                                // One acknowledgment and one onNext per returned details entry,
                                // all for the same purchase; ids the store does not know are
                                // absent from the list and produce no call.
                                for (final ProductDetails productDetails : productDetailsList) {
                                    // trường hợp 1 purchase share cho nhiều product sẽ đi vào đây
                                    // bắn callback onNext cho tất cả detail này
                                    StorePayment.getInstance().acknowledgePurchase(purchase, new AcknowledgePurchaseListener() {
                                        @Override
                                        public void onComplete(Purchase acknowledgePurchase) {
                                            listener.onNext(purchase, productDetails, from);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onSuccessWithProductDetails(ProductDetails productDetails) {
                            }

                            @Override
                            public void onFailed(String message) {
                                // The failure carries the purchase but no product details.
                                listener.onFailed(purchase, null, message, false, from);
                            }
                        });
                    }

                    @Override
                    public void onError(String message) {
                        // A setup failure is reported the same way as a failed details query.
                        listener.onFailed(purchase, null, message, false, from);
                    }
                });
            }
        } else {
            // Not yet PURCHASED; the raw JSON is logged only for RESUME_APP.
            if (from == PurchaseFrom.RESUME_APP) {
                Utils.printLog("GoogleIAPService: " + "purchase " + purchase.getProducts() + " is PURCHASED: " + (purchase.getPurchaseState() == PurchaseState.PURCHASED) + " from: " + from.name() + " detail: " + purchase.getOriginalJson());
            }
            String pendingMessage = ErrorCode.PRODUCT_IS_PENDING_CODE.getErrorCodeWithPrefix(Utils.getString(R.string.productIsPending));
            // productDetails may be null here, as in RESUME_APP handling without a product.
            listener.onFailed(purchase, productDetails, pendingMessage, true, from);
        }
    }

    /**
     * Returns the first purchase whose products include productDetails' id, or null; purchases are
     * logged one by one until the match, so entries after it are not logged.
     */
    private Purchase getPurchase(List<Purchase> purchases, ProductDetails productDetails) {
        Purchase purchaseWaitingForItem = null;
        if (!Utils.hasItems(purchases) || productDetails == null) {
            return purchaseWaitingForItem;
        }

        for (Purchase purchase : purchases) {
            Utils.printLog("GoogleIAPService: " + "purchase " + purchase.getProducts() + " is PURCHASED: " + (purchase.getPurchaseState() == PurchaseState.PURCHASED) + " detail: " + purchase.getOriginalJson());
            if (!purchase.getProducts().contains(productDetails.getProductId())) {
                continue;
            }

            purchaseWaitingForItem = purchase;
            break;
        }

        return purchaseWaitingForItem;
    }

    // ----------------------------------------------------------------------
    // --------------------------Consume Item--------------------------------
    // ----------------------------------------------------------------------
    public void consumeItem(final String itemID, final ConsumeResponseListener mConsumeFinishedListener) {
        // An empty id returns without calling the listener. When no owned purchase contains itemID
        // the listener is not called either; otherwise only the first matching purchase is
        // consumed.
        if (Utils.isTextEmpty(itemID)) {
            return;
        }

        setup(new GoogleServiceInitListener() {
            @Override
            public void onSuccess(@NonNull BillingClient billingClient) {
                // queryPurchasesAsync runs setup again, which takes the ready path while the
                // client stays connected.
                queryPurchasesAsync(purchases -> {
                    for (final Purchase purchase : purchases) {
                        if (!purchase.getProducts().contains(itemID)) continue;
                        consumeItem(purchase, mConsumeFinishedListener);
                        break;
                    }
                });
            }

            @Override
            public void onError(String message) {
                consumeResult(null, message, mConsumeFinishedListener);
            }
        });
    }

    /**
     * Consumes by purchase token, which lets the product be bought again; a null purchase returns
     * without any callback.
     */
    public void consumeItem(final Purchase purchase, final ConsumeResponseListener mConsumeFinishedListener) {
        if (purchase == null) return;
        setup(new GoogleServiceInitListener() {
            @Override
            public void onSuccess(@NonNull BillingClient billingClient) {
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                Utils.printLog("GoogleIAPService: Start Consume itemID: " + purchase.getProducts());
                billingClient.consumeAsync(
                        consumeParams,
                        (billingResult, result) -> {
                            // result is the purchase token the billing client passes when the
                            // consume finishes.
                            Utils.printLog("GoogleIAPService: End Consume itemID: " + purchase.getProducts() + " result: " + result);
                            consumeResult(billingResult, result, mConsumeFinishedListener);
                        }
                );
            }

            @Override
            public void onError(String message) {
                // On setup failure the error message goes in the second argument, where a finished
                // consume passes the purchase token.
                consumeResult(null, message, mConsumeFinishedListener);
            }
        });
    }

    /**
     * Delivers through runOnUI; a null billingResult is replaced by a newly built BillingResult so
     * the listener always receives one. A null listener drops the result.
     */
    private void consumeResult(BillingResult billingResult, String result, ConsumeResponseListener mConsumeFinishedListener) {
        if (mConsumeFinishedListener == null) {
            return;
        }
        PaymentUtils.runOnUI(() -> {
            mConsumeFinishedListener.onConsumeResponse(billingResult == null ? new BillingResult() : billingResult, result);
        });
    }

    /**
     * Outcome callbacks for pay and checkItemNonConsume; payFail's isPending is true only for
     * purchases not yet in PURCHASED state.
     */
    public interface StorePaymentPayListener {
        void paySuccess(Purchase purchase, ProductDetails productDetails, PurchaseFrom from);

        void payFail(Purchase purchase, ProductDetails productDetails, String message, boolean isPending, PurchaseFrom from);

        void paySkip(Purchase purchase, PurchaseFrom purchaseFrom);
    }

    /**
     * Result of the public checkItemInStore: one of the two methods per call, checkItemFail
     * covering setup, network and not-found failures.
     */
    public interface StorePaymentCheckListener {
        void checkItemSuccess(final ProductDetails detail);

        void checkItemFail(String message);
    }

    /**
     * Called once per single-purchase acknowledgePurchase call on every path, whether or not an
     * acknowledgment was sent; the list overload passes null for an empty list.
     */
    public interface AcknowledgePurchaseListener {
        void onComplete(Purchase purchase);
    }

    /**
     * Receives owned INAPP purchases; an empty list also results from a failed setup or an
     * unusable client.
     */
    public interface QueryPurchasesListener {
        void onComplete(List<Purchase> purchases);
    }

    /**
     * Callback for setup: onSuccess with the connected client, or onError with a message when
     * connecting fails or the connection drops.
     */
    public interface GoogleServiceInitListener {
        void onSuccess(@NonNull BillingClient billingClient);

        void onError(String message);
    }

    /**
     * Per-purchase outcome from handlePurchaseItem: onNext after acknowledgment, onSkip for
     * PURCHASED purchases missing the order number or order id, onFailed otherwise.
     */
    public interface PurchaseUpdateListener {
        void onNext(Purchase purchase, ProductDetails productDetails, PurchaseFrom purchaseFrom);

        void onFailed(Purchase purchase, ProductDetails productDetails, String message, boolean isPending, PurchaseFrom purchaseFrom);

        void onSkip(Purchase purchase, String message, PurchaseFrom purchaseFrom);
    }

    /**
     * onComplete marks the end of one handlePurchasesList run; when it fires depends on the
     * purchase source, as described there.
     */
    public interface PurchaseListUpdateListener extends PurchaseUpdateListener {
        void onComplete(PurchaseFrom from);
    }
}
