/*
 * Sets the LoginSession of an existing VerifyReceiptUseCase2 through QueryUseCaseMembersInjector's
 * shared setLoginSession, pulling the session from its Provider on each injectMembers call.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecureMembersInjector implements MembersInjector<VerifyReceiptUseCase2> {
  private final Provider<LoginSession> helperProvider;

  public SecureMembersInjector(Provider<LoginSession> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<VerifyReceiptUseCase2> create(
      Provider<LoginSession> helperProvider) {
    return new SecureMembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(VerifyReceiptUseCase2 instance) {
    // Uses the same setter as the other LoginSession injectors here, so the field is assigned the
    // same way for every use case.
    QueryUseCaseMembersInjector.setLoginSession(instance, helperProvider.get());
  }
}
