package vng.com.sdk.internal.core.ui.fragments.switchAccount

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

/**
 * State of the switch-account prompt: the signed-in user (the stored config's last user), which
 * decides between the guest and the other-account prompt; null when nobody is signed in.
 */
open class SwitchAccountViewModel @Inject constructor(
    private val userConfig: SecureDataStoreSerializer<UserConfig>
) : UseCaseViewModel() {

    /**
     * The form the object graph builds (SwitchAccountViewModelFactory takes no input): the store
     * is the SDK's own user config store.
     */
    constructor() : this(PassManager.instance.userConfig)

    /** The last signed-in user, re-emitted whenever the stored config changes it. */
    val userInfo: Flow<UserInfo?>
        get() = userConfig.getDataStore().data
            .map { it.lastUserInfo }
            .distinctUntilChanged()

    /** The prompt may always be closed (the user keeps the current account). */
    override fun isCancelable(): Boolean = true
}
