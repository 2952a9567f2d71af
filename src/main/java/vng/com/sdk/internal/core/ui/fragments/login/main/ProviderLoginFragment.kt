/*
 * Gives each provider login screen a single answer to its provider. answerUser marks the screen
 * answered, so a later close or destroy sends no cancel. A close or destroy that comes first sends
 * the cancel once.
 */
package vng.com.sdk.internal.core.ui.fragments.login.main

import androidx.lifecycle.ViewModel
import vng.com.sdk.core.data.models.UserInfo

/**
 * A provider's own login screen (email, guest, Zing ID): it answers the provider that opened it
 * on the provider's bus key ([resultKey]) once, with the user or, when the user leaves the screen
 * without logging in, with a cancel.
 */
internal abstract class ProviderLoginFragment<VM : ViewModel> : LoginFormFragment<VM>() {

    /** The bus key the provider listens on ("login_with_email", ...). */
    protected abstract val resultKey: String

    /**
     * Guards the one-time answer. Both answerUser and answerCancel set it, but answerError does
     * not, so a later cancel can still follow an error.
     */
    private var answered = false

    /** Hands [userInfo] to the provider; the screen then leaves the stack when it is not the first. */
    protected fun answerUser(userInfo: UserInfo) {
        val context = context ?: return
        answered = true
        LoginResults.sendUser(context, resultKey, userInfo, isUpdate = false)
        // Pops only when the stack holds more than this screen. A null activity counts as 0, so
        // nothing is popped.
        if ((baseActivity?.backStackCount() ?: 0) > 1) baseActivity?.fragNavController?.pop()
    }

    protected fun answerError(message: String) {
        val context = context ?: return
        LoginResults.sendError(context, resultKey, message)
    }

    override fun onClosed() {
        answerCancel()
    }

    private fun answerCancel() {
        if (answered) return
        answered = true
        context?.let { LoginResults.sendCancel(it, resultKey) }
    }

    override fun onDestroy() {
        // Left by back or closed with the activity without a login: the provider hears a cancel.
        if (activity?.isChangingConfigurations != true) answerCancel()
        super.onDestroy()
    }
}
