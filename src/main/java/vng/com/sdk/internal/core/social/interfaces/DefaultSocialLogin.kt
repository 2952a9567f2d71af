package vng.com.sdk.internal.core.social.interfaces

/**
 * The default login binding of the social component: the Google sign-in (SocialModule hands it the
 * GoogleSocialLogin provider). Its map key is a GoogleSocial, so SocialFactory2 finds it for
 * SocialType.GOOGLE.
 */
internal abstract class DefaultSocialLogin : GoogleSocial()
