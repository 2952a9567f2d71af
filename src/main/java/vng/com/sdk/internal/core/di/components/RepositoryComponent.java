/*
 * Injects the repositories and executor users in two ways. The abstract overloads are
 * members-injection methods that Dagger implements from the application graph. The default
 * overloads are plain Java bodies that Dagger does not touch: each builds its own ExecutorModule
 * and pushes providers into a members injector, so those objects never see the graph's bindings.
 * Java picks the overload by the argument's compile-time type. inject must run before any
 * repository reads its lateinit executors.
 */
package vng.com.sdk.internal.core.di.components;

import dagger.Subcomponent;
import vng.com.sdk.internal.DependencyInjector;
import vng.com.sdk.internal.ExecutorModule;
import vng.com.sdk.internal.UserInfoRequestHandlerImpl;
import vng.com.sdk.internal.GuestRecoveryTask;
import vng.com.sdk.internal.GuestRecoveryTaskInjector;
import vng.com.sdk.internal.LoginHandler;
import vng.com.sdk.internal.LoginHandlerInjector;
import vng.com.sdk.internal.PopupLoginHandler;
import vng.com.sdk.internal.UserInfoRequestHandlerImplMembersInjector;
import vng.com.sdk.internal.ProfileMembersInjector2;
import vng.com.sdk.internal.TranslationExecutorImplMembersInjector;
import vng.com.sdk.internal.PurchaseUseCase;
import vng.com.sdk.internal.PurchaseUseCaseInjector;
import vng.com.sdk.internal.RequestUseCase;
import vng.com.sdk.internal.SendLogUseCase2;
import vng.com.sdk.internal.SendLogUseCase2MembersInjector;
import vng.com.sdk.internal.SubmitTrackingUseCase;
import vng.com.sdk.internal.SubmitTrackingUseCaseMembersInjector;
import vng.com.sdk.internal.TranslationExecutorImpl;
import vng.com.sdk.internal.UserInfoFetchUseCase;
import vng.com.sdk.internal.UserInfoFetchUseCaseMembersInjector;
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
import vng.com.sdk.internal.core.data.repositories.StringRequestHandlerImpl;
import vng.com.sdk.internal.core.data.repositories.IpInfoFetcherImpl;
import vng.com.sdk.internal.core.data.repositories.StringFetcherImpl;
import vng.com.sdk.internal.core.data.repositories.TrackingRepositoryImpl;

/** Injects the repositories (the service, client or API each one calls). */
@Subcomponent
public interface RepositoryComponent {
  /**
   * TrackingRepositoryImpl gets its AcceptPolicyTrackingExecutor from the graph here.
   * StringRequestHandlerImpl, which calls the same executor type, gets a new one from the default
   * overload further down.
   */
  void inject(TrackingRepositoryImpl trackingRepositoryImpl);

  void inject(BootRepositoryImpl bootRepositoryImpl);

  /**
   * Sets both of IpInfoFetcherImpl's executors, remote and local, before fetchIpInfo can read
   * them.
   */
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

  // The repositories below are the tree's own (RepositoryModule binds them); the graph has no
  // inject method for them, so each one gets its executors here the way the graph gives the
  // repositories above theirs: a new executor from ExecutorModule on each injection (the executor
  // bindings are unscoped), set through the repository's own members injector.

  default void inject(UserInfoRequestHandlerImpl executorUseCase) {
    // The module is built for each call, so nothing is shared between injections. The provide
    // methods used in these bodies take no arguments, which is why a bare module instance can
    // supply them.
    ExecutorModule executors = new ExecutorModule();
    // The method reference is passed as a provider rather than a ready executor; the executor is
    // made whenever the injector calls it.
    UserInfoRequestHandlerImplMembersInjector.create(executors::provideSessionExecutor).injectMembers(executorUseCase);
  }

  default void inject(GuestRecoveryTask guestRecoveryTask) {
    ExecutorModule executors = new ExecutorModule();
    GuestRecoveryTaskInjector.create(executors::providePolicyExecutor).injectMembers(guestRecoveryTask);
  }

  default void inject(LoginHandler loginHandler) {
    ExecutorModule executors = new ExecutorModule();
    LoginHandlerInjector.create(executors::provideLoginExecutor).injectMembers(loginHandler);
  }

  default void inject(PopupLoginHandler popupLoginHandler) {
    ExecutorModule executors = new ExecutorModule();
    DependencyInjector.create(executors::provideEventButtonExecutor).injectMembers(popupLoginHandler);
  }

  default void inject(PurchaseUseCase purchaseUseCase) {
    ExecutorModule executors = new ExecutorModule();
    // The three providers are passed by position, in the order the injector's create declares
    // them.
    PurchaseUseCaseInjector.create(
            executors::providePopupAdsExecutor,
            executors::provideRemoteDeviceExecutor,
            executors::provideRewardExecutor)
        .injectMembers(purchaseUseCase);
  }

  default void inject(RequestUseCase requestUseCase) {
    ExecutorModule executors = new ExecutorModule();
    ProfileMembersInjector2.create(executors::provideRegisterExecutor).injectMembers(requestUseCase);
  }

  default void inject(SendLogUseCase2 sendLogUseCase) {
    ExecutorModule executors = new ExecutorModule();
    SendLogUseCase2MembersInjector.create(executors::provideSecureLinkExecutor).injectMembers(sendLogUseCase);
  }

  /**
   * This SubmitTrackingUseCase is the one in vng.com.sdk.internal. UseCaseComponent injects a
   * different class of the same simple name from core.domain.usecases, so check the import before
   * moving code between the two.
   */
  default void inject(SubmitTrackingUseCase submitTrackingUseCase) {
    ExecutorModule executors = new ExecutorModule();
    SubmitTrackingUseCaseMembersInjector.create(executors::provideSubmitTrackingExecutor)
        .injectMembers(submitTrackingUseCase);
  }

  default void inject(StringRequestHandlerImpl stringRequestHandler) {
    // Sets the field directly rather than through a members injector, and calls the provide method
    // at once. The result is the same as in the other bodies: one new executor per call.
    stringRequestHandler.acceptPolicyTrackingExecutor = new ExecutorModule().provideAcceptPolicyTrackingExecutor();
  }

  default void inject(TranslationExecutorImpl translationExecutor) {
    ExecutorModule executors = new ExecutorModule();
    // Both executors come from the single module instance made on the line above.
    TranslationExecutorImplMembersInjector.create(executors::provideTranslateExecutor, executors::provideUrlExecutor)
        .injectMembers(translationExecutor);
  }

  default void inject(UserInfoFetchUseCase userInfoFetchUseCase) {
    ExecutorModule executors = new ExecutorModule();
    UserInfoFetchUseCaseMembersInjector.create(executors::provideUserInfoExecutor)
        .injectMembers(userInfoFetchUseCase);
  }

  @Subcomponent.Builder
  interface Builder {
    /**
     * The builder takes no values, so every RepositoryComponent built from AppComponent offers the
     * same bindings.
     */
    RepositoryComponent build();
  }
}
