/*
 * Runs popup login by passing the PopupShowRequest straight to an injected PopupLoginUseCase3 and
 * returning its Result2<PopupLogin>. That executor is the single entry in createUseCases, and
 * being lateinit it throws if read before injection sets it.
 */
package vng.com.sdk.internal

import javax.inject.Inject

import vng.com.sdk.internal.core.data.models.PopupLogin
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

class PopupLoginHandler : PopupLoginUseCase() {
    @Inject
    lateinit var popupLoginExecutor: PopupLoginUseCase3

    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> {
        return arrayListOf(popupLoginExecutor)
    }

    override suspend fun execute(params: PopupShowRequest) :Result2<PopupLogin> {
        return popupLoginExecutor.execute(params)
    }

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

}
