/*
 * Builds the social login handler for one SocialType. create maps the type to a handler class,
 * finds a matching provider in the injected map, and fills the new handler with the SDK's Social
 * config and the optional callback. Types without their own case use UnsupportedSocialProvider,
 * which is also told the type.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import javax.inject.Provider
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.Social
import vng.com.sdk.internal.core.social.GuestSocialLogin
import vng.com.sdk.internal.core.social.EmailSocialProvider
import vng.com.sdk.internal.core.social.AppleSocialProvider
import vng.com.sdk.internal.core.social.FacebookSocialLogin
import vng.com.sdk.internal.core.social.ZaloSocialLogin
import vng.com.sdk.internal.core.social.ZingIdSocial
import vng.com.sdk.internal.core.social.interfaces.GoogleSocial

class SocialFactory2 @Inject constructor(
    private val creators: Map<Class<out SocialHandler>, @JvmSuppressWildcards Provider<SocialHandler>>,
    private val socialType: SocialType,
    private val socialListener: SocialCallback? = null
) : SocialLoginFactory {

    override fun <T : SocialHandler> create(): T {
        // The Social config is read before the lookup, so it is fetched even when no provider
        // matches.
        val social: Social = PassManager.SdkContext.instance.getSocial(socialType)
        val clazz = when (socialType) {
            SocialType.FACEBOOK -> FacebookSocialLogin::class.java
            SocialType.GOOGLE -> GoogleSocial::class.java
            SocialType.ZALO -> ZaloSocialLogin::class.java
            SocialType.ZINGID -> ZingIdSocial::class.java
            SocialType.APPLE -> AppleSocialProvider::class.java
            SocialType.EMAIL -> EmailSocialProvider::class.java
            SocialType.GUEST -> GuestSocialLogin::class.java
            SocialType.INSTAGRAM -> InstagramSocial::class.java
            SocialType.PHONE -> PhoneSocialLogin::class.java
            SocialType.GGID -> GgidSocialHelper::class.java
            else -> UnsupportedSocialProvider::class.java
        }
        val provider = creators.entries
            .firstOrNull { clazz.isAssignableFrom(it.key) }
            ?.value

        if (provider != null)
            try {
                val t = provider.get()
                t.social = social
                t.listener = socialListener
                if (t is UnsupportedSocialProvider) {
                    t.setSocialType(socialType)
                }
                // The cast to T is unchecked after erasure, so a wrong T fails at the caller,
                // outside this try.
                return t as T
            } catch (ex: Exception) {
                // Failures from the provider or from the setup are wrapped with
                // ErrorCode.CREATE_SOCIAL, and the cause is kept.
                throw PassException.create(
                    ErrorCode.CREATE_SOCIAL,
                    "cant create $clazz social",
                    ex
                )
            }

        throw PassException.create(ErrorCode.CREATE_SOCIAL, "unknown social class $clazz")
    }
}
