/*
 * Holds the placement, user, currency and Activity for a rewarded-video ad request.
 */
package vng.com.sdk.internal

import android.app.Activity

internal class RewardedVideoParams(val placementId: String, val userID: String, val currency: String, val activity: Activity) : AdRequestParams()
