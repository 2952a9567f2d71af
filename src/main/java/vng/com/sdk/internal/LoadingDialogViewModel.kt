/*
 * Declares the view model behind the loading dialog. It holds no state of its own and only answers
 * the base class's cancel question.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

/**
 * View model of the loading dialog (LoadingDialog): it runs no use case, and the player can't
 * dismiss the dialog; whoever opened it closes it when the work it waits for ends.
 */
internal class LoadingDialogViewModel @Inject constructor() : UseCaseViewModel() {
    override fun isCancelable(): Boolean = false
}
