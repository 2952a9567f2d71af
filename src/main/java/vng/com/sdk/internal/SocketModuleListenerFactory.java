/*
 * get() calls the static provide, which asks the module's listener() each time and returns the
 * result after Preconditions.checkNotNull. A null from the module throws NullPointerException.
 * Since listener() makes a new object per call, each get() yields a distinct listener unless the
 * graph scopes the binding.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The listener the socket component gives the socket manager (SocketModule.listener).
 */
public final class SocketModuleListenerFactory implements Factory<SocketListener> {
  private final SocketModule module;

  public SocketModuleListenerFactory(SocketModule module) {
    this.module = module;
  }

  @Override
  public SocketListener get() {
    return provide(module);
  }

  public static SocketModuleListenerFactory create(SocketModule module) {
    return new SocketModuleListenerFactory(module);
  }

  public static SocketListener provide(SocketModule instance) {
    return Preconditions.checkNotNull(instance.listener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
