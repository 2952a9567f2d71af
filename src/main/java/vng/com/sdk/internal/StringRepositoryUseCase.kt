/*
 * Fixes RemoteServiceExecutor's type arguments to EventButtonService, String, ApiResponse<String>
 * and LogRequest.
 */
package vng.com.sdk.internal

internal abstract class StringRepositoryUseCase :
    RemoteServiceExecutor<EventButtonService, String, ApiResponse<String>, LogRequest>()
