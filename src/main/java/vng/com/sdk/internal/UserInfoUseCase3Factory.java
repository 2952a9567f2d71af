package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SessionExecutor by delegating to the module's provideNotifyExecutor; a new module call
 * happens on every get(), so no instance is cached here.
 */
public final class UserInfoUseCase3Factory implements Factory<SessionExecutor> {
  private final ExecutorModule module;

  public UserInfoUseCase3Factory(ExecutorModule module) {
    this.module = module;
  }

  public static SessionExecutor provideUserInfoUseCase3(vng.com.sdk.internal.ExecutorModule instance) {
    // A null result from the module fails fast here with a NullPointerException carrying this
    // message instead of reaching a consumer.
    return Preconditions.checkNotNull(instance.provideSessionExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionExecutor get() {
    return provideUserInfoUseCase3(module);
  }

  public static UserInfoUseCase3Factory create(vng.com.sdk.internal.ExecutorModule module) {
    return new UserInfoUseCase3Factory(module);
  }
}
