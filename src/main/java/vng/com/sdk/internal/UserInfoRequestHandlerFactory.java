/*
 * Provides a UserInfoRequestHandler from RepositoryModule.provideSyncRepository, calling the
 * module on every get(). If the module returns null, Preconditions.checkNotNull throws a
 * NullPointerException with the fixed message.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoRequestHandlerFactory implements Factory<UserInfoRequestHandler> {
  private final RepositoryModule module;

  public UserInfoRequestHandlerFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public UserInfoRequestHandler get() {
    return provideUserInfoRequestHandler(module);
  }

  public static UserInfoRequestHandlerFactory create(RepositoryModule module) {
    return new UserInfoRequestHandlerFactory(module);
  }

  public static UserInfoRequestHandler provideUserInfoRequestHandler(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideSyncRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
