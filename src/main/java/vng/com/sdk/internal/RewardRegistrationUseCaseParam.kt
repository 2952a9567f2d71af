/*
 * Bundles a reward, a Play Billing Purchase and game info as a use-case parameter tied to
 * PurchaseVerifyRequest.
 */
package vng.com.sdk.internal

import com.android.billingclient.api.Purchase

import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.internal.core.data.models.GameInfo

data class RewardRegistrationUseCaseParam(
    val rewardInfo: RewardInfo,
    val purchase: Purchase,
    val gameInfo : GameInfo
): UseCaseParam<PurchaseVerifyRequest>
