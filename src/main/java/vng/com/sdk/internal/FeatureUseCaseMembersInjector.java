/*
 * injectMembers pulls a LoginSession and a GameConfig store from their providers. It sets the
 * session through QueryUseCaseMembersInjector.setLoginSession and the store through injectHelper,
 * the same two steps the other use-case injectors take.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.domain.usecases.GuestForgotPasswordUseCase;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

/**
 * Fills the login session and the GameConfig store on a GuestForgotPasswordUseCase.
 */
public final class FeatureUseCaseMembersInjector implements MembersInjector<GuestForgotPasswordUseCase> {
  private final Provider<LoginSession> dependencyProvider;

  private final Provider<SecureDataStoreSerializer<GameConfig>> helperProvider;

  public FeatureUseCaseMembersInjector(Provider<LoginSession> dependencyProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> helperProvider) {
    this.dependencyProvider = dependencyProvider;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<GuestForgotPasswordUseCase> create(
      Provider<LoginSession> dependencyProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> helperProvider) {
    return new FeatureUseCaseMembersInjector(dependencyProvider, helperProvider);
  }

  @Override
  public void injectMembers(GuestForgotPasswordUseCase instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, dependencyProvider.get());
    injectHelper(instance, helperProvider.get());
  }

  /**
   * Assigns the gameConfig field directly with no null check, so whatever helper is passed is
   * stored.
   */
  public static void injectHelper(GuestForgotPasswordUseCase instance,
      SecureDataStoreSerializer<GameConfig> helper) {
    instance.gameConfig = helper;
  }
}
