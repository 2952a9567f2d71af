package vng.com.sdk.internal

/** Input of the create-user-from-social login: the same parameter as CreateUserFromSocialUseCaseParam. */
typealias CreateUserFromSocialParam = CreateUserFromSocialUseCaseParam
