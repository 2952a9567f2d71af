/*
 * Binds UseCase's type arguments to LogRequest and SendLogParam and forwards its vararg
 * repositories to the base constructor.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.usecases.UseCase

internal abstract class MultiRepositoryCheckUseCase(
    vararg override var repositories: LifecycleAware
) : UseCase<String, HashMap<String, Any>, LogRequest, SendLogParam>(*repositories)
