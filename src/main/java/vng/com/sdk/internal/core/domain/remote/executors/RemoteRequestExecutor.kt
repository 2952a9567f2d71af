/*
 * Base for Retrofit-backed executors that turn one ApiRequest into a Result2. execute checks
 * connectivity, builds a fresh OkHttpClient and Retrofit service for the request, and asks the
 * subclass for params, the raw call and a typed parse of the String body. Success needs an HTTP
 * success, a non-null parse and parsed.isSuccess(); everything else goes through buildError and
 * parseError, then convertError or an ErrorClient result. The last client is kept in httpClient so
 * cancel can stop its queued and running calls, and release drops it. Subclasses supply the
 * service class, params, call and parser, and may override the base URL, server type and logging.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import vng.com.sdk.internal.ApiRequest
import vng.com.sdk.internal.ApiResponse
import vng.com.sdk.internal.BaseApi
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.ErrorCodeConfig
import vng.com.sdk.internal.ErrorResult
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.JsonConverterFactory
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.RequestExecutor
import vng.com.sdk.internal.SdkConstants
import vng.com.sdk.internal.ServerType
import vng.com.sdk.internal.isClassPresent
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.domain.remote.responses.BaseResponse
import vng.com.sdk.internal.core.domain.remote.responses.ResponseError
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.extensions.isNetworkConnected
import vng.com.sdk.internal.core.helper.extensions.logThrowable

abstract class RemoteRequestExecutor<S: BaseApi, O, R: ApiResponse<O>?, P: Any, I: ApiRequest<*>> : RequestExecutor<O, I>()
{

    /**
     * Replaced on every execute by createRetrofit; cancel and release act only on the most recent
     * client.
     */
    var httpClient: OkHttpClient? = null

    open fun createHttpClient(request: I): OkHttpClient {
        // The connect, write and read timeouts all use the same per-request seconds value.
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .connectTimeout(request.getTimeoutSeconds(), TimeUnit.SECONDS)
            .writeTimeout(request.getTimeoutSeconds(), TimeUnit.SECONDS)
            .readTimeout(request.getTimeoutSeconds(), TimeUnit.SECONDS)
            .addInterceptor(request.getInterceptor())

        // Log request events
        if (PassManager.instance.isDebugMode && "okhttp3.logging.HttpLoggingInterceptor".isClassPresent() && isLoggingEnabled()) {
            // Logging interceptors are added only in debug mode, when the logging class exists at
            // runtime and logging is enabled; any failure here is logged and the client is built
            // without them.
            try {
                val loggingBody: HttpLoggingInterceptor = HttpLoggingInterceptor()
                loggingBody.level = HttpLoggingInterceptor.Level.BODY
                val loggingHeader: HttpLoggingInterceptor = HttpLoggingInterceptor()
                loggingHeader.level = HttpLoggingInterceptor.Level.HEADERS
                builder
                    .addInterceptor(loggingBody)
                    .addInterceptor(loggingHeader)
            } catch (e: Throwable) {
                e.logThrowable()
            }
        }

        return builder.build()
    }

    private fun createRetrofit(request: I): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(JsonConverterFactory.create(GsonHelper.getGson()))
            .baseUrl(getBaseUrl(request))
            .client(createHttpClient(request).also {
                // Stored so cancel can reach this client's dispatcher.
                httpClient = it
            })
            .build()
    }

    override fun getRequestName() = javaClass.simpleName

    override suspend fun execute(request: I): Result2<O> {
        cancelled = false
        // Without a network, Idle is returned before any client is built or anything is logged.
        if (!isNetworkConnected()) {
            return Result2.Idle
        }
        val service: S = createRetrofit(request).create(
            getServiceClass()
        )
        val headers: HashMap<String, Any> = request.getHeaders()
        // Retrofit creation and buildParams run outside the try, so exceptions from them leave
        // execute instead of becoming an error result.
        val params: P = this.buildParams(request)

        // Stream log
        var requestLog = "\nStart request ----\n"
        var result: Result2<O>
        // Execute request
        try {
            val response: Response<String> = this.request(service, headers, params)

            // Parse response data
            val strResponse: String? = response.body()

            // Build log
            requestLog += "\t\turl: ${response.raw().request.url}\n"
            requestLog += "\t\theaders: ${GsonHelper.toJson(headers)}\n"
            requestLog += "\t\tparameters: ${GsonHelper.toJson(params)}\n"
            // A null or blank body is logged as "Empty".
            requestLog += "\t\tresponse: ${strResponse.takeUnless { it.isNullOrBlank() } ?: "Empty"}\n"

            val parsed = strResponse?.let { parseResponse(it) }
            // A successful HTTP status with a null body, or a body the subclass cannot parse,
            // falls through to buildError.
            if (response.isSuccessful && parsed != null && parsed.isSuccess()) {
                // Build log
                requestLog += "\t\tsuccess - ${parsed.javaClass.name}: ${GsonHelper.toJson(parsed).takeUnless { it.isNullOrBlank() } ?: "Empty"}\n"

                // Notify success
                val data = parsed.getData()
                // Data from this path is tagged with SERVER as its source.
                if (data != null && data is ModelInfoImpl) {
                    data.source = SdkConstants.DataSource.SERVER
                }
                result = Result2.Success(parsed.getCode(), parsed.getErrorMessage(), data)
            } else {
                // Parse error
                val rError = buildError(response)
                requestLog += "\t\terror: ${rError.value}\n"

                // Notify error
                result = when(rError) {
                    is ResponseError.ClientError ->  Result2.ErrorClient(rError.errorCode.toString(), rError.value)
                    else -> {
                        // ClientError maps straight to ErrorClient; any other error type goes
                        // through convertError, which may rewrite the message for the server type.
                        convertError(rError)
                    }
                }
            }
        } catch (t: Throwable) {
            requestLog += "\t\tthrowable: $t\n"

            // Parse error
            var rError = buildError(throwable = t)
            // Unlike the response path, non-client errors here become a plain Error without going
            // through convertError.
            if (rError is ResponseError.ClientError) {
                requestLog += "\t\terror client: ${rError.value}\n"
                // Notify error
                result = Result2.ErrorClient(rError.errorCode.toString(), rError.value)
            } else {
                requestLog += "\t\terror: ${rError.value}\n"
                // Notify error
                result = Result2.Error(rError.errorCode.toString(), rError.value)
            }
        }

        // finish if cancelled
        if (cancelled) {
            requestLog += "\t\tCANCEL\n"
            // Cancel overrides success or error.
            result = Result2.Cancel()
        }

        requestLog += "---- End request"

        // Write log
        if (isLoggingEnabled()) {
            // Unlike local executors, this log can be turned off by overriding isLoggingEnabled.
            Logger.logRequest(getRequestName(), requestLog)
        }

        return result
    }

    open fun isLoggingEnabled(): Boolean {
        return true
    }

    abstract fun getServiceClass(): Class<S>

    abstract fun buildParams(request: I): P

    abstract suspend fun request(
        service: S,
        header: HashMap<String, Any>,
        params: P
    ): Response<String>

    abstract fun parseResponse(response: String): R?

    open fun getBaseUrl(request: I): String {
        return request.getUrl()
    }

    open fun getServerType(): ServerType {
        return ServerType.UNKNOWN
    }

    /**
     * Calls are cancelled on the client from the latest execute; if release already cleared it,
     * nothing is cancelled.
     */
    override fun cancel() {
        super.cancel()
        httpClient?.let { client ->
            client.dispatcher.queuedCalls().forEach { call ->
                Logger.log(message = "$this cancel, url: ${call.request().url}")
                call.cancel()
            }
            client.dispatcher.runningCalls().forEach { call ->
                Logger.log(message = "$this cancel, url: ${call.request().url}")
                call.cancel()
            }
        }
    }

    override fun release() {
        super.release()
        httpClient = null
    }

    /**
     * Only GenericError or ServerError parsed from a body is kept. For example, a 500 response
     * whose error body parses to ServerError is returned with httpCode 500. Otherwise an
     * HttpException is retried with its own response, and any other case yields the network
     * ClientError.
     */
    private fun buildError(response: Response<String>? = null, throwable: Throwable? = null): ResponseError {
        val nonNetwork: ResponseError = ResponseError.ClientError(
            value = ErrorCode.NETWORK_ERROR_CODE.formatMessage(ErrorCodeConfig(ErrorResult.Code2)),
            errorCode = ErrorCode.NETWORK_ERROR_CODE.errorCode
        )
        var responseError: ResponseError? = null

        // Parse error response
        val strBody: String? = response?.body() ?: response?.errorBody()?.string()
        // 0 marks "no response", as in the throwable-only path.
        val httpCode: Int = response?.code() ?: 0
        if (!strBody.isNullOrBlank()) {
            responseError = parseError(strBody, httpCode)
            if (responseError !is ResponseError.GenericError && responseError !is ResponseError.ServerError) {
                responseError = null
            }
        }
        // Handle error
        if (responseError == null) {
            // Parse throwable
            if (throwable is HttpException) {
                try {
                    val httpException: HttpException = throwable
                    // The nested call gets a plain Exception, so it cannot recurse again; a null
                    // response there ends in the network ClientError.
                    responseError = buildError(httpException.response() as? Response<String>, Exception(httpException.message))
                } catch (e: Exception) {
                    e.logThrowable()
                    responseError = nonNetwork
                }
            } else {
                responseError = nonNetwork
            }
        }

        return responseError
    }

    /**
     * Parses the body as BaseResponse, stamps the HTTP code on it and lets getResult choose the
     * ResponseError type; unparseable JSON gives null.
     */
    open fun parseError(response: String, httpCode: Int): ResponseError? {
        val baseResponse = GsonHelper.fromJson(response, BaseResponse::class.java)
        if (baseResponse != null) {
            baseResponse.httpCode = httpCode
            return baseResponse.getResult()
        }
        return null
    }

    open fun convertError(error: ResponseError): Result2.Error {
        return when (getServerType()) {
            // UNKNOWN keeps the server's code and message unchanged.
            ServerType.UNKNOWN -> Result2.Error(error.errorCode.toString(), error.value)
            else -> {
                val httpCode = (error as? ResponseError.ServerError)?.httpCode ?: 0
                // The message is looked up by error code and server type; httpCode is taken only
                // from ServerError, so a GenericError gets 0.
                return Result2.Error(error.errorCode.toString(), ErrorCode.fromKey(error.errorCode.toString(), error.value, getServerType()).formatMessage(), httpCode)
            }
        }
    }
}
