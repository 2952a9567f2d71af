/*
 * Abstract API use case over UrlApi, typed by String, PrivateTranslateResponse and
 * TranslateRequest.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.remote.responses.PrivateTranslateResponse

internal abstract class PrivateTranslateUseCase : ApiUseCase<UrlApi, String, PrivateTranslateResponse, TranslateRequest>()
