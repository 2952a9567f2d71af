package vng.com.sdk.internal.core.domain.resources

/**
 * What a repository gives for a request (IpInfoFetcher, StringFetcher, EventButtonFetcher2): the
 * same result type the executors and use cases give.
 */
typealias Resource<T> = Result2<T>
