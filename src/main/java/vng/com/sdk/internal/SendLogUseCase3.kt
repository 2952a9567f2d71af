package vng.com.sdk.internal

import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2

internal class SendLogUseCase3(
    private val sendLogRepository: StringRequestUseCase,
) : MultiRepositoryCheckUseCase(sendLogRepository) {
    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }

    /**
     * The request is taken directly from the param without building or copying it.
     */
    override suspend fun toRequest(useCaseParam: SendLogParam): LogRequest {
        return useCaseParam.logRequest
    }

    /**
     * The log payload is sent through the injected repository as-is; no conversion happens in this
     * class.
     */
    override suspend fun send(request: LogRequest): Result2<String> {
        return sendLogRepository.fetchString(request)
    }
}
