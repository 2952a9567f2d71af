/*
 * Fixes UseCase's type arguments to String, HashMap params, PurchaseVerifyRequest and
 * RewardRegistrationUseCaseParam.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.usecases.UseCase

internal abstract class StringUseCase(vararg override var repositories: LifecycleAware) :
    UseCase<String, HashMap<String,Any>, PurchaseVerifyRequest, RewardRegistrationUseCaseParam>(*repositories)
