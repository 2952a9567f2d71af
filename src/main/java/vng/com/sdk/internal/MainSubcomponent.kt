/*
 * Dagger subcomponent that fills the @Inject fields of the SDK's main activity, its dialogs and
 * its fragments. Bindings come from FragmentModule and ViewModelModule plus whatever the parent
 * component exposes. Anything scoped with @SdkScope is shared within one instance of this
 * subcomponent. A screen must pass itself to its matching inject method before it reads any
 * injected field.
 */
package vng.com.sdk.internal

import dagger.Subcomponent
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.dialogs.policy13.PolicyDialog
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyFragment
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword.EmailForgotPasswordFragment
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword.GuestForgotPasswordFragment
import vng.com.sdk.internal.core.ui.fragments.login.apple.AppleLoginFragment
import vng.com.sdk.internal.core.ui.fragments.login.email.EmailLoginFragment
import vng.com.sdk.internal.core.ui.fragments.login.guest.GuestLoginFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginOptionsFragment
import vng.com.sdk.internal.core.ui.fragments.login.support.SupportLoginFragment
import vng.com.sdk.internal.core.ui.fragments.login.zing.ZingLoginFragment
import vng.com.sdk.internal.core.ui.fragments.manageAccount.ManageAccountFragment
import vng.com.sdk.internal.core.ui.fragments.payment.PaymentFragment
import vng.com.sdk.internal.core.ui.fragments.permission.PermissionFragment
import vng.com.sdk.internal.core.ui.fragments.profile.ProfileFragment
import vng.com.sdk.internal.core.ui.fragments.protectGuest.ProtectGuestFragment
import vng.com.sdk.internal.core.ui.fragments.recoveryGuest.RecoveryGuestFragment
import vng.com.sdk.internal.core.ui.fragments.register.emailRegister.EmailRegisterFragment
import vng.com.sdk.internal.core.ui.fragments.secureAccount.EmailSecureAccountFragment
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountFragment
import vng.com.sdk.internal.core.ui.fragments.secureAccount.ZingSecureAccountFragment
import vng.com.sdk.internal.core.ui.fragments.social.SocialFragment
import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountFragment
import vng.com.sdk.internal.core.ui.fragments.updateUser.UpdateUserFragment
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewFragment
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewDetailFragment

@SdkScope
@Subcomponent(
    modules = [
        FragmentModule::class,
        ViewModelModule::class
    ]
)
internal interface MainSubcomponent {
    /**
     * The activity and the fragments it hosts receive the same scoped objects only when they are
     * injected from the same subcomponent instance.
     */
    fun inject(activity: MainActivity)
    fun inject(dialog: PolicyDialog)
    fun inject(fragment: EmptyFragment)
    fun inject(fragment: EmailForgotPasswordFragment)
    fun inject(fragment: GuestForgotPasswordFragment)
    fun inject(fragment: AppleLoginFragment)
    fun inject(fragment: EmailLoginFragment)
    fun inject(fragment: GuestLoginFragment)
    fun inject(fragment: LoginFragment)
    fun inject(fragment: LoginOptionsFragment)
    fun inject(fragment: SupportLoginFragment)
    fun inject(fragment: ZingLoginFragment)
    fun inject(fragment: ManageAccountFragment)
    fun inject(fragment: PaymentFragment)
    fun inject(fragment: PermissionFragment)
    fun inject(fragment: ProfileFragment)
    fun inject(fragment: ProtectGuestFragment)
    fun inject(fragment: RecoveryGuestFragment)
    fun inject(fragment: EmailRegisterFragment)
    fun inject(fragment: EmailSecureAccountFragment)
    fun inject(fragment: SecureAccountFragment)
    fun inject(fragment: ZingSecureAccountFragment)
    fun inject(fragment: SocialFragment)
    fun inject(fragment: SwitchAccountFragment)
    fun inject(fragment: UpdateUserFragment)
    fun inject(fragment: WebViewFragment)
    fun inject(fragment: WebViewDetailFragment)
    /**
     * These two types live in this package rather than the ui packages, but they are injected
     * through the same graph.
     */
    fun inject(dialog: SdkDialogView)
    fun inject(dialog: PermissionExplanationFragment)
}
