package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a user info use case into the executor field of an executor use case.
 */
public final class ExecutorUseCaseMembersInjector implements MembersInjector<ExecutorUseCase> {
  private final Provider<UserInfoUseCase3> dataProvider;

  public ExecutorUseCaseMembersInjector(Provider<UserInfoUseCase3> dataProvider) {
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<ExecutorUseCase> create(
      Provider<UserInfoUseCase3> dataProvider) {
    return new ExecutorUseCaseMembersInjector(dataProvider);
  }

  @Override
  public void injectMembers(ExecutorUseCase instance) {
    setData(instance, dataProvider.get());
  }

  public static void setData(ExecutorUseCase instance, UserInfoUseCase3 executor) {
    instance.executor = executor;
  }
}
