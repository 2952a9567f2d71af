package vng.com.sdk.internal.core.social

import javax.inject.Inject
import vng.com.sdk.internal.GgidSocialHelper

/**
 * The controller SocialFactory builds with no arguments and fills through SocialMembersInjector:
 * the GGID login, which reports its type as not supported in this build (GgidSocialHelper).
 */
internal open class SocialLoginC @Inject constructor() : GgidSocialHelper()
