/*
 * Turns one module and four providers into a BaseAdUseCase<BaseRequestTask>. get() reads the
 * providers in field order on every call and passes their values to the static provideConfig,
 * which makes the module call and refuses a null result. The module is fixed at construction; only
 * the provider values vary between calls.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.IronSourceInfo;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

/**
 * Provides a BaseAdUseCase through UseCaseModule.provideIronSourceUseCase, fed by context, game
 * info, IronSource info and the user-config serializer.
 */
public final class SdkConfigFactory implements Factory<BaseAdUseCase<BaseRequestTask>> {
  /**
   * The module is held directly rather than through a provider, so every get() uses this same
   * object.
   */
  private final UseCaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<IronSourceInfo> ironSourceInfoProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public SdkConfigFactory(UseCaseModule module, Provider<Context> contextProvider,
      Provider<GameInfo> gameInfoProvider, Provider<IronSourceInfo> ironSourceInfoProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.ironSourceInfoProvider = ironSourceInfoProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public BaseAdUseCase<BaseRequestTask> get() {
    // Providers are read in argument order: context, game info, then the remaining two. A provider
    // that throws stops the call before the module is reached.
    return provideConfig(module, contextProvider.get(), gameInfoProvider.get(), ironSourceInfoProvider.get(), helperProvider.get());
  }

  public static SdkConfigFactory create(UseCaseModule module, Provider<Context> contextProvider,
      Provider<GameInfo> gameInfoProvider, Provider<IronSourceInfo> ironSourceInfoProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    return new SdkConfigFactory(module, contextProvider, gameInfoProvider, ironSourceInfoProvider, helperProvider);
  }

  public static BaseAdUseCase<BaseRequestTask> provideConfig(UseCaseModule instance, Context context,
      GameInfo gameInfo, IronSourceInfo ironSourceInfo, SecureDataStoreSerializer<UserConfig> helper) {
    // A null return from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideIronSourceUseCase(context, gameInfo, ironSourceInfo, helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
