package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.domain.usecases.ForgotPasswordUseCase2;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

/**
 * Fills the login session and the GameConfig store on a ForgotPasswordUseCase2.
 */
public final class FeatureUseCaseMembersInjector implements MembersInjector<ForgotPasswordUseCase2> {
  private final Provider<LoginSession> dependencyProvider;

  private final Provider<SecureDataStoreSerializer<GameConfig>> helperProvider;

  public FeatureUseCaseMembersInjector(Provider<LoginSession> dependencyProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> helperProvider) {
    this.dependencyProvider = dependencyProvider;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<ForgotPasswordUseCase2> create(
      Provider<LoginSession> dependencyProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> helperProvider) {
    return new FeatureUseCaseMembersInjector(dependencyProvider, helperProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordUseCase2 instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, dependencyProvider.get());
    // The store is read from its provider after the session has been set.
    injectHelper(instance, helperProvider.get());
  }

  public static void injectHelper(ForgotPasswordUseCase2 instance,
      SecureDataStoreSerializer<GameConfig> helper) {
    instance.gameConfig = helper;
  }
}
