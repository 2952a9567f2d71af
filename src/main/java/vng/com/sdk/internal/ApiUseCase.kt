package vng.com.sdk.internal

/**
 * A use case that calls one of the SDK's Retrofit services (S), maps the raw answer (O) into a
 * response (R) for a request (I): the same base as the other service use cases, RemoteServiceExecutor
 * (PrivateTranslateUseCase sends the private-account translation through it).
 */
internal typealias ApiUseCase<S, O, R, I> = RemoteServiceExecutor<S, O, R, I>
