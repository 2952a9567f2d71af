/*
 * Fixes the UseCase type arguments: ConfigTimeResponse, HashMap params, ConfigTimeRequest and
 * LatencyConfigParam.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.remote.responses.ConfigTimeResponse
import vng.com.sdk.internal.core.domain.usecases.UseCase

internal abstract class ConfigTimeUseCase(vararg override var repositories: LifecycleAware):UseCase<ConfigTimeResponse, HashMap<String,Any>, ConfigTimeRequest, LatencyConfigParam>(*repositories)
