/*
 * Builds a tracking request from the caller's user and game info plus the stored game config. It
 * passes that request to the repository's execute and returns its Result2<String> as is.
 */
package vng.com.sdk.internal.core.domain.usecases

import javax.inject.Inject
import vng.com.sdk.internal.SubmitTrackingParam
import vng.com.sdk.internal.TrackingRequest
import vng.com.sdk.internal.TrackingRequestUseCase
import vng.com.sdk.internal.TrackingUseCase
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.readData

internal class SubmitTrackingUseCase(private val submitTrackingRepository: TrackingRequestUseCase) :
    TrackingUseCase(submitTrackingRepository) {

    /**
     * Set by injectComponent and read on every buildRequest, so using the use case before
     * injection makes this lateinit read throw.
     */
    @Inject
    lateinit var gameConfig: SecureDataStoreSerializer<GameConfig>
    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }

    override suspend fun execute(request: TrackingRequest): Result2<String> {
        return submitTrackingRepository.execute(request)
    }

    override suspend fun buildRequest(useCaseParam: SubmitTrackingParam): TrackingRequest {
        return TrackingRequest(
            userInfo = useCaseParam.userInfo,
            gameInfo = useCaseParam.gameInfo,
            gameConfig = gameConfig.readData()
        )
    }

}
