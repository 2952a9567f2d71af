package vng.com.sdk.internal.core.di.components;

import dagger.Subcomponent;
import vng.com.sdk.internal.AutoLoginUseCaseImpl;
import vng.com.sdk.internal.FetchServerConfigUseCaseImpl;
import vng.com.sdk.internal.GameInfoUseCaseImpl;
import vng.com.sdk.internal.IpInfoUseCaseImpl;
import vng.com.sdk.internal.PurchaseUseCaseImpl;
import vng.com.sdk.internal.QueryProductsUseCaseImpl;
import vng.com.sdk.internal.SaveServerConfigUseCaseImpl;
import vng.com.sdk.internal.SecureAccountUseCaseImpl;
import vng.com.sdk.internal.SecureInfoUseCaseImpl;
import vng.com.sdk.internal.StringToListUseCaseImpl;
import vng.com.sdk.internal.UpdateUserUseCaseImpl;
import vng.com.sdk.internal.UserInfoUseCaseImpl;
import vng.com.sdk.internal.VerifyCodeUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.AccountListUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.AccountUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.BootUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.ForgotPasswordUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.GuestForgotPasswordUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.IronSourceUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.LoginPolicyUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.LoginStatusUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.LoginUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.MetaAudienceNetworkUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.PermissionUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.PostLoginUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.ProtectGuestUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.RecoveryGuestUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.TrackingUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.VerifyPurchaseUseCaseImpl;
import vng.com.sdk.internal.core.helper.AppHelper;

/**
 * Injects the use cases (their config stores) and the app helper (its permission use case). Each
 * use case asks for a new one when it is built.
 */
@Subcomponent
public interface UseCaseComponent {
  void inject(FetchServerConfigUseCaseImpl fetchServerConfigUseCaseImpl);

  void inject(StringToListUseCaseImpl stringToListUseCaseImpl);

  void inject(GameInfoUseCaseImpl gameInfoUseCaseImpl);

  void inject(TrackingUseCaseImpl trackingUseCaseImpl);

  void inject(BootUseCaseImpl bootUseCaseImpl);

  void inject(IpInfoUseCaseImpl ipInfoUseCaseImpl);

  void inject(VerifyPurchaseUseCaseImpl verifyPurchaseUseCaseImpl);

  void inject(LoginUseCaseImpl loginUseCaseImpl);

  void inject(AutoLoginUseCaseImpl autoLoginUseCaseImpl);

  void inject(ForgotPasswordUseCaseImpl forgotPasswordUseCaseImpl);

  void inject(GuestForgotPasswordUseCaseImpl guestForgotPasswordUseCaseImpl);

  void inject(SecureInfoUseCaseImpl secureInfoUseCaseImpl);

  void inject(VerifyCodeUseCaseImpl verifyCodeUseCaseImpl);

  void inject(PostLoginUseCaseImpl postLoginUseCaseImpl);

  void inject(SaveServerConfigUseCaseImpl saveServerConfigUseCaseImpl);

  void inject(IronSourceUseCaseImpl ironSourceUseCaseImpl);

  void inject(ProtectGuestUseCaseImpl protectGuestUseCaseImpl);

  void inject(LoginStatusUseCaseImpl loginStatusUseCaseImpl);

  void inject(RecoveryGuestUseCaseImpl recoveryGuestUseCaseImpl);

  void inject(QueryProductsUseCaseImpl queryProductsUseCaseImpl);

  void inject(SecureAccountUseCaseImpl secureAccountUseCaseImpl);

  void inject(UserInfoUseCaseImpl userInfoUseCaseImpl);

  void inject(AccountUseCaseImpl accountUseCaseImpl);

  void inject(AccountListUseCaseImpl accountListUseCaseImpl);

  void inject(UpdateUserUseCaseImpl updateUserUseCaseImpl);

  void inject(LoginPolicyUseCaseImpl loginPolicyUseCaseImpl);

  void inject(PurchaseUseCaseImpl purchaseUseCaseImpl);

  void inject(PermissionUseCaseImpl permissionUseCaseImpl);

  void inject(AppHelper appHelper);

  void inject(MetaAudienceNetworkUseCaseImpl metaAudienceNetworkUseCaseImpl);

  @Subcomponent.Builder
  interface Builder {
    UseCaseComponent build();
  }
}
