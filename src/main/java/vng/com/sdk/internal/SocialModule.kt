/*
 * defaultSocialLogin returns the Google login it is given, unchanged, typed as SocialHandler. A
 * request for SocialHandler in this module's graph is therefore met by GoogleSocialLogin.
 */
package vng.com.sdk.internal

import dagger.Module
import dagger.Provides
import vng.com.sdk.internal.core.social.GoogleSocialLogin

/**
 * The social login a social component falls back to as its default login: Google's.
 */
@Module
internal class SocialModule {

    @Provides
    fun defaultSocialLogin(googleSocialLogin: GoogleSocialLogin): SocialHandler = googleSocialLogin
}
