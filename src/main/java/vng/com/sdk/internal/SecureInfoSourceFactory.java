/*
 * Supplies SecureInfoSource from RepositoryModule.provideUserRepository. Each get() calls the
 * module again, and the static method throws NullPointerException if the module yields null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecureInfoSourceFactory implements Factory<SecureInfoSource> {
  private final RepositoryModule module;

  public SecureInfoSourceFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public SecureInfoSource get() {
    return provideSecureInfoSource(module);
  }

  public static SecureInfoSourceFactory create(RepositoryModule module) {
    return new SecureInfoSourceFactory(module);
  }

  public static SecureInfoSource provideSecureInfoSource(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideUserRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
