/*
 * Builds a MetaAudienceNetworkUseCaseImpl in two steps, first the constructor with a Context and
 * then injection of the login-session field, so callers of get() receive an object whose session
 * is already set. A second, static path returns the use case as an AbstractParamUseCase from
 * UseCaseModule.provideMetaAudienceNetworkUseCase. That path takes no session provider, and this
 * class applies no field injection to it.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.MetaAudienceNetworkUseCaseImpl;

public final class MetaAudienceNetworkUseCaseFactory implements Factory<MetaAudienceNetworkUseCaseImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginSession> loginSessionProvider;

  public MetaAudienceNetworkUseCaseFactory(Provider<Context> contextProvider,
      Provider<LoginSession> loginSessionProvider) {
    this.contextProvider = contextProvider;
    this.loginSessionProvider = loginSessionProvider;
  }

  @Override
  public MetaAudienceNetworkUseCaseImpl get() {
    // Construction has to come first, because the session can only be set on an existing instance.
    MetaAudienceNetworkUseCaseImpl instance = newInstance(contextProvider.get());
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
    return instance;
  }

  public static MetaAudienceNetworkUseCaseFactory create(Provider<Context> contextProvider,
      Provider<LoginSession> loginSessionProvider) {
    return new MetaAudienceNetworkUseCaseFactory(contextProvider, loginSessionProvider);
  }

  /**
   * Returns an instance with no session set; callers using this directly must set it themselves,
   * for example through QueryUseCaseMembersInjector.setLoginSession.
   */
  public static MetaAudienceNetworkUseCaseImpl newInstance(Context context) {
    return new MetaAudienceNetworkUseCaseImpl(context);
  }

  /**
   * The Meta Audience Network use case as UseCaseModule binds it (AbstractParamUseCase), built
   * from the application Context given by the provider.
   */
  public static Factory<AbstractParamUseCase> create(UseCaseModule useCaseModule, Provider<Context> provider) {
    // The Context is fetched from the provider on each get() of the returned factory, not when
    // create is called.
    return () -> provideMetaAudienceNetworkUseCase(useCaseModule, provider.get());
  }

  public static AbstractParamUseCase provideMetaAudienceNetworkUseCase(UseCaseModule useCaseModule, Context context) {
    return Preconditions.checkNotNull(useCaseModule.provideMetaAudienceNetworkUseCase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
