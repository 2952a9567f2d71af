package vng.com.sdk.internal.core.domain.resources

/** A use case's result as a screen's view model passes it on: the use cases' [Result2]. */
typealias Result<T> = Result2<T>
