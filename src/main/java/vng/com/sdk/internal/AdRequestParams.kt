package vng.com.sdk.internal

/**
 * The base of the parameters of an ad request (RewardedVideoParams): the same request base the ad
 * show parameters have (RewardedAdShowParam, AdShowParam extend ExecutorBase).
 */
internal typealias AdRequestParams = ExecutorBase
