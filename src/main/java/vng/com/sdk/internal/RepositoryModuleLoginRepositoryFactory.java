/*
 * Hands the graph the LoginRepository that RepositoryModule builds, calling the module on every
 * get() and keeping no instance between calls.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The login repository (RepositoryModule.provideLoginRepository): a new LoginRepositoryImpl per
 * get(), which injects its executors through the repository component as it is made.
 */
public final class RepositoryModuleLoginRepositoryFactory implements Factory<LoginRepository> {
  /**
   * The module asked each time; set once and never replaced.
   */
  private final RepositoryModule module;

  public RepositoryModuleLoginRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public LoginRepository get() {
    // Goes through the static method so both paths share the null check.
    return provideLoginRepository(module);
  }

  public static RepositoryModuleLoginRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModuleLoginRepositoryFactory(module);
  }

  public static LoginRepository provideLoginRepository(RepositoryModule instance) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // a caller never gets null.
    return Preconditions.checkNotNull(instance.provideLoginRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
