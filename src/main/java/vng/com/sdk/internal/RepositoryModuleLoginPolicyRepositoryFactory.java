/*
 * Dagger factory for LoginPolicyRepository: create() and the constructor only keep the module, and
 * each get() calls RepositoryModule.provideLoginPolicyRepository afresh through the static helper.
 * A null result is stopped by Preconditions.checkNotNull with a NullPointerException, so consumers
 * of get() can rely on a non-null repository.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The login policy repository (RepositoryModule.provideLoginPolicyRepository): a new
 * LoginPolicyRepositoryImpl per get(), which injects its executors through the repository
 * component as it is made.
 */
public final class RepositoryModuleLoginPolicyRepositoryFactory implements Factory<LoginPolicyRepository> {
  private final RepositoryModule module;

  public RepositoryModuleLoginPolicyRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public LoginPolicyRepository get() {
    return provideLoginPolicyRepository(module);
  }

  public static RepositoryModuleLoginPolicyRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModuleLoginPolicyRepositoryFactory(module);
  }

  public static LoginPolicyRepository provideLoginPolicyRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginPolicyRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
