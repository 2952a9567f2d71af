/*
 * Abstract UseCase fixed to SecureInfo, a parameter map, SecureInfoParams and
 * InitSecureAccountUseCaseParam, re-exposing the constructor's repositories array through the
 * overridden repositories property.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.domain.usecases.UseCase

abstract class SecureInfoUseCase(vararg repositories: LifecycleAware) :
    UseCase<SecureInfo, HashMap<String, Any?>, SecureInfoParams, InitSecureAccountUseCaseParam>(
        *repositories
    ) {
    override var repositories: Array<out LifecycleAware> = repositories
}
