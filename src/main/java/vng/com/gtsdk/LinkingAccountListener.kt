package vng.com.gtsdk

import vng.com.gtsdk.core.login.SecureAccount.SecureAccountListener as OldSecureAccountListener
import vng.com.sdk.core.interfaces.SecureAccountListener

/** Gives PASS's linking result to the old listener. */
internal class LinkingAccountListener(private val listener: OldSecureAccountListener) : SecureAccountListener {
    override fun onSuccess() = listener.onSuccess()
    override fun onCancel() = listener.onCancel()
}
