package vng.com.sdk.internal.core.social

/**
 * SocialManager's name for the provider base it validates and resets: SocialLoginController.
 */
internal typealias SocialImpl = SocialLoginController
