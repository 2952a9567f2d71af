package vng.com.sdk.internal

/**
 * Bus payload of a social request (profile, friends, invite, share): the result, or the error
 * message; neither means the user cancelled (SocialResultHandler).
 */
open class SocialResult<T>(
    val result: T? = null,
    val errorMessage: String? = null
) : Result2<T>(result, errorMessage)
