/*
 * Request parameters for a permission use case: the activity to ask from, the permission names,
 * and two flags that default to false.
 */
package vng.com.sdk.internal

import androidx.activity.ComponentActivity

data class PermissionUseCaseParam(
    val activity: ComponentActivity,
    val permissions: MutableList<String>,
    val isGameRequestPermission: Boolean = false,
    val isGameRequestAskOneTimePermission: Boolean = false
) : BaseRequest(), UseCaseParam<PermissionUseCaseParam>
