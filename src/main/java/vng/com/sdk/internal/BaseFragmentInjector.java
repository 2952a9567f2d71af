/*
 * Dagger members injector that fills the viewModelFactory field of a BaseFragment that already
 * exists. The type parameters only mirror the fragment's binding and view-model types; injection
 * itself ignores them. Its static injectViewModelFactory is also called by injectors of fragment
 * subclasses, such as RecoveryGuestInjector.
 */
package vng.com.sdk.internal;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.base.BaseFragment;
import androidx.lifecycle.ViewModel;

public final class BaseFragmentInjector<VB extends ViewBinding, VM extends ViewModel>
    implements MembersInjector<BaseFragment<VB, VM>> {
  private final Provider<ViewModelFactory2> viewModelFactoryProvider;

  public BaseFragmentInjector(Provider<ViewModelFactory2> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <VB extends ViewBinding, VM extends ViewModel> MembersInjector<BaseFragment<VB, VM>> create(
      Provider<ViewModelFactory2> viewModelFactoryProvider) {
    return new BaseFragmentInjector<VB, VM>(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseFragment<VB, VM> instance) {
    // A factory is requested from the provider on each injection, so every fragment gets whatever
    // the provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static <VB extends ViewBinding, VM extends ViewModel> void injectViewModelFactory(
      BaseFragment<VB, VM> instance, ViewModelFactory2 viewModelFactory) {
    // A direct field write, done after construction, so the fragment can only use viewModelFactory
    // once injection has run.
    instance.viewModelFactory = viewModelFactory;
  }
}
