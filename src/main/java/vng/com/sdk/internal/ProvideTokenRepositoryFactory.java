/*
 * Dagger factory that gets an AuthRequestHandler from RepositoryModule.provideTokenRepository.
 * That method has no parameters, so the module is the factory's only state.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTokenRepositoryFactory implements Factory<AuthRequestHandler> {
  private final RepositoryModule module;

  public ProvideTokenRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public AuthRequestHandler get() {
    return provideTokenRepository(module);
  }

  public static ProvideTokenRepositoryFactory create(RepositoryModule module) {
    return new ProvideTokenRepositoryFactory(module);
  }

  public static AuthRequestHandler provideTokenRepository(RepositoryModule instance) {
    // If the module returns null, this throws a NullPointerException with the given message
    // instead.
    return Preconditions.checkNotNull(instance.provideTokenRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
