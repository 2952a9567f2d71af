/*
 * Contract that each server response format implements, so executors can handle any reply through
 * these five accessors.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.remote.responses.ResponseError

/**
 * A server's answer parsed from its body: whether it succeeded, the data it carries (read only
 * when it succeeded), the server's code and message, and the error it stands for otherwise.
 */
interface ApiResponse<out T> {
    fun isSuccess(): Boolean

    fun getData(): T

    fun getErrorMessage(): String

    fun getCode(): Int

    fun getResult(): ResponseError
}
