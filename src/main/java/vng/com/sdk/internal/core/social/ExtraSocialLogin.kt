/*
 * Reuses every behaviour of GgidSocialHelper and overrides only socialType, which it reports as
 * CIAM.
 */
package vng.com.sdk.internal.core.social

import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.GgidSocialHelper

/**
 * The extra social type of GTSDK.json (CIAM), bound in SocialLoginModule: like GGID, its login
 * reports the type as not supported, so a game that lists it gets the SDK's error instead of no
 * answer.
 */
@Singleton
internal open class ExtraSocialLogin @Inject constructor() : GgidSocialHelper() {
    override val socialType: SocialType
        get() = SocialType.CIAM
}
