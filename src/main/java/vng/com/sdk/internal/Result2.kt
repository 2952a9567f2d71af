/*
 * Plain holder whose data, message and extra all default to null, so any subset can be given;
 * distinct from core.domain.resources.Result2, which executors return.
 */
package vng.com.sdk.internal

/**
 * What the SDK's in-process events carry (BroadcastHelper): a result, or the message of a failure,
 * with extras such as the login mode. The code names it in several ways, one class under each.
 */
open class Result2<T>(
    val data: T? = null,
    val message: String? = null,
    val extra: Map<String, Any?>? = null,
) {
    /**
     * Reads data under another name.
     */
    val payload: T?
        get() = data
}

/**
 * Every alias names the same class, so values pass between them without conversion.
 */
typealias EventPayload<T> = Result2<T>
typealias EventResult<T> = Result2<T>
typealias ActionResult<T> = Result2<T>
typealias LoginSuccess<T> = Result2<T>
typealias PaymentResultData = Result2<*>
