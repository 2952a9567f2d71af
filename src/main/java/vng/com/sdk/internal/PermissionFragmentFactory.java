/*
 * Creates a PermissionFragment by passing a BaseRepositoriesUseCaseA to its constructor. Every
 * get() reads the use-case provider and builds a new fragment, so two calls give two fragments,
 * each holding whatever the provider returned for that call.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.permission.PermissionFragment;

public final class PermissionFragmentFactory implements Factory<PermissionFragment> {
  private final Provider<BaseRepositoriesUseCaseA> useCaseProvider;

  public PermissionFragmentFactory(Provider<BaseRepositoriesUseCaseA> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public PermissionFragment get() {
    return newInstance(useCaseProvider.get());
  }

  public static PermissionFragmentFactory create(Provider<BaseRepositoriesUseCaseA> useCaseProvider) {
    return new PermissionFragmentFactory(useCaseProvider);
  }

  public static PermissionFragment newInstance(BaseRepositoriesUseCaseA useCase) {
    return new PermissionFragment(useCase);
  }
}
