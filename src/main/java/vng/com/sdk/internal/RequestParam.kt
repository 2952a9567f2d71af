/*
 * Generic use case parameter carrying exactly one request task, exposed as request.
 */
package vng.com.sdk.internal

open class RequestParam<R : BaseRequestTask>(val request: R) : UseCaseParam<R>
