/*
 * Each constant carries the capitalised string sent as the event's status, not its own name.
 */
package vng.com.sdk.core.enums

/**
 * The outcome of an in-app purchase, reported as the "status" of the iap_status event. The values
 * are spelled as the SDK's other result statuses (SdkConstants.ResultStatus).
 */
enum class IAPStatus(val value: String) {
    SUCCESS("Success"),
    FAILED("Failed"),
    CANCELED("Canceled")
}
