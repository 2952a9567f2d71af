/*
 * Injects three members into a created MainActivity. The view-model factory and the locale helper
 * go through BaseActivityMembersInjector's shared setters, while this class's own
 * injectLoginSession writes the login session. Each injectMembers call reads every provider once,
 * in the order factory, locale helper, session.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.locale.LocaleHelper;
import vng.com.sdk.internal.core.ui.activities.main.MainActivity;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ViewModelFactory2> viewModelFactoryProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  private final Provider<LoginSession> loginSessionProvider;

  public MainActivityMembersInjector(Provider<ViewModelFactory2> viewModelFactoryProvider,
      Provider<LocaleHelper> localeHelperProvider, Provider<LoginSession> loginSessionProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.localeHelperProvider = localeHelperProvider;
    this.loginSessionProvider = loginSessionProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewModelFactory2> viewModelFactoryProvider, Provider<LocaleHelper> localeHelperProvider,
      Provider<LoginSession> loginSessionProvider) {
    return new MainActivityMembersInjector(viewModelFactoryProvider, localeHelperProvider, loginSessionProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivityMembersInjector.injectLocaleHelper(instance, localeHelperProvider.get());
    // Set last, through this class's own setter rather than the base-activity injector.
    injectLoginSession(instance, loginSessionProvider.get());
  }

  public static void injectLoginSession(MainActivity instance, LoginSession loginSession) {
    // Plain assignment: it replaces any earlier session and accepts null.
    instance.loginSession = loginSession;
  }
}
