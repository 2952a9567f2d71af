/*
 * Fixes the four type arguments of the generic use case for ad-event work.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.usecases.UseCase

internal abstract class AbstractParamUseCase : UseCase<
        AdEvent, HashMap<String, Any?>, ExecutorBase,
        RequestHolder<ExecutorBase>,
        >()
