/*
 * Fills the members of an AuthRequestUseCase: the login session through the setter shared in
 * QueryUseCaseMembersInjector, and the GameConfig secure store through injectHelper. Each
 * injectMembers call asks both providers for a value, so their scoping decides whether instances
 * are shared.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.domain.usecases.AuthRequestUseCase;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class AccountUseCaseMembersInjector implements MembersInjector<AuthRequestUseCase> {
  private final Provider<LoginSession> dependencyProvider;

  private final Provider<SecureDataStoreSerializer<GameConfig>> helperProvider;

  public AccountUseCaseMembersInjector(Provider<LoginSession> dependencyProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> helperProvider) {
    this.dependencyProvider = dependencyProvider;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<AuthRequestUseCase> create(
      Provider<LoginSession> dependencyProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> helperProvider) {
    return new AccountUseCaseMembersInjector(dependencyProvider, helperProvider);
  }

  @Override
  public void injectMembers(AuthRequestUseCase instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, dependencyProvider.get());
    injectHelper(instance, helperProvider.get());
  }

  /**
   * Writes the gameConfig field directly, so that field must be visible to this package; it can be
   * called on its own to set just the store.
   */
  public static void injectHelper(AuthRequestUseCase instance,
      SecureDataStoreSerializer<GameConfig> helper) {
    instance.gameConfig = helper;
  }
}
