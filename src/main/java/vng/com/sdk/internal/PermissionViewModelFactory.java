/*
 * Builds a new PermissionViewModel on every get(), pulling a PermissionUseCase from its provider
 * each time. newInstance is the plain constructor call that get() and other callers share.
 * create() wraps a provider without resolving it.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.PermissionUseCase;
import vng.com.sdk.internal.core.ui.fragments.permission.PermissionViewModel;

/**
 * Calls the PermissionViewModel @Inject constructor with the permission use case.
 */
public final class PermissionViewModelFactory implements Factory<PermissionViewModel> {
  private final Provider<PermissionUseCase> permissionUseCaseProvider;

  public PermissionViewModelFactory(Provider<PermissionUseCase> permissionUseCaseProvider) {
    this.permissionUseCaseProvider = permissionUseCaseProvider;
  }

  @Override
  public PermissionViewModel get() {
    // No caching: two get() calls give two view models, each with whatever use case the provider
    // returns at that moment.
    return newInstance(permissionUseCaseProvider.get());
  }

  public static PermissionViewModelFactory create(Provider<PermissionUseCase> permissionUseCaseProvider) {
    return new PermissionViewModelFactory(permissionUseCaseProvider);
  }

  public static PermissionViewModel newInstance(PermissionUseCase permissionUseCase) {
    return new PermissionViewModel(permissionUseCase);
  }
}
