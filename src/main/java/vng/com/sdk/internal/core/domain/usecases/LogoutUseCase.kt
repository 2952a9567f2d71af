/*
 * Gets the boot info for a start. buildRequest waits for the stored game config and builds a
 * BootstrapRequest from it and the param's game info. On success, execute saves the answer through
 * the repository, passes its login channels to the platform and returns it. On failure it falls
 * back to the bootInfo already in the stored config, reported as a success. With none stored, the
 * failure passes through unchanged.
 */
package vng.com.sdk.internal.core.domain.usecases

import vng.com.sdk.internal.BootInfoParam
import vng.com.sdk.internal.BootRepository
import vng.com.sdk.internal.BootUseCase
import vng.com.sdk.internal.BootstrapRequest
import vng.com.sdk.internal.SdkConstants
import vng.com.sdk.internal.UserDataSource
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.awaitValue

/**
 * The boot use case (BootUseCase, bound by UseCaseModule.provideBootInfoUseCase; the object graph
 * names it BootUseCaseImpl): asks the game's boot service for the boot info (Bootstrap.show, with
 * the stored config's country), keeps it in the stored game config, and hands its login channels
 * to the platform. When the service can't be reached the boot info kept from an earlier start is
 * the answer, if there is one. An identical request within five minutes reuses the last answer
 * (CachedFlowUseCase).
 */
internal class LogoutUseCase(
    private val bootInfoRepository: BootRepository,
    private val gameConfig: SecureDataStoreSerializer<GameConfig>,
    private val gameInfo: GameInfo,
    private val iPlatform: UserDataSource
) : BootUseCase(bootInfoRepository) {

    /**
     * The analytics event under which this call is tracked.
     */
    override fun getTrackingConfig() = SdkConstants.SdkEvent.SDK_API_GET_BOOTSTRAP

    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }

    /**
     * Suspends until the stored config is read, so the request always carries a config.
     */
    override suspend fun buildRequest(useCaseParam: BootInfoParam): BootstrapRequest =
        BootstrapRequest(useCaseParam.gameInfo, gameConfig.awaitValue())

    override suspend fun execute(request: BootstrapRequest): Result2<BootInfo> {
        val result = bootInfoRepository.fetchBootInfo(request)
        if (result is Result2.Success) {
            // Saved before the channels are set, so the repository holds the new boot info
            // whatever onBootInfo does.
            bootInfoRepository.saveBootInfo(result.data)
            onBootInfo(result.data)
            return result
        }
        // The boot info of an earlier start stands in while the service can't answer.
        val stored = gameConfig.awaitValue().bootInfo ?: return result
        onBootInfo(stored)
        // The fallback is wrapped as a success with code 1 and an empty message, so callers cannot
        // tell it from a fresh answer by the result type.
        return Result2.Success(1, "", stored)
    }

    /** The login channels the game offers (the support items of the boot info) go to the platform. */
    private fun onBootInfo(bootInfo: BootInfo) {
        // A missing loginChannel, support or items gives an empty list, never null.
        iPlatform.setLoginChannels(bootInfo.loginChannel?.support?.items.orEmpty())
    }
}
