/*
 * A Dagger module with one singleton binding, for Thread.UncaughtExceptionHandler.
 */
package vng.com.sdk.internal

import android.os.Process
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The uncaught-exception handler the SDK's crash handler (CrashReportHandler) passes every crash
 * on to: the one the app had installed, or one that ends the process when there is none.
 */
@Module
class HandlerModule {

    @Provides
    @Singleton
    fun exceptionHandler(): Thread.UncaughtExceptionHandler =
        Thread.getDefaultUncaughtExceptionHandler()
            ?: Thread.UncaughtExceptionHandler { _, _ -> Process.killProcess(Process.myPid()) }
}
