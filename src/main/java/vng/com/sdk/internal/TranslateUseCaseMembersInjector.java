/*
 * Completes a TranslateUseCase after construction by setting its LoginSession, through
 * QueryUseCaseMembersInjector, and its GameConfig secure store, through injectGameConfig here.
 * Both values come from Providers resolved during injectMembers.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.domain.usecases.TranslateUseCase;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class TranslateUseCaseMembersInjector implements MembersInjector<TranslateUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider;

  public TranslateUseCaseMembersInjector(Provider<LoginSession> loginSessionProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.gameConfigProvider = gameConfigProvider;
  }

  public static MembersInjector<TranslateUseCase> create(
      Provider<LoginSession> loginSessionProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider) {
    return new TranslateUseCaseMembersInjector(loginSessionProvider, gameConfigProvider);
  }

  @Override
  public void injectMembers(TranslateUseCase instance) {
    // The two writes target separate fields, so either may run first; both providers are queried
    // on every injection.
    QueryUseCaseMembersInjector.injectLoginSession(instance, loginSessionProvider.get());
    injectGameConfig(instance, gameConfigProvider.get());
  }

  public static void injectGameConfig(TranslateUseCase instance, SecureDataStoreSerializer<GameConfig> gameConfig) {
    // Stores the serializer as given, null included, with no check.
    instance.gameConfig = gameConfig;
  }
}
