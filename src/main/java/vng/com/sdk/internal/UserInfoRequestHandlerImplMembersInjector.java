/*
 * Fills UserInfoRequestHandlerImpl's executor field for Dagger. injectMembers draws one
 * SessionExecutor from dataProvider on every call and hands it to the static setData, which
 * assigns the field directly. Injecting two handlers therefore asks the provider twice, and each
 * handler gets whatever that provider yields.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a user info use case into the executor field of an executor use case.
 */
public final class UserInfoRequestHandlerImplMembersInjector implements MembersInjector<UserInfoRequestHandlerImpl> {
  private final Provider<SessionExecutor> dataProvider;

  public UserInfoRequestHandlerImplMembersInjector(Provider<SessionExecutor> dataProvider) {
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<UserInfoRequestHandlerImpl> create(
      Provider<SessionExecutor> dataProvider) {
    return new UserInfoRequestHandlerImplMembersInjector(dataProvider);
  }

  @Override
  public void injectMembers(UserInfoRequestHandlerImpl instance) {
    setData(instance, dataProvider.get());
  }

  public static void setData(UserInfoRequestHandlerImpl instance, SessionExecutor executor) {
    instance.executor = executor;
  }
}
