/*
 * Supplies CrashReportHandler instances to the object graph from two providers: the
 * uncaught-exception handler it forwards to, and the AppHelper. get() asks both providers on every
 * call, while newInstance builds a handler from ready values.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.AppHelper;

/**
 * Calls the CrashReportHandler @Inject constructor: the handler it forwards to and the
 * AppHelper (an ActivityProvider) it reads the top activity from.
 */
public final class CrashReportHandlerFactory implements Factory<CrashReportHandler> {
  /**
   * The handler a CrashReportHandler passes exceptions on to.
   */
  private final Provider<Thread.UncaughtExceptionHandler> defaultHandlerExceptionProvider;

  /**
   * The AppHelper, handed to the constructor under the name activityProvider.
   */
  private final Provider<AppHelper> activityProviderProvider;

  public CrashReportHandlerFactory(Provider<Thread.UncaughtExceptionHandler> defaultHandlerExceptionProvider, Provider<AppHelper> activityProviderProvider) {
    this.defaultHandlerExceptionProvider = defaultHandlerExceptionProvider;
    this.activityProviderProvider = activityProviderProvider;
  }

  @Override
  public CrashReportHandler get() {
    // Each call builds a new handler object; it does not return a shared one.
    return newInstance(defaultHandlerExceptionProvider.get(), activityProviderProvider.get());
  }

  public static CrashReportHandlerFactory create(Provider<Thread.UncaughtExceptionHandler> defaultHandlerExceptionProvider, Provider<AppHelper> activityProviderProvider) {
    return new CrashReportHandlerFactory(defaultHandlerExceptionProvider, activityProviderProvider);
  }

  public static CrashReportHandler newInstance(Thread.UncaughtExceptionHandler defaultHandlerException, AppHelper activityProvider) {
    return new CrashReportHandler(defaultHandlerException, activityProvider);
  }
}
