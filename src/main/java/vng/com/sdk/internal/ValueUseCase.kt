package vng.com.sdk.internal

/** Use case that loads a string value. */
internal abstract class ValueUseCase :
    BaseUseCase3<EventButtonService, String, ApiResponse<String>, LoginUrlRequest>()
