/*
 * Stateless factory shared through one static instance; each get still builds a new
 * LoginTypeViewModel, which has no dependencies.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

public final class LoginTypeViewModelFactory implements Factory<LoginTypeViewModel> {
  private static final LoginTypeViewModelFactory INSTANCE = new LoginTypeViewModelFactory();

  public static LoginTypeViewModelFactory getInstance() {
    return INSTANCE;
  }

  public static LoginTypeViewModel newInstance() {
    return new LoginTypeViewModel();
  }

  @Override
  public LoginTypeViewModel get() {
    return newInstance();
  }
}
