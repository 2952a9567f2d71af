/*
 * Request kinds: payment, item reward check, reward verification and product list fetch.
 */
package vng.com.sdk.internal

enum class RequestType {
    PAY, CHECK_ITEM_REWARD, VERIFY_REWARD, GET_PRODUCT_LIST
}
