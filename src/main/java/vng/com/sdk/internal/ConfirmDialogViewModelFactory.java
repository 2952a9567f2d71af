/*
 * Hands out new InjectedDefaultViewModel instances from one shared, stateless factory.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

/**
 * InjectedDefaultViewModel has an @Inject constructor without arguments: it is the view model of
 * the confirm dialog (SdkDialogView). One shared factory; each get() builds a new view model.
 */
public final class ConfirmDialogViewModelFactory implements Factory<InjectedDefaultViewModel> {
  @Override
  public InjectedDefaultViewModel get() {
    // Builds a new view model on every call, even though the factory itself is shared.
    return newInstance();
  }

  public static ConfirmDialogViewModelFactory create() {
    // The holder class is loaded on the first create(), so the shared factory is built lazily and
    // only once, guarded by the JVM's class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static InjectedDefaultViewModel newInstance() {
    return new InjectedDefaultViewModel();
  }

  private static final class InstanceHolder {
    private static final ConfirmDialogViewModelFactory INSTANCE = new ConfirmDialogViewModelFactory();
  }
}
