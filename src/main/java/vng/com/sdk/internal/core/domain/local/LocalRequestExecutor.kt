/*
 * Base for executors that answer a request from local storage instead of the network. Each execute
 * call resets the cancel flag, asks the subclass's fetchData for cached data, wraps any value in a
 * Success, and otherwise returns a preset network error. A cancel seen after the fetch replaces
 * either outcome with Cancel. The request log is built along the way and written on every call.
 */
package vng.com.sdk.internal.core.domain.local

import vng.com.sdk.internal.ApiRequest
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.ErrorCodeConfig
import vng.com.sdk.internal.ErrorResult
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.RequestExecutor
import vng.com.sdk.internal.core.domain.resources.Result2

abstract class LocalRequestExecutor<O : Any?, I : ApiRequest<*>> : RequestExecutor<O, I>() {

    abstract suspend fun fetchData(): O?

    abstract suspend fun saveData(data: O)

    override fun getRequestName() = javaClass.simpleName

    override suspend fun execute(request: I): Result2<O> {

        // Clears any earlier cancel so a cancel during fetchData is the only one that counts at
        // the check below.
        cancelled = false

        // Default outcome when fetchData returns null: the network error code, formatted for the
        // LocalRequest case.
        var result: Result2<O> =
            Result2.Error(
                ErrorCode.NETWORK_ERROR_CODE.errorCode.toString(),
                ErrorCode.NETWORK_ERROR_CODE.formatMessage(ErrorCodeConfig(ErrorResult.LocalRequest))
            )

        // Stream log
        var requestLog = "\nStart local request ----\n"

        // Fetch cached data
        fetchData()?.let { cachedData ->
            requestLog += "\t\tcached: ${GsonHelper.toJson(cachedData)}\n"
            // Cached data is reported with a fixed code of 1.
            result = Result2.Success(1, "", cachedData)
        }

        // finish if cancelled
        if (cancelled) {
            requestLog += "\t\tCANCEL\n"
            // Cancel takes priority even when cached data was found.
            result = Result2.Cancel()
        }

        requestLog += "---- End local request"

        // Write log
        Logger.logRequest(getRequestName(), requestLog)

        return result
    }
}
