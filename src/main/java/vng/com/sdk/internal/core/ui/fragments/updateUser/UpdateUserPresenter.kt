package vng.com.sdk.internal.core.ui.fragments.updateUser

import vng.com.sdk.internal.BaseRepositoriesUseCaseB
import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * The update-user view model under the name UpdateUserPresenterFactory builds; it adds nothing to
 * [UpdateUserViewModel].
 */
class UpdateUserPresenter(data: BaseRepositoriesUseCaseB, gameInfo: GameInfo) : UpdateUserViewModel(data, gameInfo)
