package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.social.SocialLoginC

/**
 * The social component's own, unscoped social login (QuickSocialLoginFactory builds a new one for
 * each component): the GGID login controller SocialLoginC, which reports its type as not
 * supported in this build.
 */
internal open class QuickSocialLogin @Inject constructor() : SocialLoginC()
