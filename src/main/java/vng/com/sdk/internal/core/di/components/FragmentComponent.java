/*
 * Gives the SDK's main activity and each of its screens and dialogs their @Inject members. These
 * come from FragmentModule, ViewModelModule and everything the parent ActivityComponent and
 * AppComponent provide. Every overload is a Dagger members-injection method: Java picks it by the
 * argument's compile-time type, and Dagger sets only the members of that declared class and its
 * supertypes, not those a subclass adds. A screen must therefore be passed as its own type, and a
 * new screen with injected fields needs its own overload here.
 */
package vng.com.sdk.internal.core.di.components;

import dagger.Subcomponent;
import vng.com.sdk.internal.LoadingDialog;
import vng.com.sdk.internal.MainSubcomponent;
import vng.com.sdk.internal.PermissionExplanationFragment;
import vng.com.sdk.internal.SdkDialogView;
import vng.com.sdk.internal.FragmentModule;
import vng.com.sdk.internal.ViewModelModule;
import vng.com.sdk.internal.core.ui.activities.main.MainActivity;
import vng.com.sdk.internal.core.ui.dialogs.policy13.PolicyDialog;
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyFragment;
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword.EmailForgotPasswordFragment;
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword.GuestForgotPasswordFragment;
import vng.com.sdk.internal.core.ui.fragments.login.apple.AppleLoginFragment;
import vng.com.sdk.internal.core.ui.fragments.login.email.EmailLoginFragment;
import vng.com.sdk.internal.core.ui.fragments.login.guest.GuestLoginFragment;
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment;
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginOptionsFragment;
import vng.com.sdk.internal.core.ui.fragments.login.support.SupportLoginFragment;
import vng.com.sdk.internal.core.ui.fragments.login.zing.ZingLoginFragment;
import vng.com.sdk.internal.core.ui.fragments.manageAccount.ManageAccountFragment;
import vng.com.sdk.internal.core.ui.fragments.payment.PaymentFragment;
import vng.com.sdk.internal.core.ui.fragments.permission.PermissionFragment;
import vng.com.sdk.internal.core.ui.fragments.profile.ProfileFragment;
import vng.com.sdk.internal.core.ui.fragments.protectGuest.ProtectGuestFragment;
import vng.com.sdk.internal.core.ui.fragments.recoveryGuest.RecoveryGuestFragment;
import vng.com.sdk.internal.core.ui.fragments.register.emailRegister.EmailRegisterFragment;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.EmailSecureAccountFragment;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountFragment;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.ZingSecureAccountFragment;
import vng.com.sdk.internal.core.ui.fragments.social.SocialFragment;
import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountFragment;
import vng.com.sdk.internal.core.ui.fragments.updateUser.UpdateUserFragment;
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewDetailFragment;
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewFragment;

/**
 * Injects the SDK's main activity, its screens and dialogs (their view model factory and the
 * values a screen reads), with the view models bound by ViewModelModule.
 */
@Subcomponent(modules = {FragmentModule.class, ViewModelModule.class})
public interface FragmentComponent extends MainSubcomponent {
  // The activity is injected from this child graph rather than from ActivityComponent, so it sees
  // the same bindings as its fragments. A FragmentComponent must exist before the activity's own
  // members can be set.
  void inject(MainActivity mainActivity);

  void inject(PermissionFragment permissionFragment);

  void inject(LoginFragment loginMainFragment);

  void inject(ProtectGuestFragment protectGuestFragment);

  void inject(WebViewFragment webviewFragment);

  void inject(WebViewDetailFragment webviewDialogFragment);

  void inject(ZingLoginFragment zingLoginFragment);

  void inject(AppleLoginFragment appleLoginFragment);

  void inject(EmailLoginFragment emailLoginFragment);

  void inject(EmailForgotPasswordFragment emailForgotPasswordFragment);

  void inject(EmailRegisterFragment emailRegisterFragment);

  void inject(UpdateUserFragment updateUserFragment);

  void inject(GuestLoginFragment guestLoginFragment);

  void inject(PaymentFragment paymentFragment);

  void inject(SocialFragment socialFragment);

  void inject(EmptyFragment emptyFragment);

  void inject(SupportLoginFragment supportFragment);

  void inject(RecoveryGuestFragment recoveryGuestFragment);

  void inject(GuestForgotPasswordFragment guestForgotPasswordFragment);

  // The three secure-account screens each have their own overload, so each gets the members of its
  // own class however the classes relate to one another.
  void inject(SecureAccountFragment secureAccountFragment);

  void inject(EmailSecureAccountFragment secureAccountEmailFragment);

  void inject(ZingSecureAccountFragment secureAccountVerifyFragment);

  void inject(LoginOptionsFragment loginOptionsFragment);

  void inject(ManageAccountFragment manageAccountFragment);

  void inject(SwitchAccountFragment switchAccountFragment);

  void inject(ProfileFragment profileFragment);

  // Dialogs are injected from this graph too, so they draw on the same bindings as the screens.
  void inject(SdkDialogView confirmDialog);

  void inject(LoadingDialog loadingDialog);

  // The policy dialog's members can only be set once a FragmentComponent exists for its activity.
  void inject(PolicyDialog policyDialog);

  /** The permission explanation has no injected members: its view model is built without the map. */
  @Override
  default void inject(PermissionExplanationFragment dialog) {}
}
