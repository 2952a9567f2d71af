/*
 * Runs one request through a fixed pipeline and reports analytics events around it. executeAsFlow
 * emits Loading, builds the request with buildRequest, runs execute on the dispatcher, and hands
 * the outcome to emitResult. emitResult sends an END tracking event and then emits the result.
 * Failures caught by the flow are turned into error results and pass through the same emitResult
 * path. The component is injected from the base constructor, and repositories follow the lifecycle
 * given to bindLifecycle until release is called.
 */
package vng.com.sdk.internal.core.domain.usecases

import androidx.lifecycle.Lifecycle
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONException
import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.internal.ApiRequest
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.ErrorCodeConfig
import vng.com.sdk.internal.ErrorResult
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.LifecycleAware
import vng.com.sdk.internal.LoginSession
import vng.com.sdk.internal.ResourceLoader
import vng.com.sdk.internal.SdkConstants
import vng.com.sdk.internal.SdkConstants.ActionStatus
import vng.com.sdk.internal.SdkConstants.ResultStatus
import vng.com.sdk.internal.SdkConstants.SdkEvent
import vng.com.sdk.internal.SdkException
import vng.com.sdk.internal.UseCaseParam
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.extensions.logException

/**
 * Base use case: builds a request from the input, maps the response to a result
 * and reports tracking events for it.
 */
abstract class UseCase<O, P : Any, R : ApiRequest<*>, I : UseCaseParam<R>>(
    vararg repositories: LifecycleAware
) {
    /**
     * Filled from the constructor vararg. bindLifecycle and release apply to every entry in order.
     */
    open var repositories: Array<out LifecycleAware> = repositories
    @Inject
    lateinit var logFlowRUID: LoginSession
    var source: SdkConstants.DataSource? = null
    private val sessionId = UUID.randomUUID().toString()

    init {
        // Injection runs during base construction, before any subclass property initializers.
        // injectComponent must not rely on subclass fields.
        injectComponent(PassManager.getInstance().appComponent.useCaseComponent().build())
    }
    abstract fun injectComponent(component: UseCaseComponent)
    @Throws(SdkException::class)
    abstract suspend fun buildRequest(useCaseParam: I): R
    @Throws(JSONException::class)
    abstract suspend fun execute(request: R): Result2<O>
    open val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO
    // tracking
    open fun shouldTrackStart(): Boolean {
        // By default no START event is sent, even when a tracking config exists.
        return false
    }
    /**
     * Returning null turns off all tracking. trackEvent and emitResult both check this through
     * hasTrackingConfig.
     */
    open fun getTrackingConfig(): SdkEvent? {
        return null
    }
    /****
     * Tracking is only done when a tracking config is provided
     */
    private fun hasTrackingConfig(): Boolean {
        return getTrackingConfig() != null
    }
    open fun bindLifecycle(lifecycle: Lifecycle) {
        repositories.forEach {
            it.bindLifecycle(
                lifecycle
            )
        }
    }
    open fun release() {
        repositories.forEach { it.release() }
    }
    /***
     * Flow
     * Emits loading, then the mapped result (or an error result on failure)
     */
    open fun executeAsFlow(input: I): Flow<Result2<O>> {
        // Loading is emitted before buildRequest, so collectors always see it, even when building
        // the request throws. flowOn(dispatcher) moves building, execution and the catch handler
        // onto that dispatcher.
        return flow<Result2<O>> {
            emit(Result2.Loading)
            val request = buildRequest(input)
            // The START event is sent only after the request was built, so a failure in
            // buildRequest produces no START event, only the END event from catch.
            if (hasTrackingConfig() && shouldTrackStart()) {
                val map = createTrackingParams(ActionStatus.START)
                trackEvent(map)
            }
            val result = execute(request)
            // Tracking event
            emitResult(result)
        }.catch { e ->
            e.logException()
            // Any exception other than SdkException, for example a JSONException from execute,
            // becomes a fixed network error result. An SdkException goes to handleError, which
            // subclasses can override.
            if (e !is SdkException) {
                emitResult(
                    Result2.Error(
                        ErrorCode.NETWORK_ERROR_CODE.errorCode.toString(),
                        ErrorCode.NETWORK_ERROR_CODE.formatMessage(ErrorCodeConfig(ErrorResult.Type.NETWORK))
                    )
                )
            } else {
                val result = handleError(e)
                emitResult(result)
            }
        }.flowOn(dispatcher)
    }

    /**
     * Does nothing without a tracking config.
     */
    fun trackEvent(params: HashMap<String, Any>) {
        if (hasTrackingConfig()) {
            VGSDKAnalytics.customEvent(getTrackingConfig(), params)
        }
    }
    /**
     * Declared on FlowCollector so it can be called from both the flow body and the catch block.
     * The END event is tracked before the collector receives the result.
     */
    suspend fun FlowCollector<Result2<O>>.emitResult(result: Result2<O>) {
        // Tracking event
        val map = if (hasTrackingConfig()) {
            // Without a config the map stays empty, and the later trackEvent call is a no-op.
            createTrackingParams(ActionStatus.END, result)
        } else {
            HashMap()
        }
        val responseInfo = HashMap<String, Any?>()

        // On success, "remote" is set only when the loaded resource is a ModelInfoImpl with a
        // non-null source.
        if (result is Result2.Success) {
            val resource = ResourceLoader.loadResource(result)
            responseInfo["status"] = ResultStatus.SUCCESS.value
            val dataSource = if (resource is ModelInfoImpl) {
                resource.source
            } else {
                null
            }
            if (dataSource != null) {
                responseInfo["remote"] = dataSource.value
            }
            responseInfo["error_code"] = ""
        }
        // Error, ErrorClient and ErrorValidation are all reported the same way: status FAILED,
        // empty remote, and their own code.
        if (result is Result2.Error) {
            val message = result.message
            val code = result.code
            responseInfo["status"] = ResultStatus.FAILED.value
            responseInfo["remote"] = ""
            responseInfo["error_code"] = code
        }
        if (result is Result2.ErrorClient) {
            val message = result.message
            val code = result.code
            responseInfo["status"] = ResultStatus.FAILED.value
            responseInfo["remote"] = ""
            responseInfo["error_code"] = code
        }
        if (result is Result2.ErrorValidation) {
            val message = result.message
            val code = result.code
            responseInfo["status"] = ResultStatus.FAILED.value
            responseInfo["remote"] = ""
            responseInfo["error_code"] = code
        }
        if (result is Result2.Cancel) {
            val message = result.message
            responseInfo["status"] = ResultStatus.CANCELED.value
            responseInfo["remote"] = ""
            responseInfo["error_code"] = ""
        }
        // Idle is reported as a failure with the network error code. Loading matches none of these
        // branches, so its responseInfo has no keys.
        if (result is Result2.Idle) {
            responseInfo["status"] = ResultStatus.FAILED.value
            responseInfo["remote"] = ""
            responseInfo["error_code"] = ErrorCode.NETWORK_ERROR_CODE.errorCode
        }
        // Stored as a JSON string. It replaces any "response_info" entry that buildResultParams
        // may have added.
        map["response_info"] = GsonHelper.toJson(responseInfo)
        trackEvent(map)
        emit(result)
    }
    /**
     * By default every SdkException becomes a validation error with code "-1" and the exception's
     * message.
     */
    open suspend fun handleError(exception: SdkException): Result2<O> {
        return Result2.ErrorValidation("-1", exception.message)
    }
    /**
     * The START call passes no result, so by default its map is empty. The END call copies
     * whatever buildResultParams returns.
     */
    open fun createTrackingParams(action: ActionStatus, result: Result2<O>? = null): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        val resultParams = result?.let { buildResultParams(it) }
        if (resultParams != null) {
            map.putAll(resultParams)
        }
        return map
    }

    /**
     * Hook for extra result fields. Returning null adds nothing.
     */
    open fun buildResultParams(result: Result2<O>): HashMap<String, Any>? { return null }
}
