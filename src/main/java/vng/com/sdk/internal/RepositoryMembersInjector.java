/*
 * Assigns a ValueUseCase to an existing Repository. injectMembers gets a value from the provider,
 * and injectValueUseCase stores it in the repository's valueUseCase field.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.repositories.Repository;

public final class RepositoryMembersInjector implements MembersInjector<Repository> {
  private final Provider<ValueUseCase> valueUseCaseProvider;

  public RepositoryMembersInjector(Provider<ValueUseCase> valueUseCaseProvider) {
    this.valueUseCaseProvider = valueUseCaseProvider;
  }

  public static MembersInjector<Repository> create(Provider<ValueUseCase> valueUseCaseProvider) {
    return new RepositoryMembersInjector(valueUseCaseProvider);
  }

  @Override
  public void injectMembers(Repository instance) {
    injectValueUseCase(instance, valueUseCaseProvider.get());
  }

  public static void injectValueUseCase(Repository instance, ValueUseCase valueUseCase) {
    // Overwrites any earlier value; the static form lets code that already holds a ValueUseCase
    // inject it without a provider.
    instance.valueUseCase = valueUseCase;
  }
}
