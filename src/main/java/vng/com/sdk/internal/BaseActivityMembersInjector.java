/*
 * Sets the view-model factory and locale helper fields of an existing BaseActivity, taking each
 * value from its Provider at injection time. injectMembers fetches both values and passes them to
 * the two static setters. Other code can call those setters directly to fill the same fields when
 * it already holds the values.
 */
package vng.com.sdk.internal;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.locale.LocaleHelper;
import vng.com.sdk.internal.core.ui.base.BaseActivity;

public final class BaseActivityMembersInjector<VB extends ViewBinding, VM extends UseCaseGroup>
    implements MembersInjector<BaseActivity<VB, VM>> {
  private final Provider<ViewModelFactory2> viewModelProvider;

  private final Provider<LocaleHelper> localeProvider;

  public BaseActivityMembersInjector(Provider<ViewModelFactory2> viewModelProvider,
      Provider<LocaleHelper> localeProvider) {
    this.viewModelProvider = viewModelProvider;
    this.localeProvider = localeProvider;
  }

  public static <VB extends ViewBinding, VM extends UseCaseGroup> MembersInjector<BaseActivity<VB, VM>> create(
      Provider<ViewModelFactory2> viewModelProvider, Provider<LocaleHelper> localeProvider) {
    return new BaseActivityMembersInjector<VB, VM>(viewModelProvider, localeProvider);
  }

  @Override
  public void injectMembers(BaseActivity<VB, VM> instance) {
    // A fresh get() runs on every injectMembers call. Whether two activities share one factory or
    // one locale helper depends on how each Provider is scoped, not on this class.
    injectViewModelFactory(instance, viewModelProvider.get());
    injectLocaleHelper(instance, localeProvider.get());
  }

  public static <VB extends ViewBinding, VM extends UseCaseGroup> void injectViewModelFactory(
      BaseActivity<VB, VM> instance, ViewModelFactory2 viewModel) {
    instance.viewModelFactory = viewModel;
  }

  public static <VB extends ViewBinding, VM extends UseCaseGroup> void injectLocaleHelper(
      BaseActivity<VB, VM> instance, LocaleHelper locale) {
    instance.localeHelper = locale;
  }
}
