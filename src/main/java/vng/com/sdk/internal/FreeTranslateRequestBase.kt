/*
 * Fixes the remote executor's type arguments to UrlApi, String, FreeTranslateResponse and
 * TranslationUrlBuilder.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.remote.responses.FreeTranslateResponse

internal abstract class FreeTranslateRequestBase : RemoteServiceExecutor<UrlApi, String, FreeTranslateResponse, TranslationUrlBuilder>()
