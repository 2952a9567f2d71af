/*
 * Injects an OrderRequestUseCase with a login session and a GameConfig store, using the same two
 * steps as the other use-case injectors. A generic create also returns a lambda injector that sets
 * only the login session on any UseCase.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.domain.usecases.OrderRequestUseCase;
import vng.com.sdk.internal.core.domain.usecases.UseCase;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class UseCaseMembersInjector implements MembersInjector<OrderRequestUseCase> {
  private final Provider<LoginSession> dependencyProvider;

  private final Provider<SecureDataStoreSerializer<GameConfig>> helperProvider;

  public UseCaseMembersInjector(Provider<LoginSession> dependencyProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> helperProvider) {
    this.dependencyProvider = dependencyProvider;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<OrderRequestUseCase> create(
      Provider<LoginSession> dependencyProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> helperProvider) {
    return new UseCaseMembersInjector(dependencyProvider, helperProvider);
  }

  @Override
  public void injectMembers(OrderRequestUseCase instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, dependencyProvider.get());
    injectHelper(instance, helperProvider.get());
  }

  /**
   * Assigns gameConfig directly with no null check.
   */
  public static void injectHelper(OrderRequestUseCase instance,
      SecureDataStoreSerializer<GameConfig> helper) {
    instance.gameConfig = helper;
  }

  /**
   * Injects just the login session through the shared setter, into any use case.
   */
  public static <O, P, R extends ApiRequest<?>, I extends UseCaseParam<R>> MembersInjector<UseCase<O, P, R, I>> create(
      Provider<LoginSession> loginSessionProvider) {
    // The lambda reads the provider at each injection, not when create is called. The type
    // parameters only constrain the UseCase shape; this overload is told apart from the
    // two-provider create by its single argument.
    return instance -> QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
  }
}
