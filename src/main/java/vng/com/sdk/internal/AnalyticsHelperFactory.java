/*
 * Dagger factory that builds an ActivityProvider and injects its fields in one step. get
 * constructs it from a Context and a MigrateUserManager, then sets its member field through
 * HelperInjector before returning it. All three providers are read on every call, so each result
 * is a fresh, fully wired instance.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.ActivityProvider;

public final class AnalyticsHelperFactory implements Factory<ActivityProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<MigrateUserManager> configProvider;

  private final Provider<BaseRepositoriesUseCaseA> memberProvider;

  public AnalyticsHelperFactory(Provider<Context> contextProvider,
      Provider<MigrateUserManager> configProvider,
      Provider<BaseRepositoriesUseCaseA> memberProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.memberProvider = memberProvider;
  }

  @Override
  public ActivityProvider get() {
    // Constructor arguments are supplied first and member is filled only afterwards, so the
    // ActivityProvider constructor cannot use that field.
    ActivityProvider instance = newInstance(contextProvider.get(), configProvider.get());
    // Reuses HelperInjector's static setter, so this path and plain members injection set
    // ActivityProvider.member the same way.
    HelperInjector.injectMember(instance, memberProvider.get());
    return instance;
  }

  public static AnalyticsHelperFactory create(Provider<Context> contextProvider,
      Provider<MigrateUserManager> configProvider,
      Provider<BaseRepositoriesUseCaseA> memberProvider) {
    return new AnalyticsHelperFactory(contextProvider, configProvider, memberProvider);
  }

  public static ActivityProvider newInstance(Context context, MigrateUserManager config) {
    return new ActivityProvider(context, config);
  }
}
