package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.IronSourceInfo;
import vng.com.sdk.internal.core.domain.usecases.IronSourceUseCase;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

/**
 * Builds an IronSourceUseCase directly, unlike SdkConfigFactory which goes through UseCaseModule,
 * and also sets its login session.
 */
public final class UseCaseFactory implements Factory<IronSourceUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<IronSourceInfo> ironSourceInfoProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig2>> helperProvider;

  private final Provider<LoginSession> loginSessionProvider;

  public UseCaseFactory(Provider<Context> contextProvider,
      Provider<GameInfo> gameInfoProvider, Provider<IronSourceInfo> ironSourceInfoProvider,
      Provider<SecureDataStoreSerializer<UserConfig2>> helperProvider,
      Provider<LoginSession> loginSessionProvider) {
    this.contextProvider = contextProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.ironSourceInfoProvider = ironSourceInfoProvider;
    this.helperProvider = helperProvider;
    this.loginSessionProvider = loginSessionProvider;
  }

  @Override
  public IronSourceUseCase get() {
    // The constructor gets four values; the login session is not among them and is injected after.
    IronSourceUseCase instance = newInstance(contextProvider.get(), gameInfoProvider.get(), ironSourceInfoProvider.get(), helperProvider.get());
    // Until this line the instance has no login session, so nothing in its constructor may use it.
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
    return instance;
  }

  public static UseCaseFactory create(Provider<Context> contextProvider,
      Provider<GameInfo> gameInfoProvider, Provider<IronSourceInfo> ironSourceInfoProvider,
      Provider<SecureDataStoreSerializer<UserConfig2>> helperProvider,
      Provider<LoginSession> loginSessionProvider) {
    return new UseCaseFactory(contextProvider, gameInfoProvider, ironSourceInfoProvider, helperProvider, loginSessionProvider);
  }

  /**
   * Does not inject the login session; callers using this directly must call
   * QueryUseCaseMembersInjector.setLoginSession themselves.
   */
  public static IronSourceUseCase newInstance(Context context, GameInfo gameInfo,
      IronSourceInfo ironSourceInfo, SecureDataStoreSerializer<UserConfig2> helper) {
    return new IronSourceUseCase(context, gameInfo, ironSourceInfo, helper);
  }
}
