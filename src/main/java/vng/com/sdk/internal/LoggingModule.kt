package vng.com.sdk.internal

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vng.com.sdk.internal.core.helper.ActivityProvider

@Module
internal class LoggingModule {
    /**
     * Marked Singleton, so one repository instance is bound to the first Context and LoginSession
     * provided.
     */
    @Provides
    @Singleton
    fun provideLogger(context : Context, logFlowRUID: LoginSession): UserDataSource{
        return NetworkErrorRepository(context, logFlowRUID)
    }

    /**
     * The graph's activity provider: it follows the app's activities and carries the user
     * platform of [provideLogger] for the same session, the one the social logins, the GG tracker
     * and the boot use case talk to.
     */
    @Provides
    @Singleton
    fun provideActivityProvider(context: Context, dispatcherProvider: DispatcherProvider): ActivityProvider {
        return PlatformActivityProvider(context, provideLogger(context, dispatcherProvider))
    }

    companion object {
        /**
         * The user platform [activityProvider] carries: the graph hands the platform out under its
         * activity provider (provideActivityProvider).
         */
        @JvmStatic
        fun platformOf(activityProvider: ActivityProvider): UserDataSource =
            activityProvider as? UserDataSource
                ?: throw IllegalArgumentException("${activityProvider.javaClass.name} carries no user platform")
    }
}

/**
 * An activity provider that is also the user platform (UserDataSource) it was made with: the
 * object LoggingModule binds as the graph's activity provider.
 */
internal class PlatformActivityProvider(context: Context, platform: UserDataSource) :
    ActivityProvider(context), UserDataSource by platform
