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
    override suspend fun buildRequest(useCaseParam: SendLogParam): LogRequest {
        return useCaseParam.logRequest
    }

    /**
     * The log payload is sent through the injected repository as-is; only a success without a
     * payload is given an empty string, as this use case answers non-null strings.
     */
    override suspend fun execute(request: LogRequest): Result2<String> {
        return when (val result = sendLogRepository.fetchString(request)) {
            is Result2.Success -> Result2.Success(result.code, result.message, result.data.orEmpty())
            else -> @Suppress("UNCHECKED_CAST") (result as Result2<String>)
        }
    }
}
