/*
 * Dagger members injector that sets the member field of an existing ActivityProvider from a
 * BaseRepositoriesUseCaseA provider. AnalyticsHelperFactory also calls its static injectMember
 * right after constructing an ActivityProvider.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.ActivityProvider;

public final class HelperInjector implements MembersInjector<ActivityProvider> {
  private final Provider<BaseRepositoriesUseCaseA> memberProvider;

  public HelperInjector(Provider<BaseRepositoriesUseCaseA> memberProvider) {
    this.memberProvider = memberProvider;
  }

  public static MembersInjector<ActivityProvider> create(
      Provider<BaseRepositoriesUseCaseA> memberProvider) {
    return new HelperInjector(memberProvider);
  }

  @Override
  public void injectMembers(ActivityProvider instance) {
    injectMember(instance, memberProvider.get());
  }

  public static void injectMember(ActivityProvider instance, BaseRepositoriesUseCaseA member) {
    // Overwrites any value already in the field.
    instance.member = member;
  }
}
