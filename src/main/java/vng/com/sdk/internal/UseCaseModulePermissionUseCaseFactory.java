/*
 * Needs no providers. get passes only the module to provide, which calls provideEmptyUseCase
 * without arguments, narrows the result to PermissionUseCase and throws NullPointerException if
 * the result is null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.usecases.PermissionUseCase;

/**
 * The permission use case (UseCaseModule.provideEmptyUseCase). The module declares its base type
 * BaseRepositoriesUseCaseA and always builds a PermissionUseCase, so the cast cannot fail.
 */
public final class UseCaseModulePermissionUseCaseFactory implements Factory<PermissionUseCase> {
  private final UseCaseModule module;

  public UseCaseModulePermissionUseCaseFactory(UseCaseModule module) {
    this.module = module;
  }

  @Override
  public PermissionUseCase get() {
    return provide(module);
  }

  public static UseCaseModulePermissionUseCaseFactory create(UseCaseModule module) {
    return new UseCaseModulePermissionUseCaseFactory(module);
  }

  public static PermissionUseCase provide(UseCaseModule instance) {
    // The module is asked again on every call, so each get returns whatever provideEmptyUseCase
    // builds at that time.
    return Preconditions.checkNotNull((PermissionUseCase) instance.provideEmptyUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
