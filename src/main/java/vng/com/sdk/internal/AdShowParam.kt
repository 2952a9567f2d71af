/*
 * Holds the placement ID and the host Activity needed to show an ad.
 */
package vng.com.sdk.internal

import android.app.Activity

internal class AdShowParam(
    val placementId: String,
    val activity: Activity,
): ExecutorBase()
