/*
 * Completes a constructed LoginUseCase by assigning its session, its game-config store and its
 * user-config store from three providers. The static inject methods write the fields directly, so
 * code that already holds the values can call them one at a time without providers.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.domain.usecases.LoginUseCase;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

/**
 * Sets three fields on a LoginUseCase: the login session, the GameConfig store and the UserConfig
 * store.
 */
public final class DataUseCaseMembersInjector implements MembersInjector<LoginUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<SecureDataStoreSerializer<GameConfig>> entityHelperProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider;

  public DataUseCaseMembersInjector(Provider<LoginSession> loginSessionProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> entityHelperProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.entityHelperProvider = entityHelperProvider;
    this.userConfigProvider = userConfigProvider;
  }

  public static MembersInjector<LoginUseCase> create(Provider<LoginSession> loginSessionProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> entityHelperProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider) {
    return new DataUseCaseMembersInjector(loginSessionProvider, entityHelperProvider, userConfigProvider);
  }

  public static void injectUserConfig(LoginUseCase instance,
      SecureDataStoreSerializer<UserConfig> userConfig) {
    // Plain assignment: a later call overwrites the earlier store, and null is accepted.
    instance.userConfig = userConfig;
  }

  @Override
  public void injectMembers(LoginUseCase instance) {
    // The session is set first, then gameConfig, then userConfig; each provider is queried once
    // per injection.
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
    injectEntityHelper(instance, entityHelperProvider.get());
    injectUserConfig(instance, userConfigProvider.get());
  }

  public static void injectEntityHelper(LoginUseCase instance,
      SecureDataStoreSerializer<GameConfig> entityHelper) {
    // The GameConfig store lands in the field gameConfig, although this injector calls it
    // entityHelper.
    instance.gameConfig = entityHelper;
  }
}
