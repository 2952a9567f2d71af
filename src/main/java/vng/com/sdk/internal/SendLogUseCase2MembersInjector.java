/*
 * Gives a SendLogUseCase2 its sendLogExecutor, a StringRepositoryUseCase taken from a Provider at
 * injection time.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendLogUseCase2MembersInjector implements MembersInjector<SendLogUseCase2> {
  private final Provider<StringRepositoryUseCase> sendLogExecutorProvider;

  public SendLogUseCase2MembersInjector(Provider<StringRepositoryUseCase> sendLogExecutorProvider) {
    this.sendLogExecutorProvider = sendLogExecutorProvider;
  }

  public static MembersInjector<SendLogUseCase2> create(
      Provider<StringRepositoryUseCase> sendLogExecutorProvider) {
    return new SendLogUseCase2MembersInjector(sendLogExecutorProvider);
  }

  @Override
  public void injectMembers(SendLogUseCase2 instance) {
    injectSendLogExecutor(instance, sendLogExecutorProvider.get());
  }

  public static void injectSendLogExecutor(SendLogUseCase2 instance,
      StringRepositoryUseCase sendLogExecutor) {
    // Direct field write; the static method can be called on its own with a ready executor, and it
    // stores the value as given without a null check.
    instance.sendLogExecutor = sendLogExecutor;
  }
}
