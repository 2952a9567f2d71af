/*
 * Fixes RemoteServiceExecutor's types for this call: ConfigContract, String,
 * InvalidateSecureAccountCustomResponse and SecureAccountParams.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.remote.responses.InvalidateSecureAccountCustomResponse

internal abstract class InvalidateSecureAccountTask : RemoteServiceExecutor<ConfigContract, String, InvalidateSecureAccountCustomResponse, SecureAccountParams>()
