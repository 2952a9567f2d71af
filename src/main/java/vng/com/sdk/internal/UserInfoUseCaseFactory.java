/*
 * Supplies UserInfoUseCase by calling RepositoryModule.provideDeviceRepository, which takes no
 * arguments, so only the module is stored.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoUseCaseFactory implements Factory<UserInfoUseCase> {
  private final RepositoryModule module;

  public UserInfoUseCaseFactory(RepositoryModule module) {
    this.module = module;
  }

  public static UserInfoUseCase provideUserInfoUseCase(RepositoryModule module) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideDeviceRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserInfoUseCase get() {
    return provideUserInfoUseCase(module);
  }

  public static UserInfoUseCaseFactory create(RepositoryModule module) {
    return new UserInfoUseCaseFactory(module);
  }
}
