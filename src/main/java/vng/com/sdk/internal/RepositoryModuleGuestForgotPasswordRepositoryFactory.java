/*
 * Dagger factory for GuestForgotPasswordRepository, a type distinct from ForgotPasswordRepository,
 * so each is bound and resolved on its own. get() calls
 * RepositoryModule.provideGuestForgotPasswordRepository on every call with no cache.
 * Preconditions.checkNotNull throws NullPointerException if the module returns null, so get()
 * never hands out null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The guest forgot password repository (RepositoryModule.provideGuestForgotPasswordRepository): a
 * new GuestForgotPasswordRepositoryImpl per get(), which injects its executors through the
 * repository component as it is made.
 */
public final class RepositoryModuleGuestForgotPasswordRepositoryFactory implements Factory<GuestForgotPasswordRepository> {
  private final RepositoryModule module;

  public RepositoryModuleGuestForgotPasswordRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public GuestForgotPasswordRepository get() {
    return provideGuestForgotPasswordRepository(module);
  }

  public static RepositoryModuleGuestForgotPasswordRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModuleGuestForgotPasswordRepositoryFactory(module);
  }

  public static GuestForgotPasswordRepository provideGuestForgotPasswordRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideGuestForgotPasswordRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
