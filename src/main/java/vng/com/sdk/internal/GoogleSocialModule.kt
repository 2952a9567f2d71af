/*
 * Dagger module that adds the GoogleSocialLogin instance to the multibound SocialHandler map under
 * the GoogleSocial key, so a lookup by that key returns it.
 */
package vng.com.sdk.internal

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import vng.com.sdk.internal.core.social.GoogleSocialLogin
import vng.com.sdk.internal.core.social.interfaces.GoogleSocial

@Module
internal class GoogleSocialModule {
    @Provides
    @IntoMap
    @SocialMapKey(GoogleSocial::class)
    fun provideGoogleSocial(googleSocial: GoogleSocialLogin): SocialHandler {
        return googleSocial
    }
}
