/*
 * Dagger factory that builds a MultiRepositoryStringUseCase by giving a TranslationExecutor to
 * UseCaseModule.provideTranslateUseCase. The executor is fetched from its provider on each get.
 * The static provide method is the one place where the module is called and its result checked,
 * and code outside the graph can call it directly.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideMultiRepositoryStringUseCaseFactory implements Factory<MultiRepositoryStringUseCase> {
  private final UseCaseModule module;

  /**
   * Accepts a provider of any TranslationExecutor subtype; the value is passed on as the base
   * type.
   */
  private final Provider<? extends TranslationExecutor> translationExecutorProvider;

  public ProvideMultiRepositoryStringUseCaseFactory(UseCaseModule module,
      Provider<? extends TranslationExecutor> translationExecutorProvider) {
    this.module = module;
    this.translationExecutorProvider = translationExecutorProvider;
  }

  @Override
  public MultiRepositoryStringUseCase get() {
    return provideMultiRepositoryStringUseCase(module, translationExecutorProvider.get());
  }

  public static ProvideMultiRepositoryStringUseCaseFactory create(UseCaseModule module,
      Provider<? extends TranslationExecutor> translationExecutorProvider) {
    return new ProvideMultiRepositoryStringUseCaseFactory(module, translationExecutorProvider);
  }

  public static MultiRepositoryStringUseCase provideMultiRepositoryStringUseCase(UseCaseModule instance,
      TranslationExecutor translationExecutor) {
    // Rejects a null use case with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideTranslateUseCase(translationExecutor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
