/*
 * Completes a constructed PolicyTrackingUseCase by setting its login session through the setter
 * QueryUseCaseMembersInjector shares, and its UserConfig serializer through setHelper. Both
 * providers are stored at construction and resolved only inside injectMembers, once per call, so
 * the objects injected depend on how each provider is scoped.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.PolicyTrackingUseCase;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

/**
 * Injects login session through the shared setter, then the user config serializer into the
 * userConfig field.
 */
public final class PolicyTrackingUseCaseMembersInjector implements MembersInjector<PolicyTrackingUseCase> {
  /**
   * Yields the LoginSession handed to QueryUseCaseMembersInjector.setLoginSession.
   */
  private final Provider<LoginSession> dataProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public PolicyTrackingUseCaseMembersInjector(Provider<LoginSession> dataProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.dataProvider = dataProvider;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<PolicyTrackingUseCase> create(
      Provider<LoginSession> dataProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    return new PolicyTrackingUseCaseMembersInjector(dataProvider, helperProvider);
  }

  @Override
  public void injectMembers(PolicyTrackingUseCase instance) {
    // Login session is set before the helper; neither setter depends on the other.
    QueryUseCaseMembersInjector.setLoginSession(instance, dataProvider.get());
    // A second injectMembers call on the same instance overwrites userConfig with a fresh get()
    // result.
    setHelper(instance, helperProvider.get());
  }

  public static void setHelper(PolicyTrackingUseCase instance,
      SecureDataStoreSerializer<UserConfig> helper) {
    // Written straight to the field, so userConfig stays null until injection.
    instance.userConfig = helper;
  }
}
