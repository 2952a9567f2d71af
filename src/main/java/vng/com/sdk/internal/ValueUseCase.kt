package vng.com.sdk.internal

/** Use case that loads a string value. */
internal abstract class ValueUseCase :
    RemoteServiceExecutor<EventButtonService, String, ApiResponse<String>, LoginUrlRequest>()
