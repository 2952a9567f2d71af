package vng.com.sdk.internal.core.di.components;

import dagger.Subcomponent;
import vng.com.sdk.internal.AccountListRepositoryImpl;
import vng.com.sdk.internal.AccountRepositoryImpl;
import vng.com.sdk.internal.AutoLoginRepositoryImpl;
import vng.com.sdk.internal.ForgotPasswordRepositoryImpl;
import vng.com.sdk.internal.GuestForgotPasswordRepositoryImpl;
import vng.com.sdk.internal.LoginPolicyRepositoryImpl;
import vng.com.sdk.internal.LoginRepositoryImpl;
import vng.com.sdk.internal.LoginStatusRepositoryImpl;
import vng.com.sdk.internal.PaymentRepositoryImpl;
import vng.com.sdk.internal.ProtectGuestRepositoryImpl;
import vng.com.sdk.internal.RecoveryGuestRepositoryImpl;
import vng.com.sdk.internal.SecureAccountRepositoryImpl;
import vng.com.sdk.internal.SecureInfoRepositoryImpl;
import vng.com.sdk.internal.ServerConfigRepositoryImpl;
import vng.com.sdk.internal.UpdateUserRepositoryImpl;
import vng.com.sdk.internal.UserInfoRepositoryImpl;
import vng.com.sdk.internal.VerifyCodeRepositoryImpl;
import vng.com.sdk.internal.core.data.repositories.BootRepositoryImpl;
import vng.com.sdk.internal.core.data.repositories.IpInfoFetcherImpl;
import vng.com.sdk.internal.core.data.repositories.StringFetcherImpl;
import vng.com.sdk.internal.core.data.repositories.TrackingRepositoryImpl;

/** Injects the repositories (the service, client or API each one calls). */
@Subcomponent
public interface RepositoryComponent {
  void inject(TrackingRepositoryImpl trackingRepositoryImpl);

  void inject(BootRepositoryImpl bootRepositoryImpl);

  void inject(IpInfoFetcherImpl ipInfoFetcherImpl);

  void inject(LoginRepositoryImpl loginRepositoryImpl);

  void inject(AutoLoginRepositoryImpl autoLoginRepositoryImpl);

  void inject(ForgotPasswordRepositoryImpl forgotPasswordRepositoryImpl);

  void inject(GuestForgotPasswordRepositoryImpl guestForgotPasswordRepositoryImpl);

  void inject(SecureInfoRepositoryImpl secureInfoRepositoryImpl);

  void inject(VerifyCodeRepositoryImpl verifyCodeRepositoryImpl);

  void inject(ServerConfigRepositoryImpl serverConfigRepositoryImpl);

  void inject(ProtectGuestRepositoryImpl protectGuestRepositoryImpl);

  void inject(StringFetcherImpl stringFetcherImpl);

  void inject(PaymentRepositoryImpl paymentRepositoryImpl);

  void inject(LoginStatusRepositoryImpl loginStatusRepositoryImpl);

  void inject(RecoveryGuestRepositoryImpl recoveryGuestRepositoryImpl);

  void inject(SecureAccountRepositoryImpl secureAccountRepositoryImpl);

  void inject(UserInfoRepositoryImpl userInfoRepositoryImpl);

  void inject(AccountRepositoryImpl accountRepositoryImpl);

  void inject(AccountListRepositoryImpl accountListRepositoryImpl);

  void inject(UpdateUserRepositoryImpl updateUserRepositoryImpl);

  void inject(LoginPolicyRepositoryImpl loginPolicyRepositoryImpl);

  @Subcomponent.Builder
  interface Builder {
    RepositoryComponent build();
  }
}
