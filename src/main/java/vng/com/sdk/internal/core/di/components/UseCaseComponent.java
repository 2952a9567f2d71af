package vng.com.sdk.internal.core.di.components;

import dagger.Subcomponent;
import vng.com.sdk.internal.AccountUseCaseMembersInjector;
import vng.com.sdk.internal.DataUseCaseMembersInjector;
import vng.com.sdk.internal.EventUseCaseMembersInjector;
import vng.com.sdk.internal.FeatureUseCaseMembersInjector;
import vng.com.sdk.internal.PaymentPresenterMembersInjector;
import vng.com.sdk.internal.SubscriptionUseCaseMembersInjector;
import vng.com.sdk.internal.TranslateUseCaseMembersInjector;
import vng.com.sdk.internal.UseCaseInjector;
import vng.com.sdk.internal.UseCaseMembersInjector;
import vng.com.sdk.internal.UseCaseMembersInjector2;
import vng.com.sdk.internal.UseCaseMembersInjector3;
import vng.com.sdk.internal.UseCaseMembersInjector4;
import vng.com.sdk.internal.UserConfig;
import vng.com.sdk.internal.core.PassManager;
import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.domain.usecases.AuthRequestUseCase;
import vng.com.sdk.internal.core.domain.usecases.ForgotPasswordUseCase;
import vng.com.sdk.internal.core.domain.usecases.ForgotPasswordUseCase2;
import vng.com.sdk.internal.core.domain.usecases.LoginFlowUseCase;
import vng.com.sdk.internal.core.domain.usecases.LoginUseCase;
import vng.com.sdk.internal.core.domain.usecases.OrderRequestUseCase;
import vng.com.sdk.internal.core.domain.usecases.PermissionUseCase;
import vng.com.sdk.internal.core.domain.usecases.PolicyTrackingUseCase;
import vng.com.sdk.internal.core.domain.usecases.PopupLoginRequestUseCase;
import vng.com.sdk.internal.core.domain.usecases.RecoveryGuestUseCase;
import vng.com.sdk.internal.core.domain.usecases.SubmitTrackingUseCase;
import vng.com.sdk.internal.core.domain.usecases.TranslateUseCase;
import vng.com.sdk.internal.core.domain.usecases.UseCase;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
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

  // The use cases below are the tree's own; the graph has no inject method for them. Like the
  // use cases above, each one gets the graph's config stores (the singletons PassManager holds)
  // through its own members injector.

  /**
   * A use case that declares no injected member of its own (it takes its repositories in its
   * constructor) has only the base's members. The base's login session is the graph's
   * DispatcherProvider binding, which no accessor of this component reaches, so it is left unset;
   * no use case reads it.
   */
  default void inject(UseCase<?, ?, ?, ?> useCase) {}

  default void inject(AuthRequestUseCase authRequestUseCase) {
    AccountUseCaseMembersInjector.injectHelper(authRequestUseCase, gameConfigStore());
  }

  default void inject(ForgotPasswordUseCase forgotPasswordUseCase) {
    EventUseCaseMembersInjector.injectEntityHelper(forgotPasswordUseCase, gameConfigStore());
  }

  default void inject(ForgotPasswordUseCase2 forgotPasswordUseCase) {
    FeatureUseCaseMembersInjector.injectHelper(forgotPasswordUseCase, gameConfigStore());
  }

  default void inject(LoginFlowUseCase loginFlowUseCase) {
    PaymentPresenterMembersInjector.injectGameConfig(loginFlowUseCase, gameConfigStore());
    PaymentPresenterMembersInjector.injectUserConfig(loginFlowUseCase, userConfigStore());
  }

  default void inject(LoginUseCase loginUseCase) {
    DataUseCaseMembersInjector.injectEntityHelper(loginUseCase, gameConfigStore());
    DataUseCaseMembersInjector.injectUserConfig(loginUseCase, userConfigStore());
  }

  default void inject(OrderRequestUseCase orderRequestUseCase) {
    UseCaseMembersInjector.injectHelper(orderRequestUseCase, gameConfigStore());
  }

  default void inject(PermissionUseCase permissionUseCase) {
    UseCaseMembersInjector3.setHelper(permissionUseCase, gameConfigStore());
  }

  default void inject(PolicyTrackingUseCase policyTrackingUseCase) {
    UseCaseMembersInjector4.setHelper(policyTrackingUseCase, userConfigStore());
  }

  default void inject(PopupLoginRequestUseCase popupLoginRequestUseCase) {
    UseCaseMembersInjector2.setHelper(popupLoginRequestUseCase, gameConfigStore());
  }

  default void inject(RecoveryGuestUseCase recoveryGuestUseCase) {
    SubscriptionUseCaseMembersInjector.injectEntityHelper(recoveryGuestUseCase, gameConfigStore());
  }

  default void inject(SubmitTrackingUseCase submitTrackingUseCase) {
    UseCaseInjector.injectHelper(submitTrackingUseCase, gameConfigStore());
  }

  default void inject(TranslateUseCase translateUseCase) {
    TranslateUseCaseMembersInjector.injectGameConfig(translateUseCase, gameConfigStore());
  }

  /** The graph's game config store (one for the app, held by PassManager). */
  private static SecureDataStoreSerializer<GameConfig> gameConfigStore() {
    return PassManager.getInstance().gameConfigStore.get();
  }

  /** The graph's user config store (one for the app, held by PassManager). */
  private static SecureDataStoreSerializer<UserConfig> userConfigStore() {
    return PassManager.getInstance().userConfigStore.get();
  }

  @Subcomponent.Builder
  interface Builder {
    UseCaseComponent build();
  }
}
