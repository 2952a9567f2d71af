/*
 * Repository that answers fetchUserInfo by handing the GameSessionParams unchanged to its injected
 * SessionExecutor. It returns that executor's Result2 as is.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Opens the game session on the login server (createGameSession/<login type>) through the session
 * executor.
 */
internal class LoginPolicyRepositoryImpl : LoginPolicyRepository() {
    /** Sends the create-game-session request (set by the repository component). */
    @Inject
    internal lateinit var service: SessionExecutor

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    /**
     * service is lateinit, so inject(component) must run first. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(service)

    override suspend fun fetchUserInfo(request: GameSessionParams): Result2<UserInfo> = service.execute(request)
}
