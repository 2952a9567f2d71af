/*
 * get reads the context, the game info, the IronSource info and the user config store once each
 * and passes them to provideIronSourceUseCase. That method calls the module, narrows the result to
 * IronSourceUseCase and throws NullPointerException if the result is null. Only the returned use
 * case is checked; the four inputs reach the module as they come.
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
 * The IronSource use case (UseCaseModule.provideIronSourceUseCase). The module declares its base
 * type BaseAdUseCase<BaseRequestTask> and always builds an IronSourceUseCase, so the cast cannot fail;
 * ironSourceInfo may be null (no IronSource block in the game info).
 */
public final class UseCaseModuleIronSourceUseCaseFactory implements Factory<IronSourceUseCase> {
  private final UseCaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GameInfo> gameInfoProvider;

  /**
   * This provider may return null and nothing here checks it, so the module and the use case must
   * cope with a missing IronSource block.
   */
  private final Provider<IronSourceInfo> ironSourceInfoProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider;

  public UseCaseModuleIronSourceUseCaseFactory(UseCaseModule module, Provider<Context> contextProvider, Provider<GameInfo> gameInfoProvider, Provider<IronSourceInfo> ironSourceInfoProvider, Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.ironSourceInfoProvider = ironSourceInfoProvider;
    this.userConfigProvider = userConfigProvider;
  }

  @Override
  public IronSourceUseCase get() {
    // The argument order must match the module's parameters: context, game info, IronSource info,
    // user config.
    return provideIronSourceUseCase(module, contextProvider.get(), gameInfoProvider.get(), ironSourceInfoProvider.get(), userConfigProvider.get());
  }

  public static UseCaseModuleIronSourceUseCaseFactory create(UseCaseModule module, Provider<Context> contextProvider, Provider<GameInfo> gameInfoProvider, Provider<IronSourceInfo> ironSourceInfoProvider, Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider) {
    return new UseCaseModuleIronSourceUseCaseFactory(module, contextProvider, gameInfoProvider, ironSourceInfoProvider, userConfigProvider);
  }

  public static IronSourceUseCase provideIronSourceUseCase(UseCaseModule instance, Context context, GameInfo gameInfo, IronSourceInfo ironSourceInfo, SecureDataStoreSerializer<UserConfig> userConfig) {
    // A null from the module passes through the cast and is only then rejected by checkNotNull,
    // with the message shown.
    return Preconditions.checkNotNull((IronSourceUseCase) instance.provideIronSourceUseCase(context, gameInfo, ironSourceInfo, userConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
