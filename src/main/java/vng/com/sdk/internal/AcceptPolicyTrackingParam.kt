package vng.com.sdk.internal

/** Input of the accepted-policy report: the same parameter as AcceptPolicyTrackingUseCaseParam. */
typealias AcceptPolicyTrackingParam = AcceptPolicyTrackingUseCaseParam
