/*
 * Handles user info requests by forwarding them to one injected SessionExecutor. The repository
 * component sets that executor through inject. createUseCases returns that same executor as the
 * only entry in its list. fetchUserInfo passes each GameSessionParams request to it and returns
 * its Result2 unchanged, so failures come back exactly as the executor reports them.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2
import javax.inject.Inject

internal class UserInfoRequestHandlerImpl() :
    UserInfoRequestHandler() {
    /**
     * Set by component injection in inject; createUseCases and fetchUserInfo throw if used before
     * that.
     */
    @Inject
    lateinit var executor: SessionExecutor

    override fun createUseCases(): kotlin.collections.ArrayList<RequestExecutor<*, *>> {
        return arrayListOf<RequestExecutor<*, *>>(executor)
    }

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    /**
     * Delegates straight to the injected executor with no extra handling.
     */
    override suspend fun fetchUserInfo(request: GameSessionParams): Result2<UserInfo> {
        return executor.execute(request)
    }
}
