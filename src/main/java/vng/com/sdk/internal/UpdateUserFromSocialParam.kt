package vng.com.sdk.internal

/** Input of the login flow's user update: the same parameter as UpdateUserFromSocialUseCaseParam. */
internal typealias UpdateUserFromSocialParam = UpdateUserFromSocialUseCaseParam
