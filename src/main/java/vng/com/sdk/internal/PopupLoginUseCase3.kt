package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.PopupLogin
import vng.com.sdk.internal.core.domain.remote.responses.PopupLoginResponse

/** Use case for loading the login popup. */
abstract class PopupLoginUseCase3 :
    RemoteServiceExecutor<EventButtonService, PopupLogin, PopupLoginResponse, PopupShowRequest>()
