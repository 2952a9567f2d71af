/*
 * Fetches a string through a StringFetcher. The LoginUrlRequest is built from the parameter's game
 * info and parameters, and the same fetcher is handed to StringToListUseCase.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.di.components.UseCaseComponent

internal class PassLogUseCase(private val passLogRepository: StringFetcher) :
    StringToListUseCase(passLogRepository) {

    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }

    override suspend fun buildRequest(useCaseParam: PassLogUseCaseParam) =
        LoginUrlRequest(useCaseParam.gameInfo, useCaseParam.parameters)

    override suspend fun execute(request: LoginUrlRequest) = passLogRepository.fetchValue(request)
}
