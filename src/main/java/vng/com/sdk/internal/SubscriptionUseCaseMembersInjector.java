package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.domain.usecases.RecoveryGuestUseCase;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

/**
 * Sets the login session and the GameConfig store on a RecoveryGuestUseCase; the store ends up in
 * the field named gameConfig.
 */
public final class SubscriptionUseCaseMembersInjector implements MembersInjector<RecoveryGuestUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<SecureDataStoreSerializer<GameConfig>> entityHelperProvider;

  public SubscriptionUseCaseMembersInjector(Provider<LoginSession> loginSessionProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> entityHelperProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.entityHelperProvider = entityHelperProvider;
  }

  public static MembersInjector<RecoveryGuestUseCase> create(
      Provider<LoginSession> loginSessionProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> entityHelperProvider) {
    return new SubscriptionUseCaseMembersInjector(loginSessionProvider, entityHelperProvider);
  }

  @Override
  public void injectMembers(RecoveryGuestUseCase instance) {
    // The shared login session setter runs before the class-specific field, matching the other use
    // case injectors.
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
    injectEntityHelper(instance, entityHelperProvider.get());
  }

  /**
   * The name says entity helper, but the value is the SecureDataStoreSerializer of GameConfig
   * written to gameConfig.
   */
  public static void injectEntityHelper(RecoveryGuestUseCase instance,
      SecureDataStoreSerializer<GameConfig> entityHelper) {
    instance.gameConfig = entityHelper;
  }
}
