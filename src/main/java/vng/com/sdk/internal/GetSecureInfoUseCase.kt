/*
 * Fetches secure account info: buildRequest copies gameInfo and userInfo from the init param into
 * SecureInfoParams, and execute passes those params to the repository's fetchSecureInfo and
 * returns its Result2 unchanged.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2

internal class GetSecureInfoUseCase(
    private val repository: SecureInfoSource
) : SecureInfoUseCase(repository) {
    override fun injectComponent(component: UseCaseComponent) = component.inject(this)

    override suspend fun execute(request: SecureInfoParams): Result2<SecureInfo> {
        return repository.fetchSecureInfo(request)
    }

    override suspend fun buildRequest(useCaseParam: InitSecureAccountUseCaseParam): SecureInfoParams {
        return SecureInfoParams(useCaseParam.gameInfo, useCaseParam.userInfo)
    }
}
