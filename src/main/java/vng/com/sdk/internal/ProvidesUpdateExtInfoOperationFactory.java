/*
 * Supplies an UpdateExtInfoOperation taken from ExecutorModule.provideRegisterExecutor. It needs
 * no providers, only the module, and each get() asks the module again.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidesUpdateExtInfoOperationFactory implements Factory<UpdateExtInfoOperation> {
  private final ExecutorModule module;

  public ProvidesUpdateExtInfoOperationFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public UpdateExtInfoOperation get() {
    return provideUpdateExtInfoOperation(module);
  }

  public static ProvidesUpdateExtInfoOperationFactory create(ExecutorModule module) {
    return new ProvidesUpdateExtInfoOperationFactory(module);
  }

  public static UpdateExtInfoOperation provideUpdateExtInfoOperation(ExecutorModule instance) {
    // A null from the module becomes a NullPointerException carrying this message rather than a
    // null result.
    return Preconditions.checkNotNull(instance.provideRegisterExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
