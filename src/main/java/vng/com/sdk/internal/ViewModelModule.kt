/*
 * Declares only Dagger @Binds entries, so Dagger generates the wiring and no method body ever
 * runs. ViewModelFactory2 is exposed as ViewModelProvider.Factory. Each of the remaining 28
 * methods contributes one map entry whose key is the class in its ViewModelKey and whose value is
 * the bound view model, typed as BaseViewModel. Making another view model available through the
 * map means adding one more entry with a distinct key.
 */
package vng.com.sdk.internal

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import vng.com.sdk.internal.core.ui.activities.main.MainViewModel
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyViewModel
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword.EmailForgotPasswordViewModel
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword.GuestForgotPasswordViewModel
import vng.com.sdk.internal.core.ui.fragments.login.email.EmailLoginViewModel
import vng.com.sdk.internal.core.ui.fragments.login.guest.GuestLoginViewModel
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginMainViewModel
import vng.com.sdk.internal.core.ui.fragments.login.zing.ZingLoginViewModel
import vng.com.sdk.internal.core.ui.fragments.payment.PaymentViewModel
import vng.com.sdk.internal.core.ui.fragments.permission.PermissionViewModel
import vng.com.sdk.internal.core.ui.fragments.protectGuest.ProtectGuestViewModel
import vng.com.sdk.internal.core.ui.fragments.recoveryGuest.RecoveryGuestViewModel
import vng.com.sdk.internal.core.ui.fragments.register.emailRegister.EmailRegisterViewModel
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountViewModel
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountTwoViewModel
import vng.com.sdk.internal.core.ui.fragments.secureAccount.ZingSecureAccountViewModel
import vng.com.sdk.internal.core.ui.fragments.social.SocialViewModel
import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountViewModel
import vng.com.sdk.internal.core.ui.fragments.updateUser.UpdateUserViewModel

/**
 * Binds each view model into the map that the view model factory reads from.
 */
@Module
internal abstract class ViewModelModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory2): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(InjectableHelper::class)
    abstract fun bindAssistantViewModel(viewModel: InjectableHelper): BaseViewModel

    /**
     * The key and the parameter name the same class, so lookups by MainViewModel::class resolve to
     * MainViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun bindMainViewModel(viewModel: MainViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EmptyViewModel::class)
    abstract fun bindEmptyViewModel(viewModel: EmptyViewModel): BaseViewModel

    /**
     * Email and guest password recovery use separate keys, so each screen gets its own view model
     * type.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EmailForgotPasswordViewModel::class)
    abstract fun bindEmailForgotPasswordViewModel(viewModel: EmailForgotPasswordViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GuestForgotPasswordViewModel::class)
    abstract fun bindGuestForgotPasswordViewModel(viewModel: GuestForgotPasswordViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EmailLoginViewModel::class)
    abstract fun bindEmailLoginViewModel(viewModel: EmailLoginViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GuestLoginViewModel::class)
    abstract fun bindGuestLoginViewModel(viewModel: GuestLoginViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoginMainViewModel::class)
    abstract fun bindLoginMainViewModel(viewModel: LoginMainViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ZingLoginViewModel::class)
    abstract fun bindZingLoginViewModel(viewModel: ZingLoginViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaymentViewModel::class)
    abstract fun bindPaymentViewModel(viewModel: PaymentViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PermissionViewModel::class)
    abstract fun bindPermissionViewModel(viewModel: PermissionViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProtectGuestViewModel::class)
    abstract fun bindProtectGuestViewModel(viewModel: ProtectGuestViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RecoveryGuestViewModel::class)
    abstract fun bindRecoveryGuestViewModel(viewModel: RecoveryGuestViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EmailRegisterViewModel::class)
    abstract fun bindEmailRegisterViewModel(viewModel: EmailRegisterViewModel): BaseViewModel

    /**
     * Three secure-account variants are registered under three distinct keys; Dagger rejects
     * duplicate keys in one map at compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SecureAccountViewModel::class)
    abstract fun bindSecureAccountViewModel(viewModel: SecureAccountViewModel): BaseViewModel


    @Binds
    @IntoMap
    @ViewModelKey(SecureAccountTwoViewModel::class)
    abstract fun bindSecureAccountTwoViewModel(viewModel: SecureAccountTwoViewModel): BaseViewModel

    /**
     * The method name is unrelated to the key: Dagger uses only the ViewModelKey and the parameter
     * type, so this entry is keyed by ZingSecureAccountViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ZingSecureAccountViewModel::class)
    abstract fun bindSecureAccountThreeViewModel(viewModel: ZingSecureAccountViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SocialViewModel::class)
    abstract fun bindSocialViewModel(viewModel: SocialViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SwitchAccountViewModel::class)
    abstract fun bindSwitchAccountViewModel(viewModel: SwitchAccountViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UpdateUserViewModel::class)
    abstract fun bindUpdateUserViewModel(viewModel: UpdateUserViewModel): BaseViewModel

    /**
     * From here on, method names differ from the bound classes; as with the Zing entry above, only
     * the ViewModelKey and the parameter decide the map entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SupportItemsViewModel::class)
    abstract fun bindProfileViewModel(viewModel: SupportItemsViewModel): BaseViewModel

    /**
     * Keyed by UrlPagingViewModel, whatever the method name.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UrlPagingViewModel::class)
    abstract fun bindFriendsViewModel(viewModel: UrlPagingViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(InjectedDefaultViewModel::class)
    abstract fun bindProductViewModel(viewModel: InjectedDefaultViewModel): BaseViewModel

    /**
     * Keyed by LoginTypeViewModel; the method name plays no part.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LoginTypeViewModel::class)
    abstract fun bindTranslateViewModel(viewModel: LoginTypeViewModel): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DefaultScreen::class)
    abstract fun bindPhotoViewModel(viewModel: DefaultScreen): BaseViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ManageAccountViewModel::class)
    abstract fun bindEventViewModel(viewModel: ManageAccountViewModel): BaseViewModel

    /**
     * DefaultBaseComponent likewise has to extend BaseViewModel to be bound here.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DefaultBaseComponent::class)
    abstract fun bindLinkingViewModel(viewModel: DefaultBaseComponent): BaseViewModel

    /**
     * Last map entry; a view model missing from this list gets no entry in the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(InjectedBaseUseCase::class)
    abstract fun bindSupportViewModel(viewModel: InjectedBaseUseCase): BaseViewModel


}
