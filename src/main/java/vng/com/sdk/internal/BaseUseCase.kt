/*
 * Core use case fixed to a Long result, a request map, PurchaseParamsRequest and
 * CreateOrderUseCaseParam.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.usecases.UseCase as CoreUseCase

internal abstract class BaseUseCase(override vararg var repositories: LifecycleAware) :
    CoreUseCase<Long, HashMap<String, Any?>, PurchaseParamsRequest, CreateOrderUseCaseParam>(
        *repositories
    )
