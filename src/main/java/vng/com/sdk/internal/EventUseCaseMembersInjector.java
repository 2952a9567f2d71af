/*
 * Fills two members of an existing ForgotPasswordUseCase. The login session goes through the
 * shared QueryUseCaseMembersInjector.setLoginSession, and the GameConfig store is assigned to the
 * gameConfig field. Each injectMembers call asks both providers for one value, the session first.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.domain.usecases.ForgotPasswordUseCase;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class EventUseCaseMembersInjector implements MembersInjector<ForgotPasswordUseCase> {
  private final Provider<LoginSession> loginSessionProvider;

  private final Provider<SecureDataStoreSerializer<GameConfig>> entityHelperProvider;

  public EventUseCaseMembersInjector(Provider<LoginSession> loginSessionProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> entityHelperProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.entityHelperProvider = entityHelperProvider;
  }

  public static MembersInjector<ForgotPasswordUseCase> create(
      Provider<LoginSession> loginSessionProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> entityHelperProvider) {
    return new EventUseCaseMembersInjector(loginSessionProvider, entityHelperProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordUseCase instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
    injectEntityHelper(instance, entityHelperProvider.get());
  }

  public static void injectEntityHelper(ForgotPasswordUseCase instance,
      SecureDataStoreSerializer<GameConfig> entityHelper) {
    // A direct field write; calling it again replaces the previous store.
    instance.gameConfig = entityHelper;
  }
}
