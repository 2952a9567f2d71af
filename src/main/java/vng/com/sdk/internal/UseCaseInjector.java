/*
 * Dagger members injector for SubmitTrackingUseCase that sets two things after construction. The
 * login session goes in through the shared QueryUseCaseMembersInjector.setLoginSession, and the
 * GameConfig serializer through this class's own injectHelper. Both come fresh from their
 * providers on each injection.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.domain.usecases.SubmitTrackingUseCase;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class UseCaseInjector implements MembersInjector<SubmitTrackingUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<SecureDataStoreSerializer<GameConfig>> helperProvider;

  public UseCaseInjector(Provider<LoginSession> loginSessionProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> helperProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<SubmitTrackingUseCase> create(Provider<LoginSession> loginSessionProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> helperProvider) {
    return new UseCaseInjector(loginSessionProvider, helperProvider);
  }

  @Override
  public void injectMembers(SubmitTrackingUseCase instance) {
    // The session is set first, then the serializer; both are in place before injectMembers
    // returns.
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
    injectHelper(instance, helperProvider.get());
  }

  public static void injectHelper(SubmitTrackingUseCase instance,
      SecureDataStoreSerializer<GameConfig> helper) {
    // The gameConfig field receives the serializer itself, a SecureDataStoreSerializer of
    // GameConfig, not a GameConfig value.
    instance.gameConfig = helper;
  }
}
