/*
 * Shows a dialog fragment whose content, button and title views come from SdkDialogBinding, and
 * switches its background layout by dialog mode.
 */
package vng.com.sdk.internal

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment
import vng.com.sdk.internal.core.ui.views.DialogViewMode

internal class SdkDialogView : BaseDialogFragment<SdkDialogBinding, InjectedDefaultViewModel>() {
    override fun getContentView(): TextView = binding.contentView
    override fun getButtonContainer(): LinearLayout = binding.lltButtons

    override fun getTitleView(): TextView? {
        // The title lives inside the nested background layout's own binding, not in the dialog's
        // top-level binding.
        return  binding.sdkLayoutBackground.binding.lblTitle
    }

    override fun getViewModelClass(): Class<InjectedDefaultViewModel> {
        return InjectedDefaultViewModel::class.java
    }

    override fun injectComponent(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun createBinding(inflater: LayoutInflater): SdkDialogBinding {
        return SdkDialogBinding.inflate(inflater)

    }

    override fun setMode(mode: DialogMode) {
        super.setMode(mode)
        // Without a binding only super.setMode runs, NORMAL maps to DIALOG, ACCOUNT maps to
        // DIALOG_ACCOUNT, and any other mode leaves the background as it is.
        if (hasBinding())
            when (mode) {
                DialogMode.NORMAL -> binding.sdkLayoutBackground.setMode(DialogViewMode.DIALOG)
                DialogMode.ACCOUNT -> binding.sdkLayoutBackground.setMode(DialogViewMode.DIALOG_ACCOUNT)
                else -> {
                }
            }
    }
}
