/*
 * Injects an UpdateExtInfoOperation into the executor field of a RequestUseCase, fetching the
 * operation from its provider on every injectMembers call.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileMembersInjector2 implements MembersInjector<RequestUseCase> {
  private final Provider<UpdateExtInfoOperation> operationProvider;

  public ProfileMembersInjector2(Provider<UpdateExtInfoOperation> operationProvider) {
    this.operationProvider = operationProvider;
  }

  public static MembersInjector<RequestUseCase> create(
      Provider<UpdateExtInfoOperation> operationProvider) {
    return new ProfileMembersInjector2(operationProvider);
  }

  @Override
  public void injectMembers(RequestUseCase instance) {
    injectExecutor(instance, operationProvider.get());
  }

  public static void injectExecutor(RequestUseCase instance, UpdateExtInfoOperation operation) {
    // The executor field receives the operation object itself; a repeated call replaces it.
    instance.executor = operation;
  }
}
