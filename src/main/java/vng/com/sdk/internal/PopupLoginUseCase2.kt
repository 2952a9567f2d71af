/*
 * Fixes UseCase's type arguments for popup login and passes the given repositories up to UseCase.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.PopupLogin
import vng.com.sdk.internal.core.domain.usecases.UseCase

internal abstract class PopupLoginUseCase2(vararg override var repositories: LifecycleAware): UseCase<PopupLogin, HashMap<String, Any>, PopupShowRequest, PopupLoginUseCaseParam> (*repositories)
