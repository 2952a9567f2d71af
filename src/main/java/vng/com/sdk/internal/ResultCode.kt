package vng.com.sdk.internal

/**
 * A numbered result (ErrorResult's codes); passed in ErrorCodeConfig, ErrorCode.formatMessage shows
 * it after the base code, e.g. "[9001-2]".
 */
open class ResultCode(val code: Int)

/** The name ErrorCodeConfig gives that extra code. */
typealias ExtendCode = ResultCode
