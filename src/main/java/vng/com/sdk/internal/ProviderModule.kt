/*
 * Dagger module that provides one SocialManager per Singleton-scoped component, built with its
 * no-argument constructor.
 */
package vng.com.sdk.internal

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal open class ProviderModule {

    @Provides
    @Singleton
    open fun provideService(): SocialManager {
        return SocialManager()
    }
}
