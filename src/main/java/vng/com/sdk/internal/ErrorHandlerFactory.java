/*
 * Creates a new CrashReportHandler on every get(), passing it a Thread.UncaughtExceptionHandler
 * and an ActivityProvider drawn from their Providers at that moment. newInstance is the plain
 * constructor call, for when both values are already at hand.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.ActivityProvider;

public final class ErrorHandlerFactory implements Factory<CrashReportHandler> {
  private final Provider<Thread.UncaughtExceptionHandler> handlerProvider;

  private final Provider<ActivityProvider> loggerProvider;

  public ErrorHandlerFactory(Provider<Thread.UncaughtExceptionHandler> handlerProvider,
      Provider<ActivityProvider> loggerProvider) {
    this.handlerProvider = handlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CrashReportHandler get() {
    // Arguments are resolved left to right: the exception handler first, then the activity
    // provider.
    return newInstance(handlerProvider.get(), loggerProvider.get());
  }

  public static ErrorHandlerFactory create(Provider<Thread.UncaughtExceptionHandler> handlerProvider,
      Provider<ActivityProvider> loggerProvider) {
    return new ErrorHandlerFactory(handlerProvider, loggerProvider);
  }

  public static CrashReportHandler newInstance(Thread.UncaughtExceptionHandler handlerProvider,
      ActivityProvider loggerProvider) {
    return new CrashReportHandler(handlerProvider, loggerProvider);
  }
}
