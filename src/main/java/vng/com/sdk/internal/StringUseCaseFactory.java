/*
 * Supplies StringUseCase by passing an AuthRequestHandler to UseCaseModule.provideStringUseCase
 * and returning the module's result.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StringUseCaseFactory implements Factory<StringUseCase> {
  private final UseCaseModule module;

  /**
   * The bounded wildcard lets a provider of any AuthRequestHandler subtype be plugged in; the
   * value is used only through the AuthRequestHandler type.
   */
  private final Provider<? extends AuthRequestHandler> authRequestHandlerProvider;

  public StringUseCaseFactory(UseCaseModule module, Provider<? extends AuthRequestHandler> authRequestHandlerProvider) {
    this.module = module;
    this.authRequestHandlerProvider = authRequestHandlerProvider;
  }

  @Override
  public StringUseCase get() {
    return provideStringUseCase(module, authRequestHandlerProvider.get());
  }

  public static StringUseCaseFactory create(UseCaseModule module, Provider<? extends AuthRequestHandler> authRequestHandlerProvider) {
    return new StringUseCaseFactory(module, authRequestHandlerProvider);
  }

  public static StringUseCase provideStringUseCase(UseCaseModule module, AuthRequestHandler authRequestHandler) {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // rather than returning it.
    return Preconditions.checkNotNull(module.provideStringUseCase(authRequestHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
