/*
 * Hands the graph the SecureInfoRepository from RepositoryModule; get() calls the module each time
 * through a static helper that rejects null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The secure info repository (RepositoryModule.provideSecureInfoRepository): a new
 * SecureInfoRepositoryImpl per get(), which injects its executors through the repository component
 * as it is made.
 */
public final class RepositoryModuleSecureInfoRepositoryFactory implements Factory<SecureInfoRepository> {
  /**
   * Set once in the constructor and used by every get().
   */
  private final RepositoryModule module;

  public RepositoryModuleSecureInfoRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public SecureInfoRepository get() {
    return provideSecureInfoRepository(module);
  }

  /**
   * Same as the constructor, offered as a static factory method.
   */
  public static RepositoryModuleSecureInfoRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModuleSecureInfoRepositoryFactory(module);
  }

  public static SecureInfoRepository provideSecureInfoRepository(RepositoryModule instance) {
    // A null from provideSecureInfoRepository ends in NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSecureInfoRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
