package vng.com.sdk.internal

/**
 * The login use case's base (LoginUseCase): creates or finds the SDK user for a social account,
 * the same base as BaseUserInfoUseCase.
 */
typealias UserInfoUseCase2 = BaseUserInfoUseCase
