/*
 * Fetches user info for a login session through an injected UserInfoExecutor, which is also the
 * only executor it reports.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

internal class UserInfoFetchUseCase : UserInfoUseCase() {
    @Inject
    internal lateinit var executor: UserInfoExecutor
    /**
     * Call inject first, because reading the lateinit executor before it is set throws
     * UninitializedPropertyAccessException.
     */
    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> {
        return arrayListOf(executor)
    }

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    override suspend fun fetchUserInfo(request: LoginSessionParams): Result2<UserInfo> {
        return executor.execute(request)
    }

}
