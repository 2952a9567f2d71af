/*
 * Fills two fields of an already constructed PermissionUseCase from Dagger providers: the login
 * session through QueryUseCaseMembersInjector.setLoginSession and a GameConfig serializer through
 * setHelper. The constructor and create() only store the providers. Nothing is fetched until
 * injectMembers runs, and each run calls get() on both providers once. The static setHelper lets
 * other injection code set the field without an injector instance.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.domain.usecases.PermissionUseCase;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

/**
 * Fills the injectable fields of a PermissionUseCase after construction; it does not create the
 * use case itself.
 */
public final class PermissionUseCaseMembersInjector implements MembersInjector<PermissionUseCase> {
  /**
   * Supplies the session handed to the shared setter, and is read once per injectMembers call.
   */
  private final Provider<LoginSession> loginSessionProvider;

  /**
   * Supplies the serializer that ends up in gameConfig.
   */
  private final Provider<SecureDataStoreSerializer<GameConfig>> helperProvider;

  public PermissionUseCaseMembersInjector(Provider<LoginSession> loginSessionProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> helperProvider) {
    this.loginSessionProvider = loginSessionProvider;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<PermissionUseCase> create(
      Provider<LoginSession> loginSessionProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> helperProvider) {
    return new PermissionUseCaseMembersInjector(loginSessionProvider, helperProvider);
  }

  @Override
  public void injectMembers(PermissionUseCase instance) {
    // The login session is set through the shared QueryUseCaseMembersInjector setter, so
    // PermissionUseCase receives it the same way as the other query use cases.
    QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
    // Each injection asks the provider again, so whether instances share one serializer depends on
    // how the provider is scoped.
    setHelper(instance, helperProvider.get());
  }

  public static void setHelper(PermissionUseCase instance,
      SecureDataStoreSerializer<GameConfig> helper) {
    // Writes the field directly, so gameConfig must stay non-private and visible from this
    // package.
    instance.gameConfig = helper;
  }
}
