package vng.com.gtsdk.core.helper;

/**
 * The old kit's error codes: the same names and numbers as PASS's ErrorCode (9001-9015), which
 * this enum reads, so a message carries the code the PASS layer would show.
 */
public enum ErrorCode {
    NETWORK_ERROR_CODE,
    WRONG_DATA_CODE,
    CANCEL_LOGIN_CODE,
    ITEM_NOT_FOUND_CHECK_ITEM_FROM_STORE_CODE,
    ITEM_NOT_FOUND_PURCHASE_ITEM_FROM_STORE_CODE,
    ITEM_IS_VERIFYING_CODE,
    PAYMENT_CANCEL_CODE,
    NOT_SIGN_IN_GOOGLE_PLAY_CODE,
    NOT_REGISTER_ITEM_CODE,
    HAS_SUBSCRIPTION_CODE,
    PRODUCT_IS_PENDING_CODE,
    PURCHASE_FAILED_WITH_BILLING_ERROR_CODE,
    PURCHASE_FAILED_NOT_CONTAIN_PURCHASE_LIST_CODE;

    public int getErrorCode() {
        return vng.com.sdk.internal.ErrorCode.valueOf(name()).getErrorCode();
    }

    /** "[code] message", e.g. "[9001] Network error". */
    public String getErrorCodeWithPrefix(String message) {
        return "[" + getErrorCode() + "] " + (message == null ? "" : message);
    }
}
