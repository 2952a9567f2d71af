/*
 * Supplies PopupLoginUseCase2 by giving a PopupLoginUseCase to
 * UseCaseModule.providePopupLoginUseCase and returning the module's result.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PopupLoginUseCase2Factory implements Factory<PopupLoginUseCase2> {
  private final UseCaseModule module;

  /**
   * The wildcard accepts a provider of any PopupLoginUseCase subtype; get() still passes the value
   * on as a plain PopupLoginUseCase.
   */
  private final Provider<? extends PopupLoginUseCase> popupLoginUseCaseProvider;

  public PopupLoginUseCase2Factory(UseCaseModule module, Provider<? extends PopupLoginUseCase> popupLoginUseCaseProvider) {
    this.module = module;
    this.popupLoginUseCaseProvider = popupLoginUseCaseProvider;
  }

  @Override
  public PopupLoginUseCase2 get() {
    return providePopupLoginUseCase2(module, popupLoginUseCaseProvider.get());
  }

  public static PopupLoginUseCase2Factory create(UseCaseModule module, Provider<? extends PopupLoginUseCase> popupLoginUseCaseProvider) {
    return new PopupLoginUseCase2Factory(module, popupLoginUseCaseProvider);
  }

  public static PopupLoginUseCase2 providePopupLoginUseCase2(UseCaseModule module, PopupLoginUseCase popupLoginUseCase) {
    // checkNotNull converts a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePopupLoginUseCase(popupLoginUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
