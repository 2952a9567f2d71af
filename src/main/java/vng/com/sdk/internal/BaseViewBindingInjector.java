/*
 * Dagger members injector for BaseDialogFragment, the dialog counterpart of BaseFragmentInjector:
 * it sets the dialog's factory field from a ViewModelFactory2 provider. The type parameters only
 * mirror the dialog's binding and view-model types.
 */
package vng.com.sdk.internal;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.base.BaseDialogFragment;

public final class BaseViewBindingInjector<VB extends ViewBinding, VM extends ViewModel>
    implements MembersInjector<BaseDialogFragment<VB, VM>> {
  private final Provider<ViewModelFactory2> factoryProvider;

  public BaseViewBindingInjector(Provider<ViewModelFactory2> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static <VB extends ViewBinding, VM extends ViewModel> MembersInjector<BaseDialogFragment<VB, VM>> create(
      Provider<ViewModelFactory2> factoryProvider) {
    return new BaseViewBindingInjector<VB, VM>(factoryProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment<VB, VM> instance) {
    // A factory is fetched from the provider on every injection rather than held here.
    injectViewModelFactory(instance, factoryProvider.get());
  }

  public static <VB extends ViewBinding, VM extends ViewModel> void injectViewModelFactory(
      BaseDialogFragment<VB, VM> instance, ViewModelFactory2 factory) {
    // A plain field assignment made after the dialog is constructed, so the dialog can read
    // factory only once injection has run.
    instance.factory = factory;
  }
}
