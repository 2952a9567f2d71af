/*
 * Wraps one LogRequest as a UseCaseParam typed on LogRequest itself.
 */
package vng.com.sdk.internal

internal data class SendLogUseCaseParam(val logRequest: LogRequest) : UseCaseParam<LogRequest>
