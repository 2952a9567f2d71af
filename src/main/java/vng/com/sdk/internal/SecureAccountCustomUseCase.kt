/*
 * Abstract RemoteServiceExecutor specialised to ConfigContract, LoginResult,
 * SecureAccountCustomResponse and PpServerRequest, adding no members.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.remote.responses.SecureAccountCustomResponse

abstract class SecureAccountCustomUseCase : RemoteServiceExecutor<ConfigContract, LoginResult, SecureAccountCustomResponse, PpServerRequest>()
