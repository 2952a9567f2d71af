/*
 * Completes a LoginFlowUseCase after construction by setting three dependencies: its LoginSession
 * through QueryUseCaseMembersInjector, and its GameConfig and UserConfig secure stores through the
 * two static helpers here. The helpers write straight to the instance's gameConfig and userConfig
 * fields, so they can also be called on their own.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.domain.usecases.LoginFlowUseCase;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class PaymentPresenterMembersInjector implements MembersInjector<LoginFlowUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider< SecureDataStoreSerializer<GameConfig>> gameConfigProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider;

  public PaymentPresenterMembersInjector(Provider<LoginSession> loginSessionProvider,
      Provider< SecureDataStoreSerializer<GameConfig>> gameConfigProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.gameConfigProvider = gameConfigProvider;
    this.userConfigProvider = userConfigProvider;
  }

  public static MembersInjector<LoginFlowUseCase> create(Provider<LoginSession> loginSessionProvider,
      Provider< SecureDataStoreSerializer<GameConfig>> gameConfigProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider) {
    return new PaymentPresenterMembersInjector(loginSessionProvider, gameConfigProvider, userConfigProvider);
  }

  @Override
  public void injectMembers(LoginFlowUseCase instance) {
    // Each provider is resolved at injection time and its value assigned to a separate field, so
    // the three steps do not depend on one another.
    QueryUseCaseMembersInjector.injectLoginSession(instance, loginSessionProvider.get());
    injectGameConfig(instance, gameConfigProvider.get());
    injectUserConfig(instance, userConfigProvider.get());
  }

  public static void injectGameConfig(LoginFlowUseCase instance,
      SecureDataStoreSerializer<GameConfig> gameConfig) {
    instance.gameConfig = gameConfig;
  }

  /**
   * Plain field assignment; the value is stored as given, null included, with no check.
   */
  public static void injectUserConfig(LoginFlowUseCase instance,
      SecureDataStoreSerializer<UserConfig> userConfig) {
    instance.userConfig = userConfig;
  }
}
