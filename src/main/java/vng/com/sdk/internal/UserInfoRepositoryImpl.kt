/*
 * inject must run first, because createUseCases and fetchString read the lateinit service, which
 * throws UninitializedPropertyAccessException until the component sets it.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Sends the log through the send-log executor and answers the server's reply.
 */
internal class UserInfoRepositoryImpl : UserInfoRepository() {
    /** Sends the log request (set by the repository component). */
    @Inject
    internal lateinit var service: StringRepositoryUseCase

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(service)

    /**
     * Returns the executor's result unchanged, and that result may hold a null string.
     */
    override suspend fun fetchString(request: LogRequest): Result2<String?> = service.execute(request)
}
