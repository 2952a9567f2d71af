package vng.com.sdk.internal

/**
 * The executors a translation executor runs (the free and the private translation use cases,
 * TranslationExecutorImpl.createUseCases): request executors taking I and giving O.
 */
internal typealias BaseRequestExecutor<O, I> = RequestExecutor<O, I>
