/*
 * A sealed set of ways a login can start, each Parcelable through kotlin-parcelize and each
 * reporting a short modeName. Quick carries a LoginAction and Direct carries a SocialType. Auto
 * and Showform carry no data and are singletons.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.LoginAction

sealed class LoginMode : Parcelable
{
    abstract val modeName: String

    @Parcelize
    data class QuickLogin(val quickLoginMode: LoginAction) : LoginMode() {
        override val modeName: String
            get() = "Quick"
    }

    @Parcelize
    data class DirectLogin(val socialType: SocialType) : LoginMode() {
        override val modeName: String
            get() = "Direct"
    }

    @Parcelize
    object AutoLoginMode : LoginMode() {
        override val modeName: String
            get() = "Auto"
    }

    @Parcelize
    object ShowLoginFormMode : LoginMode() {
        override val modeName: String
            get() = "Showform"
    }
}
