/*
 * Binds UseCase's type arguments with TranslateUseCaseParam as both the request and the parameter
 * type, forwarding its repositories.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.usecases.UseCase

internal abstract class MultiRepositoryStringUseCase(
    vararg override var repositories: LifecycleAware
) : UseCase<String, HashMap<String, Any>, TranslateUseCaseParam, TranslateUseCaseParam>(*repositories)
