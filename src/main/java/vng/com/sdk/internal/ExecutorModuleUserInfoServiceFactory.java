package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the user-info repository's service (the create-game-session executor)
 * (ExecutorModule.provideUserInfoService): a new one per get().
 */
public final class ExecutorModuleUserInfoServiceFactory implements Factory<UserInfoUseCase3> {
  private final ExecutorModule module;

  public ExecutorModuleUserInfoServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public UserInfoUseCase3 get() {
    return provide(module);
  }

  public static ExecutorModuleUserInfoServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleUserInfoServiceFactory(module);
  }

  public static UserInfoUseCase3 provide(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideUserInfoService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
