/*
 * Dagger factory that returns the UserInfoRequestHandler made by
 * RepositoryModule.provideNotifyRepository. It needs no other inputs, so it keeps only the module.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideNotifyRepositoryFactory implements Factory<UserInfoRequestHandler> {
  private final RepositoryModule module;

  public ProvideNotifyRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public UserInfoRequestHandler get() {
    return provideNotifyRepository(module);
  }

  public static ProvideNotifyRepositoryFactory create(RepositoryModule module) {
    return new ProvideNotifyRepositoryFactory(module);
  }

  public static UserInfoRequestHandler provideNotifyRepository(RepositoryModule instance) {
    // Turns a null from the module into a NullPointerException with this message, so get never
    // returns null.
    return Preconditions.checkNotNull(instance.provideNotifyRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
