/*
 * Dagger module that binds SocialFactory2 as the SocialLoginFactory and adds twelve social
 * providers to one SocialHandler map, each keyed by its own class. Dagger merges these IntoMap
 * entries with any others of the same map type in the component, so the map can be used to find a
 * provider by class. A key used twice in one component fails the build; GoogleSocialModule adds
 * GoogleSocialLogin under the GoogleSocial key instead, so the two entries do not clash.
 */
package vng.com.sdk.internal

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import vng.com.sdk.internal.core.social.AppleSocialProvider
import vng.com.sdk.internal.core.social.EmailSocialProvider
import vng.com.sdk.internal.core.social.ExtraSocialLogin
import vng.com.sdk.internal.core.social.FacebookSocialLogin
import vng.com.sdk.internal.core.social.GoogleSocialLogin
import vng.com.sdk.internal.core.social.GuestSocialLogin
import vng.com.sdk.internal.core.social.ZaloSocialLogin
import vng.com.sdk.internal.core.social.ZingIdSocial

@Module
internal abstract class SocialLoginModule {

    /**
     * Binds aliases the type, so any injection of SocialLoginFactory receives SocialFactory2
     * without a provider body.
     */
    @Binds
    abstract fun bindFactory(factory: SocialFactory2): SocialLoginFactory

    /**
     * Lookups must use the concrete class GoogleSocialLogin::class as the key, not an interface.
     */
    @Binds
    @SocialMapKey(GoogleSocialLogin::class)
    @IntoMap
    abstract fun bindSocial(social: GoogleSocialLogin): SocialHandler


    @Binds
    @SocialMapKey(ZaloSocialLogin::class)
    @IntoMap
    abstract fun bindZaloSocial(social: ZaloSocialLogin): SocialHandler

    @Binds
    @SocialMapKey(PhoneSocialLogin::class)
    @IntoMap
    abstract fun bindPhoneSocial(social: PhoneSocialLogin): SocialHandler

    @Binds
    @SocialMapKey(EmailSocialProvider::class)
    @IntoMap
    abstract fun bindEmailSocial(social: EmailSocialProvider): SocialHandler

    @Binds
    @SocialMapKey(UnsupportedSocialProvider::class)
    @IntoMap
    abstract fun bindUnsupportedSocial(social: UnsupportedSocialProvider): SocialHandler

    @Binds
    @SocialMapKey(GuestSocialLogin::class)
    @IntoMap
    abstract fun bindGuestSocial(social: GuestSocialLogin): SocialHandler

    @Binds
    @SocialMapKey(GgidSocialHelper::class)
    @IntoMap
    abstract fun bindGgidSocial(social: GgidSocialHelper): SocialHandler

    @Binds
    @SocialMapKey(ZingIdSocial::class)
    @IntoMap
    abstract fun bindZingIdSocial(social: ZingIdSocial): SocialHandler

    @Binds
    @SocialMapKey(InstagramSocial::class)
    @IntoMap
    abstract fun bindInstagramSocial(social: InstagramSocial): SocialHandler

    @Binds
    @SocialMapKey(ExtraSocialLogin::class)
    @IntoMap
    abstract fun bindExtraSocial(social: ExtraSocialLogin): SocialHandler

    @Binds
    @SocialMapKey(AppleSocialProvider::class)
    @IntoMap
    abstract fun bindAppleSocial(social: AppleSocialProvider): SocialHandler

    @Binds
    @SocialMapKey(FacebookSocialLogin::class)
    @IntoMap
    abstract fun bindFacebookSocial(social: FacebookSocialLogin): SocialHandler
}
