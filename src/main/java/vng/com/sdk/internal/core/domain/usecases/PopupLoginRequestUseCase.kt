/*
 * Builds a popup request from the caller's user and game info plus the stored game config, and
 * passes it unchanged to the popup repository.
 */
package vng.com.sdk.internal.core.domain.usecases

import javax.inject.Inject
import vng.com.sdk.internal.PopupLoginUseCase
import vng.com.sdk.internal.PopupLoginUseCase2
import vng.com.sdk.internal.PopupLoginUseCaseParam
import vng.com.sdk.internal.PopupShowRequest
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.PopupLogin
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.awaitValue

internal class PopupLoginRequestUseCase(
    private val popupLoginRepository: PopupLoginUseCase
) : PopupLoginUseCase2(popupLoginRepository) {

    @Inject
    lateinit var gameConfig: SecureDataStoreSerializer<GameConfig>

    /**
     * Sets the lateinit gameConfig that buildRequest reads. Calling buildRequest before this
     * throws UninitializedPropertyAccessException.
     */
    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }

    override suspend fun buildRequest(useCaseParam: PopupLoginUseCaseParam) =
        PopupShowRequest(
            gameConfig = gameConfig.awaitValue(),
            userInfo = useCaseParam.userInfo,
            gameInfo = useCaseParam.gameInfo
        )

    /**
     * Returns the repository's Result2 as is, with no mapping or caching here.
     */
    override suspend fun execute(request: PopupShowRequest): Result2<PopupLogin> =
        popupLoginRepository.execute(request)

}
