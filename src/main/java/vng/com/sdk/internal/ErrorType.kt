package vng.com.sdk.internal

/**
 * The PassException kinds under the name GoogleSocial and SocialFactory2 use: one enum with ErrorCode.
 */
typealias ErrorType = ErrorCode
