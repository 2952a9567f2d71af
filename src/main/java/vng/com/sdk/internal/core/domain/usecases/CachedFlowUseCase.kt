/*
 * Wraps a use case in a Flow that first emits Loading, then either replays the last successful
 * result or runs the request under a mutex. resourceState, lastModel and status are shared by
 * every flow built from one instance. A request equal to lastModel after a Success is answered
 * from memory and its ModelInfoImpl data is tagged SERVER_CACHE. A call that starts while another
 * is executing waits for the lock, then re-emits the stored state instead of running again. Any
 * exception, including one from buildRequest, becomes a network Error.
 */
package vng.com.sdk.internal.core.domain.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import vng.com.sdk.internal.ExecutionStatus.Executing
import vng.com.sdk.internal.ExecutionStatus.Idle
import vng.com.sdk.internal.LifecycleAware
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.SdkConstants.DataSource
import vng.com.sdk.internal.TimedRequest
import vng.com.sdk.internal.UseCaseParam
import vng.com.sdk.internal.ErrorCodeConfig
import vng.com.sdk.internal.ErrorCode.NETWORK_ERROR_CODE
import vng.com.sdk.internal.ErrorResult
import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.extensions.logError

abstract class CachedFlowUseCase<O : Any, P : Any, R : TimedRequest<*>, I : UseCaseParam<@UnsafeVariance R>>(
    vararg repositories: LifecycleAware
) : UseCase<O, P, R, I>(*repositories) {

    /**
     * Starts as Loading, so the first call can never take the cached path.
     */
    private var resourceState: Result2<O> = Result2.Loading
    private var lastModel: R? = null

    private var status = Idle
    private val mutex = Mutex()

    override fun executeAsFlow(input: I): Flow<Result2<O>> = flow {
        emit(Result2.Loading)

        // This is read before the lock is taken. Executing here means another collection is
        // mid-request, so this one will reuse that call's result.
        val isRetry = status == Executing
        val model = buildRequest(input)
        model.requestTime = System.currentTimeMillis()
        // an identical request reuses the last successful result
        if (!isRetry && resourceState is Result2.Success && model == lastModel) {
            Logger.debug(message = "Use old data for result: $model - $lastModel")
            ((resourceState as? Result2.Success<O>)?.data as? ModelInfoImpl)?.apply {
                source = DataSource.SERVER_CACHE
            }
            emitResult(resourceState)
            return@flow
        }
        Logger.info(message = "New request: $model - $lastModel")

        // No lock owner is passed, so a call arriving while the lock is held waits for it
        // instead of throwing.
        mutex.withLock {
            when (status) {
                Idle -> {
                    if (isRetry) {
                        emitResult(resourceState)
                    } else {
                        status = Executing
                        // The time is stamped again after waiting for the lock, so the time sent
                        // with the request leaves out the wait.
                        model.requestTime = System.currentTimeMillis()
                        resourceState = execute(model)
                        status = Idle
                        // This is recorded even when execute returns an Error, because the cache
                        // path separately requires a Success.
                        lastModel = model
                        emitResult(resourceState)
                    }
                }

                else -> {
                    // loading state
                }
            }
        }
    }.catch {
        // Resets status so that later calls are not mistaken for retries after a failure.
        status = Idle
        logError(it)
        emitResult(Result2.Error(NETWORK_ERROR_CODE.errorCode.toString(),
            NETWORK_ERROR_CODE.formatMessage(ErrorCodeConfig(ErrorResult.Network))))
    }.flowOn(dispatcher)

}
