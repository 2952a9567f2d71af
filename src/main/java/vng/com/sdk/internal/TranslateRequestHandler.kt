package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.remote.responses.PrivateTranslateResponse

internal open class TranslateRequestHandler : PrivateTranslateUseCase() {

    override fun parseResponse(response: String) =
        GsonHelper.fromJson(response, PrivateTranslateResponse::class.java)

    override fun getServiceClass() = UrlApi::class.java

    /**
     * Only the "url" entry of params is used, and the header is ignored. A missing or non-string
     * url fails the call (IllegalArgumentException, as Retrofit gives for a null @Url).
     */
    override suspend fun request(
        service: UrlApi,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ) = service.getUrl(requireNotNull(params["url"] as? String) { "@Url parameter is null." })
}
