package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.MetaAudienceNetworkUseCaseImpl;

/**
 * Uses constructor injection for Context and field injection for the login session on the same
 * object.
 */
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
    // The instance is built first, so its constructor runs while loginSession is still unset.
    MetaAudienceNetworkUseCaseImpl instance = newInstance(contextProvider.get());
    // Repeats what MetaAudienceNetworkMembersInjector does; a new injected field must be added in
    // both places.
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
    return instance;
  }

  public static MetaAudienceNetworkUseCaseFactory create(Provider<Context> contextProvider,
      Provider<LoginSession> loginSessionProvider) {
    return new MetaAudienceNetworkUseCaseFactory(contextProvider, loginSessionProvider);
  }

  public static MetaAudienceNetworkUseCaseImpl newInstance(Context context) {
    return new MetaAudienceNetworkUseCaseImpl(context);
  }
}
