package vng.com.gtsdk.core.customersupport;

/**
 * Result of GTSDK.showCustomerSuppport.
 */
public interface CustomerSupportListener {
    void onComplete();

    void onError(Error error);
}
