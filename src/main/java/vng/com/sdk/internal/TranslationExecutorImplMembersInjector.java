/*
 * Fills TranslationExecutorImpl's two executor fields from two providers. injectMembers pulls one
 * value from each provider and passes it to the matching static setter, which assigns the field.
 * presenterProvider feeds freeTranslateExecutor and repositoryProvider feeds
 * privateTranslateExecutor.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the free and private translate executors into the translation executor fields.
 */
public final class TranslationExecutorImplMembersInjector
    implements MembersInjector<TranslationExecutorImpl> {
  private final Provider<FreeTranslateRequestBase> presenterProvider;

  private final Provider<PrivateTranslateUseCase> repositoryProvider;

  public TranslationExecutorImplMembersInjector(Provider<FreeTranslateRequestBase> presenterProvider,
      Provider<PrivateTranslateUseCase> repositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<TranslationExecutorImpl> create(
      Provider<FreeTranslateRequestBase> presenterProvider,
      Provider<PrivateTranslateUseCase> repositoryProvider) {
    return new TranslationExecutorImplMembersInjector(presenterProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(TranslationExecutorImpl instance) {
    // Fields are assigned directly, so they must stay non-private and are null until injection
    // runs.
    setPresenter(instance, presenterProvider.get());
    // The free executor is set first, so if the second provider throws, freeTranslateExecutor is
    // already assigned while privateTranslateExecutor stays null.
    setRepository(instance, repositoryProvider.get());
  }

  public static void setPresenter(TranslationExecutorImpl instance,
      FreeTranslateRequestBase executor) {
    instance.freeTranslateExecutor = executor;
  }

  public static void setRepository(TranslationExecutorImpl instance,
      PrivateTranslateUseCase executor) {
    instance.privateTranslateExecutor = executor;
  }
}
