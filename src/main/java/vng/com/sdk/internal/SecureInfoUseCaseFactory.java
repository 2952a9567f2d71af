/*
 * Obtains a SecureInfoUseCase from UseCaseModule by handing it a SecureInfoSource fetched from the
 * provider on each get call.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecureInfoUseCaseFactory implements Factory<SecureInfoUseCase> {
  private final UseCaseModule module;

  /**
   * The wildcard type accepts a provider of any SecureInfoSource subtype without a wrapping
   * lambda.
   */
  private final Provider<? extends SecureInfoSource> sourceProvider;

  public SecureInfoUseCaseFactory(UseCaseModule module, Provider<? extends SecureInfoSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SecureInfoUseCase get() {
    return provideSecureInfoUseCase(module, sourceProvider.get());
  }

  public static SecureInfoUseCaseFactory create(UseCaseModule module,
      Provider<? extends SecureInfoSource> sourceProvider) {
    return new SecureInfoUseCaseFactory(module, sourceProvider);
  }

  public static SecureInfoUseCase provideSecureInfoUseCase(UseCaseModule instance, SecureInfoSource source) {
    // Turns a null from the module method into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideSecureInfoUseCase(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
