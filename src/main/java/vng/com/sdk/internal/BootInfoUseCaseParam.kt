/*
 * Use case parameter carrying only GameInfo; equality compares that GameInfo.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameInfo

data class BootInfoUseCaseParam(val gameInfo: GameInfo) : UseCaseParam<BootstrapRequest>
