/*
 * Repository that answers fetchUserInfo by passing the LoginSessionParams unchanged to its
 * injected UserInfoExecutor. It returns that executor's Result2 as is.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Creates the user on the login server (createUser/<login type>) through the user-info executor.
 */
internal class LoginRepositoryImpl : LoginRepository() {
    /** Sends the create-user request for the login type (set by the repository component). */
    @Inject
    internal lateinit var service: UserInfoExecutor

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    /**
     * service is lateinit, so inject(component) must run first. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(service)

    override suspend fun fetchUserInfo(request: LoginSessionParams): Result2<UserInfo> = service.execute(request)
}
