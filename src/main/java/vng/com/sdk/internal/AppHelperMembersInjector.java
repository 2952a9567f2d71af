/*
 * Members injector for AppHelper's single injected field. AppHelperFactory calls its static setter
 * after construction, and injectMembers does the same for an instance that already exists.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.PermissionUseCase;
import vng.com.sdk.internal.core.helper.AppHelper;

/**
 * Sets the permission use case AppHelper declares as an @Inject field.
 */
public final class AppHelperMembersInjector implements MembersInjector<AppHelper> {
  private final Provider<PermissionUseCase> permissionUseCaseProvider;

  public AppHelperMembersInjector(Provider<PermissionUseCase> permissionUseCaseProvider) {
    this.permissionUseCaseProvider = permissionUseCaseProvider;
  }

  public static MembersInjector<AppHelper> create(Provider<PermissionUseCase> permissionUseCaseProvider) {
    return new AppHelperMembersInjector(permissionUseCaseProvider);
  }

  @Override
  public void injectMembers(AppHelper instance) {
    // Asks the provider for a value once per injected instance.
    injectPermissionUseCase(instance, permissionUseCaseProvider.get());
  }

  /**
   * Goes through the Kotlin setter (setPermissionUseCase) of the lateinit property.
   */
  public static void injectPermissionUseCase(AppHelper instance, PermissionUseCase permissionUseCase) {
    // Not a direct field write like the repository injectors, so the property is assigned exactly
    // as Kotlin code would assign it.
    instance.setPermissionUseCase(permissionUseCase);
  }
}
