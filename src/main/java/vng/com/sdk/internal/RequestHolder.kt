/*
 * Wraps an executor request so it can be passed as a use-case parameter.
 */
package vng.com.sdk.internal

internal open class RequestHolder<R : ExecutorBase>(val request: R) : UseCaseParam<R>
