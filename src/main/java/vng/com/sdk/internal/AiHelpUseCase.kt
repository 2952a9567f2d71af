/*
 * Runs AIHelp support actions for an SDK request. buildRequest first checks the game's AIHelp
 * settings and throws SdkException when the check returns a non-blank message. execute then picks
 * the action by request type and calls AIHelpSupport. Both actions answer Success(1, "", "") once
 * the call returns.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import net.aihelp.init.AIHelpSupport
import vng.com.sdk.core.data.models.AIHelpUserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.domain.usecases.UseCase

internal class AiHelpUseCase @Inject constructor(
    private val gameInfo: GameInfo,
) : UseCase<String, HashMap<String, Any>, SdkBase, AIHelpUseCaseParam<SdkBase>>() {
    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }

    override suspend fun buildRequest(useCaseParam: AIHelpUseCaseParam<SdkBase>): SdkBase {
        // A message of only spaces counts as valid, because it is trimmed before the emptiness
        // check.
        val message = AIHelpUserInfo.Builder.validateData(gameInfo)
        return message?.takeIf { it.trim().isNotEmpty() }?.let { throw SdkException(it) }
            ?: useCaseParam.request
    }

    override suspend fun execute(request: SdkBase): Result2<String> {
        return when (request) {
            is UpdateUserInfoRequest -> {
                return updateUserInfo(request)
            }

            is ShowHelpRequest -> {
                return showHelp(request)
            }

            else -> {
                // Any other request type yields a validation error with code "-1".
                return Result2.ErrorValidation("-1", "")
            }
        }
    }

    private fun showHelp(request: ShowHelpRequest): Result2<String> {
        val config = request.userInfo.apiConfig
        AIHelpSupport.show(config)
        return Result2.Success(1,"","")
    }

    private fun updateUserInfo(request: UpdateUserInfoRequest): Result2<String> {
        // With no AIHelp settings or no app key, an empty key is passed.
        val userInfo = request.userInfo.getUserConfig(gameInfo.aiHelp?.appKey.orEmpty())
        AIHelpSupport.updateUserInfo(userInfo)
        return Result2.Success(1,"","")
    }
}
