/*
 * Keeps an older static login API working by forwarding each call in the companion object to PASS.
 * Login calls wrap the caller's old LoginListener in an anonymous listener of the newer interface.
 * That listener passes errors through unchanged and converts each UserInfo with toOldUserInfo
 * before handing it on. @JvmStatic lets Java callers use these as static methods on
 * GTLoginManager.
 */
package vng.com.gtsdk

import android.app.Activity
import kotlin.jvm.JvmStatic
import vng.com.gtsdk.core.enums.EEventButtonPosition
import vng.com.gtsdk.core.login.SecureAccount.SecureAccountListener
import vng.com.gtsdk.core.login.adapter.LoginListener
import vng.com.sdk.PASS
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.enums.LoginType

/**
 * ReplaceWith points IDE quick-fixes at PASS and adds the vng.com.sdk.PASS import.
 */
@Suppress("MemberVisibilityCanBePrivate", "DeprecatedCallableAddReplaceWith")
@Deprecated(
    "GTLoginManager will be remove",
    ReplaceWith("PASS", "vng.com.sdk.PASS")
)
class GTLoginManager {
    companion object {
        @JvmStatic
        @Deprecated(
            "GTLoginManager.autoLogin will be remove",
            ReplaceWith("PASS.autoLogin", "vng.com.sdk.PASS")
        )
        fun autoLogin(act: Activity, listener: LoginListener) {
            // Both interfaces are named LoginListener, so the newer one is written fully qualified
            // to tell it apart from the imported old one.
            PASS.autoLogin(object : vng.com.sdk.core.interfaces.LoginListener {
                override fun onFail(error: Error?) {
                    listener.onFail(error)
                }

                override fun onSuccess(userInfo: UserInfo) {
                    // The user is converted to the old model, so callers of the old listener
                    // receive the old user type.
                    listener.onSuccess(userInfo.toOldUserInfo())
                }
            })
        }

        @JvmStatic
        @Deprecated(
            "GTLoginManager.directLogin will be remove",
            ReplaceWith("PASS.directLogin", "vng.com.sdk.PASS")
        )
        fun directLogin(act: Activity, loginType: Int, listener: LoginListener) {
            // The Int login type is mapped first to LoginType and then to SocialType before PASS
            // sees it, so callers can keep passing an Int.
            PASS.directLogin(SocialType.createFromLoginType(LoginType.toLoginType(loginType)),
                object : vng.com.sdk.core.interfaces.LoginListener {
                    override fun onFail(error: Error?) {
                        listener.onFail(error)
                    }

                    override fun onSuccess(userInfo: UserInfo) {
                        listener.onSuccess(userInfo.toOldUserInfo())
                    }
                }
            )
        }

        @JvmStatic
        @Deprecated(
            "GTLoginManager.hideEventButton will be remove",
            ReplaceWith("PASS.hideEventButton", "vng.com.sdk.PASS")
        )
        fun hideEventButton() {
            PASS.hideEventButton()
        }

        @JvmStatic
        @Deprecated(
            "GTLoginManager.linkingAccount will be remove",
            ReplaceWith("PASS.linkingAccount", "vng.com.sdk.PASS")
        )
        fun linkingAccount(act: Activity, secureAccountListener: SecureAccountListener) {
            // LinkingAccountListener wraps the old SecureAccountListener so PASS can report
            // linking results through it.
            PASS.linkingAccount(LinkingAccountListener(secureAccountListener))
        }

        @JvmStatic
        @Deprecated(
            "GTLoginManager.linkingAccountEnabled will be remove",
            ReplaceWith("PASS.linkingAccountEnabled", "vng.com.sdk.PASS")
        )
        fun linkingAccountEnabled(): Boolean {
            return PASS.linkingAccountEnabled()
        }

        @JvmStatic
        @Deprecated(
            "GTLoginManager.logout will be remove",
            ReplaceWith("PASS.logout", "vng.com.sdk.PASS")
        )
        /**
         * Behaves the same as the parameterless overload below, since both end in PASS.logout.
         */
        fun logout(act: Activity) {
            PASS.logout()
        }

        /** The form the old adapters call, with no Activity, which logout does not need. */
        @JvmStatic
        fun logout() {
            PASS.logout()
        }

        @JvmStatic
        @Deprecated(
            "GTLoginManager.showEventButton will be remove",
            ReplaceWith("PASS.showEventButton", "vng.com.sdk.PASS")
        )
        fun showEventButton(activity: Activity, position: EEventButtonPosition?) {
            // A null position stays null through the safe call, so PASS receives null rather than
            // a converted value.
            PASS.showEventButton(activity, position?.toEventButtonPosition())
        }

        @JvmStatic
        @Deprecated(
            "GTLoginManager.showLogin will be remove",
            ReplaceWith("PASS.showLogin", "vng.com.sdk.PASS")
        )
        fun showLogin(act: Activity, listener: LoginListener) {
            // Uses the same adapter shape as autoLogin and directLogin: failures are forwarded as
            // they are, and successes are converted with toOldUserInfo.
            PASS.showLogin(object : vng.com.sdk.core.interfaces.LoginListener {
                override fun onFail(error: Error?) {
                    listener.onFail(error)
                }

                override fun onSuccess(userInfo: UserInfo) {
                    listener.onSuccess(userInfo.toOldUserInfo())
                }
            })
        }
    }
}
