package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.remote.responses.PrivateTranslateResponse

internal open class TranslateRequestHandler : PrivateTranslateUseCase() {

    override fun parseResponse(response: String) =
        GsonHelper.fromJson(response, PrivateTranslateResponse::class.java)

    override fun getServiceClass() = UrlApi::class.java

    /**
     * Only the "url" entry of params is used, and the header is ignored. A missing or non-string
     * url passes null.
     */
    override suspend fun UrlApi.sendRequest(
        header: HashMap<String, Any?>,
        params: HashMap<String, Any?>
    ) = getUrl(params["url"] as? String)
}
