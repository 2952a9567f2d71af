/*
 * Hosts two bindings that share no state. The instance factory turns a ForgotPasswordUseCase4 into
 * a BaseForgotPasswordUseCase through UseCaseModule. The static create overload with five
 * providers returns a factory that constructs an IronSourceUseCase and then injects its login
 * session.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.IronSourceInfo;
import vng.com.sdk.internal.core.domain.usecases.IronSourceUseCase;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

/**
 * Provides the guest forgot-password use case by passing a ForgotPasswordUseCase4 to
 * UseCaseModule.provideForgotPasswordRequestUseCase.
 */
public final class UseCaseFactory implements Factory<BaseForgotPasswordUseCase> {
  private final UseCaseModule module;

  /**
   * The wildcard allows a provider of any ForgotPasswordUseCase4 subtype.
   */
  private final Provider<? extends ForgotPasswordUseCase4> forgotPasswordUseCaseProvider;

  public UseCaseFactory(UseCaseModule module, Provider<? extends ForgotPasswordUseCase4> forgotPasswordUseCaseProvider) {
    this.module = module;
    this.forgotPasswordUseCaseProvider = forgotPasswordUseCaseProvider;
  }

  @Override
  public BaseForgotPasswordUseCase get() {
    return provideUseCase(module, forgotPasswordUseCaseProvider.get());
  }

  public static UseCaseFactory create(UseCaseModule module,
      Provider<? extends ForgotPasswordUseCase4> forgotPasswordUseCaseProvider) {
    return new UseCaseFactory(module, forgotPasswordUseCaseProvider);
  }

  public static BaseForgotPasswordUseCase provideUseCase(UseCaseModule instance, ForgotPasswordUseCase4 forgotPasswordUseCase) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideForgotPasswordRequestUseCase(forgotPasswordUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IronSourceUseCase> create(Provider<Context> contextProvider,
      Provider<GameInfo> gameInfoProvider, Provider<IronSourceInfo> ironSourceInfoProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider,
      Provider<LoginSession> loginSessionProvider) {
    // The providers are read only when the returned factory's get() runs, not when create is
    // called.
    return () -> {
      IronSourceUseCase instance = newInstance(contextProvider.get(), gameInfoProvider.get(), ironSourceInfoProvider.get(), helperProvider.get());
      // Session injection follows construction, so the IronSourceUseCase is returned with its
      // session already set.
      QueryUseCaseMembersInjector.setLoginSession(instance, loginSessionProvider.get());
      return instance;
    };
  }

  /**
   * Builds the use case without a session; callers of this method must set it separately.
   */
  public static IronSourceUseCase newInstance(Context context, GameInfo gameInfo,
      IronSourceInfo ironSourceInfo, SecureDataStoreSerializer<UserConfig> helper) {
    return new IronSourceUseCase(context, gameInfo, ironSourceInfo, helper);
  }
}
