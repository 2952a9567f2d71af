package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.FreeTranslateResponse

/**
 * Stateful: execute stores the paths that createResponse later reads, so a single instance must
 * not run overlapping requests.
 */
internal open class FreeTranslateRequestImpl : FreeTranslateRequestBase() {
    private var objectPath: String = ""
    private var resultPath: String = ""

    override fun parseResponse(response: String): FreeTranslateResponse {
        return FreeTranslateResponse(response, objectPath, resultPath)
    }

    override suspend fun request(service: UrlApi, header: HashMap<String, Any>, params: HashMap<String, Any>): Response<String> {
        // A missing or non-string url fails the call (IllegalArgumentException, as Retrofit gives
        // for a null @Url), which the executor reports as an error result.
        val url = requireNotNull(params["url"] as? String) { "@Url parameter is null." }
        // toString on a missing key gives the string "null", not an empty value.
        objectPath = params["object_path"].toString()
        resultPath = params["result_path"].toString()
        return service.postUrl(url)
    }

    override fun getServiceClass(): Class<UrlApi> {
        return UrlApi::class.java
    }

}
