/*
 * Dialog fragment that feeds BaseDialogFragment the title, content and button container from the
 * permission dialog binding, and names InjectedBaseUseCase as its view model class.
 */
package vng.com.sdk.internal

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment

internal class PermissionExplanationFragment : BaseDialogFragment<PermissionDialogBinding, InjectedBaseUseCase>() {
    override fun getButtonContainer(): LinearLayout = binding.lltButtons

    override fun getTitleView(): TextView = binding.titleExplanationView

    override fun getContentView(): TextView = binding.permissionContent

    override fun getViewModelClass(): Class<InjectedBaseUseCase> = InjectedBaseUseCase::class.java

    override fun injectComponent(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun createBinding(inflater: LayoutInflater): PermissionDialogBinding {
        // Inflates with the fragment's own layoutInflater; the inflater argument is not used.
        return PermissionDialogBinding.inflate(layoutInflater)
    }

    /**
     * Returning false marks the dialog as not closeable for BaseDialogFragment.
     */
    override fun isCloseable(): Boolean = false
}
