/*
 * Dagger factory that combines constructor and field injection for AppHelper. Each get returns a
 * new instance built from Context and MigrateUserManager, with its permission use case already
 * set. The static newInstance returns one whose permission use case is still unset.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.PermissionUseCase;
import vng.com.sdk.internal.core.helper.AppHelper;

/**
 * Calls the AppHelper @Inject constructor, then sets its injected permission use case through
 * AppHelperMembersInjector.
 */
public final class AppHelperFactory implements Factory<AppHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<MigrateUserManager> migrateUserManagerProvider;

  private final Provider<PermissionUseCase> permissionUseCaseProvider;

  public AppHelperFactory(Provider<Context> contextProvider, Provider<MigrateUserManager> migrateUserManagerProvider, Provider<PermissionUseCase> permissionUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.migrateUserManagerProvider = migrateUserManagerProvider;
    this.permissionUseCaseProvider = permissionUseCaseProvider;
  }

  @Override
  public AppHelper get() {
    // Constructor dependencies are resolved first; the permission use case can only be set once
    // the instance exists.
    AppHelper instance = newInstance(contextProvider.get(), migrateUserManagerProvider.get());
    // Without this step the lateinit permission use case stays unset, and any AppHelper code that
    // reads it throws.
    AppHelperMembersInjector.injectPermissionUseCase(instance, permissionUseCaseProvider.get());
    return instance;
  }

  public static AppHelperFactory create(Provider<Context> contextProvider, Provider<MigrateUserManager> migrateUserManagerProvider, Provider<PermissionUseCase> permissionUseCaseProvider) {
    return new AppHelperFactory(contextProvider, migrateUserManagerProvider, permissionUseCaseProvider);
  }

  /**
   * Builds AppHelper without field injection, so a caller using it must set the permission use
   * case itself.
   */
  public static AppHelper newInstance(Context context, MigrateUserManager migrateUserManager) {
    return new AppHelper(context, migrateUserManager);
  }
}
