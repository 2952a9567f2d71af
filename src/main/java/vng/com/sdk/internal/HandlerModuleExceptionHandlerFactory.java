/*
 * Dagger factory that returns HandlerModule's uncaught-exception handler. get() calls the module
 * on every request, so the single shared handler comes from the component's scoping, not from this
 * class.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The uncaught-exception handler the SDK's crash handler passes crashes on to (HandlerModule.exceptionHandler).
 */
public final class HandlerModuleExceptionHandlerFactory implements Factory<Thread.UncaughtExceptionHandler> {
  private final HandlerModule module;

  public HandlerModuleExceptionHandlerFactory(HandlerModule module) {
    this.module = module;
  }

  @Override
  public Thread.UncaughtExceptionHandler get() {
    return exceptionHandler(module);
  }

  public static HandlerModuleExceptionHandlerFactory create(HandlerModule module) {
    return new HandlerModuleExceptionHandlerFactory(module);
  }

  public static Thread.UncaughtExceptionHandler exceptionHandler(HandlerModule instance) {
    // A null here would throw NullPointerException, but the module's fallback handler means its
    // result is never null.
    return Preconditions.checkNotNull(instance.exceptionHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
