/*
 * Dagger members injector for PopupLoginHandler: injectMembers fetches a PopupLoginUseCase3 from
 * the provider and stores it in the handler's popupLoginExecutor field through
 * setPopupLoginUseCase.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DependencyInjector implements MembersInjector<PopupLoginHandler> {
  private final Provider<PopupLoginUseCase3> popupLoginUseCaseProvider;

  public DependencyInjector(Provider<PopupLoginUseCase3> popupLoginUseCaseProvider) {
    this.popupLoginUseCaseProvider = popupLoginUseCaseProvider;
  }

  public static MembersInjector<PopupLoginHandler> create(
      Provider<PopupLoginUseCase3> popupLoginUseCaseProvider) {
    return new DependencyInjector(popupLoginUseCaseProvider);
  }

  @Override
  public void injectMembers(PopupLoginHandler instance) {
    setPopupLoginUseCase(instance, popupLoginUseCaseProvider.get());
  }

  /**
   * Static, so the field can be set on an existing handler without an injector instance; a null
   * argument is stored as given.
   */
  public static void setPopupLoginUseCase(PopupLoginHandler instance,
      PopupLoginUseCase3 popupLoginUseCase) {
    instance.popupLoginExecutor = popupLoginUseCase;
  }
}
