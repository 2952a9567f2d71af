package vng.com.sdk.internal

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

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
}
