/*
 * Hands the graph the UserInfoRepository from RepositoryModule; each get() is one fresh module
 * call through a null-checking static helper.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The user info repository (RepositoryModule.provideUserInfoRepository): a new
 * UserInfoRepositoryImpl per get(), which injects its executors through the repository component
 * as it is made.
 */
public final class RepositoryModuleUserInfoRepositoryFactory implements Factory<UserInfoRepository> {
  /**
   * Module set at construction, not checked for null.
   */
  private final RepositoryModule module;

  public RepositoryModuleUserInfoRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public UserInfoRepository get() {
    // Routes through the static provider.
    return provideUserInfoRepository(module);
  }

  public static RepositoryModuleUserInfoRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModuleUserInfoRepositoryFactory(module);
  }

  public static UserInfoRepository provideUserInfoRepository(RepositoryModule instance) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideUserInfoRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
