/*
 * Binds UseCase to LoginResult results, GameInfoBase requests and SecureAccountUseCaseParam
 * inputs, and forwards all repositories to it.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.usecases.UseCase

internal abstract class BaseRepositoryUseCase(override vararg var repositories: LifecycleAware) : UseCase<LoginResult, HashMap<String, Any?>, GameInfoBase, SecureAccountUseCaseParam>(*repositories)
