package vng.com.sdk.internal

/**
 * Bus payload with a value or an error text (ProductListRequest, VerifyRewardReceiverResult).
 */
open class ResultData<T>(
    val value: T? = null,
    val error: String? = null
) : Result2<T>(value, error)
