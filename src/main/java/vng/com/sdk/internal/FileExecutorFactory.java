/*
 * Exposes ExecutorModule.provideFileExecutor as a FileExecutor factory. Each get() calls the
 * module method again, and Preconditions.checkNotNull throws a NullPointerException with the given
 * message if the module returns null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileExecutorFactory implements Factory<FileExecutor> {
  private final ExecutorModule module;

  public FileExecutorFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public FileExecutor get() {
    return provideFileExecutor(module);
  }

  public static FileExecutorFactory create(ExecutorModule module) {
    return new FileExecutorFactory(module);
  }

  public static FileExecutor provideFileExecutor(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideFileExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
