/*
 * Stateless factory for UrlPagingViewModel. getInstance hands every caller the same shared
 * factory, while each get() builds a new view model with its no-argument constructor.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

public final class SimpleProviderFactory implements Factory<UrlPagingViewModel> {
  private static final SimpleProviderFactory INSTANCE = new SimpleProviderFactory();

  @Override
  public UrlPagingViewModel get() {
    return newInstance();
  }

  public static SimpleProviderFactory getInstance() {
    return INSTANCE;
  }

  public static UrlPagingViewModel newInstance() {
    return new UrlPagingViewModel();
  }
}
