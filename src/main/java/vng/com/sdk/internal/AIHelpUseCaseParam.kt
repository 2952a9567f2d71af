/*
 * Wraps one SdkBase request of type R as a use-case parameter.
 */
package vng.com.sdk.internal

internal data class AIHelpUseCaseParam<R : SdkBase>(val request: R) : UseCaseParam<R>
