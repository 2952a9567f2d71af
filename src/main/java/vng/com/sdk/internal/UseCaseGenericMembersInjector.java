package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.CachedFlowUseCase;

/**
 * Generic injector for cached flow use cases; works for any type arguments because it sets only
 * the login session.
 */
public final class UseCaseGenericMembersInjector<O, P, R extends TimedRequest<P>, I extends UseCaseParam<R>>
    implements MembersInjector<CachedFlowUseCase<O, P, R, I>> {
  private final Provider<LoginSession> helperProvider;

  public UseCaseGenericMembersInjector(Provider<LoginSession> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static <O, P, R extends TimedRequest<P>, I extends UseCaseParam<R>> MembersInjector<CachedFlowUseCase<O, P, R, I>> create(
      Provider<LoginSession> helperProvider) {
    return new UseCaseGenericMembersInjector<O, P, R, I>(helperProvider);
  }

  @Override
  public void injectMembers(CachedFlowUseCase<O, P, R, I> instance) {
    QueryUseCaseMembersInjector.setLoginSession(instance, helperProvider.get());
  }
}
