/*
 * Fills use cases' injected members from the application graph, along with the app helper and the
 * Meta Audience Network use case. Java chooses among these overloads by the argument's
 * compile-time type. A use case passed as its own class reaches its generated method, but one
 * whose static type at the call is UseCase falls to the empty default and keeps its members unset.
 * A new use case that needs graph values therefore needs its own overload here, called with its
 * own type. The SubmitTrackingUseCase here is the core.domain.usecases class, not the
 * vng.com.sdk.internal one that RepositoryComponent injects.
 */
package vng.com.sdk.internal.core.di.components;

import dagger.Subcomponent;
import vng.com.sdk.internal.AiHelpUseCase;
import vng.com.sdk.internal.ConfigTimeUseCaseImpl;
import vng.com.sdk.internal.DetectCountryUseCase;
import vng.com.sdk.internal.EventButtonUseCase2;
import vng.com.sdk.internal.GetSecureInfoUseCase;
import vng.com.sdk.internal.PassLogUseCase;
import vng.com.sdk.internal.RegisterInfoUseCase;
import vng.com.sdk.internal.RepositoryBackedUseCase;
import vng.com.sdk.internal.RepositoryUseCaseImpl;
import vng.com.sdk.internal.SecureAccountUseCase;
import vng.com.sdk.internal.SendLogUseCase3;
import vng.com.sdk.internal.StringRequestUseCase2;
import vng.com.sdk.internal.VerifyReceiptUseCase2;
import vng.com.sdk.internal.core.domain.usecases.AuthRequestUseCase;
import vng.com.sdk.internal.core.domain.usecases.ForgotPasswordUseCase;
import vng.com.sdk.internal.core.domain.usecases.GuestForgotPasswordUseCase;
import vng.com.sdk.internal.core.domain.usecases.IronSourceUseCase;
import vng.com.sdk.internal.core.domain.usecases.LoginFlowUseCase;
import vng.com.sdk.internal.core.domain.usecases.LoginUseCase;
import vng.com.sdk.internal.core.domain.usecases.LoginUseCase2;
import vng.com.sdk.internal.core.domain.usecases.LogoutUseCase;
import vng.com.sdk.internal.core.domain.usecases.MetaAudienceNetworkUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.OrderRequestUseCase;
import vng.com.sdk.internal.core.domain.usecases.PermissionUseCase;
import vng.com.sdk.internal.core.domain.usecases.PolicyTrackingUseCase;
import vng.com.sdk.internal.core.domain.usecases.PopupLoginRequestUseCase;
import vng.com.sdk.internal.core.domain.usecases.RecoveryGuestUseCase;
import vng.com.sdk.internal.core.domain.usecases.SubmitTrackingUseCase;
import vng.com.sdk.internal.core.domain.usecases.TranslateUseCase;
import vng.com.sdk.internal.core.domain.usecases.UseCase;
import vng.com.sdk.internal.core.helper.AppHelper;

/**
 * Injects the use cases (their config stores and login session) and the app helper (its permission
 * use case). Each use case asks for a new one when it is built. The graph's names for the use
 * cases (DaggerAppComponent's *UseCaseImpl) are the tree's use cases that do the jobs: each
 * comment names the graph's name.
 */
@Subcomponent
public interface UseCaseComponent {
  /** FetchServerConfigUseCaseImpl. */
  void inject(ConfigTimeUseCaseImpl fetchServerConfigUseCaseImpl);

  /** StringToListUseCaseImpl. */
  void inject(PassLogUseCase stringToListUseCaseImpl);

  /** GameInfoUseCaseImpl. */
  void inject(AiHelpUseCase gameInfoUseCaseImpl);

  /** TrackingUseCaseImpl. */
  void inject(PolicyTrackingUseCase trackingUseCaseImpl);

  /** BootUseCaseImpl. */
  void inject(LogoutUseCase bootUseCaseImpl);

  /** IpInfoUseCaseImpl. */
  void inject(DetectCountryUseCase ipInfoUseCaseImpl);

  /** VerifyPurchaseUseCaseImpl. */
  void inject(OrderRequestUseCase verifyPurchaseUseCaseImpl);

  /** LoginUseCaseImpl. */
  void inject(LoginUseCase loginUseCaseImpl);

  /** AutoLoginUseCaseImpl. */
  void inject(EventButtonUseCase2 autoLoginUseCaseImpl);

  /** ForgotPasswordUseCaseImpl. */
  void inject(ForgotPasswordUseCase forgotPasswordUseCaseImpl);

  /** GuestForgotPasswordUseCaseImpl. */
  void inject(GuestForgotPasswordUseCase guestForgotPasswordUseCaseImpl);

  /** SecureInfoUseCaseImpl. */
  void inject(GetSecureInfoUseCase secureInfoUseCaseImpl);

  /** VerifyCodeUseCaseImpl. */
  void inject(StringRequestUseCase2 verifyCodeUseCaseImpl);

  /** PostLoginUseCaseImpl. */
  void inject(LoginUseCase2 postLoginUseCaseImpl);

  /** SaveServerConfigUseCaseImpl. */
  void inject(RepositoryBackedUseCase saveServerConfigUseCaseImpl);

  /** IronSourceUseCaseImpl. */
  void inject(IronSourceUseCase ironSourceUseCaseImpl);

  /** ProtectGuestUseCaseImpl. */
  void inject(AuthRequestUseCase protectGuestUseCaseImpl);

  /** LoginStatusUseCaseImpl. */
  void inject(PopupLoginRequestUseCase loginStatusUseCaseImpl);

  /** RecoveryGuestUseCaseImpl. */
  void inject(RecoveryGuestUseCase recoveryGuestUseCaseImpl);

  /** QueryProductsUseCaseImpl. */
  void inject(RepositoryUseCaseImpl queryProductsUseCaseImpl);

  /** SecureAccountUseCaseImpl. */
  void inject(SecureAccountUseCase secureAccountUseCaseImpl);

  /** UserInfoUseCaseImpl. */
  void inject(SendLogUseCase3 userInfoUseCaseImpl);

  /** AccountUseCaseImpl. */
  void inject(SubmitTrackingUseCase accountUseCaseImpl);

  /** AccountListUseCaseImpl. */
  void inject(TranslateUseCase accountListUseCaseImpl);

  /** UpdateUserUseCaseImpl. */
  void inject(RegisterInfoUseCase updateUserUseCaseImpl);

  /** LoginPolicyUseCaseImpl. */
  void inject(LoginFlowUseCase loginPolicyUseCaseImpl);

  /** PurchaseUseCaseImpl. */
  void inject(VerifyReceiptUseCase2 purchaseUseCaseImpl);

  /** PermissionUseCaseImpl. */
  void inject(PermissionUseCase permissionUseCaseImpl);

  /**
   * AppHelper is injected alongside the use cases; as with them, only the members of the declared
   * class and its supertypes are set.
   */
  void inject(AppHelper appHelper);

  /**
   * MetaAudienceNetworkUseCaseImpl has its own overload, so when passed as its own type it is not
   * caught by the empty UseCase default.
   */
  void inject(MetaAudienceNetworkUseCaseImpl metaAudienceNetworkUseCaseImpl);

  /**
   * A use case the graph does not build (the tree's other use cases, which take their
   * repositories in their constructors) has no member of its own to inject, and the base's login
   * session is the graph's DispatcherProvider binding, which no accessor of this component
   * reaches: it is left unset; no such use case reads it.
   */
  default void inject(UseCase<?, ?, ?, ?> useCase) {}

  /**
   * The builder takes no values, so each component built from AppComponent's accessor carries only
   * the parent graph's bindings, and build has nothing to check.
   */
  @Subcomponent.Builder
  interface Builder {
    UseCaseComponent build();
  }
}
