package vng.com.sdk.internal

/**
 * A use case a lifecycle use case runs and releases with itself (SendLogUseCase2.createUseCases):
 * a request executor taking I and giving O.
 */
internal typealias ExecutableUseCase<O, I> = RequestExecutor<O, I>
