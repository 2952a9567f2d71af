/*
 * Two result listeners that differ only in where the form is hosted. Both call one extension on
 * SocialLoginController, which reports a cancel only for a null result.
 */
package vng.com.sdk.internal.core.helper

import android.os.Bundle
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.core.helper.nav.FragmentResult
import vng.com.sdk.internal.core.social.SocialLoginController

/**
 * The results of a login form shown for a provider (the email form): its success comes to the
 * provider through the broadcast the form sends, so these listeners only report a form closed
 * with no result at all as a cancelled login.
 */
internal object LoginResultListeners {

    private fun SocialLoginController.reportClosed(result: Bundle?) {
        // Any non-null bundle, even an empty one, counts as a result and reports nothing.
        if (result != null) return
        // No listener means nothing is reported; the message is formatted with the enum name, for
        // example "EMAIL".
        listener?.onLoginCanceled(loginType, ErrorCode.CANCEL_LOGIN_CODE.formatMessage(loginType.name))
    }

    /** For a form added to the activity. */
    class ActivityResultListener(private val controller: SocialLoginController) : FragmentResult {
        override fun onFragmentResult(result: Bundle?) = controller.reportClosed(result)
    }

    /** For a form nested in a fragment. */
    class FragmentResultListener(private val controller: SocialLoginController) : FragmentResult {
        override fun onFragmentResult(result: Bundle?) = controller.reportClosed(result)
    }
}
