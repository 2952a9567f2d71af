/*
 * View model holding groups of login-type items, restored from the saved state when its state is
 * initialized.
 */
package vng.com.sdk.internal

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.ItemData
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

class LoginTypeViewModel @Inject constructor() : UseCaseViewModel() {
    var loginTypeList = arrayListOf<List<ItemData>>()
    override fun initState(savedStateHandle: SavedStateHandle) {
        super.initState(savedStateHandle)
        // An absent key gives an empty list, so the list is never null.
        loginTypeList = savedStateHandle["login_type_list"] ?: arrayListOf()
    }
}
