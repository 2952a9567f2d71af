/*
 * Holds the placement, user ID, currency and Activity needed to show a rewarded ad.
 */
package vng.com.sdk.internal

import android.app.Activity

internal class RewardedAdShowParam(
    val placementId: String,
    val userID: String,
    val currency: String,
    val activity: Activity
): ExecutorBase()
