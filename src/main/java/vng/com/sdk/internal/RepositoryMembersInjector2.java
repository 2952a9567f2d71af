/*
 * Writes a BootInfoLocalUseCase and a BootInfoUseCase directly into the fields of an existing
 * Repository. injectMembers reads both providers and calls the two static injectors, which can
 * also be used separately.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.repositories.Repository;

public final class RepositoryMembersInjector2 implements MembersInjector<Repository> {
  private final Provider<BootInfoLocalUseCase> bootInfoLocalUseCaseProvider;

  private final Provider<BootInfoUseCase> bootInfoUseCaseProvider;

  public RepositoryMembersInjector2(Provider<BootInfoLocalUseCase> bootInfoLocalUseCaseProvider,
      Provider<BootInfoUseCase> bootInfoUseCaseProvider) {
    this.bootInfoLocalUseCaseProvider = bootInfoLocalUseCaseProvider;
    this.bootInfoUseCaseProvider = bootInfoUseCaseProvider;
  }

  public static MembersInjector<Repository> create(Provider<BootInfoLocalUseCase> bootInfoLocalUseCaseProvider,
      Provider<BootInfoUseCase> bootInfoUseCaseProvider) {
    return new RepositoryMembersInjector2(bootInfoLocalUseCaseProvider, bootInfoUseCaseProvider);
  }

  @Override
  public void injectMembers(Repository instance) {
    // The local use case is written first, then the other; both values are fetched during this
    // call.
    injectBootInfoLocalUseCase(instance, bootInfoLocalUseCaseProvider.get());
    injectBootInfoUseCase(instance, bootInfoUseCaseProvider.get());
  }

  public static void injectBootInfoLocalUseCase(Repository instance, BootInfoLocalUseCase bootInfoLocalUseCase) {
    // This is a direct field write, so Repository must keep these fields non-private and visible
    // to this package; the assignment overwrites any earlier value.
    instance.bootInfoLocalUseCase = bootInfoLocalUseCase;
  }

  public static void injectBootInfoUseCase(Repository instance, BootInfoUseCase bootInfoUseCase) {
    instance.bootInfoUseCase = bootInfoUseCase;
  }
}
