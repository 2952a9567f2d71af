/*
 * Wraps the permission use case for PermissionFragment. requestPermissions returns the use case's
 * Result2, and isGranted reduces that result to a boolean.
 */
package vng.com.sdk.internal.core.ui.fragments.permission

import androidx.activity.ComponentActivity
import javax.inject.Inject
import vng.com.sdk.internal.BaseRepositoriesUseCaseA
import vng.com.sdk.internal.PermissionResult
import vng.com.sdk.internal.PermissionUseCaseParam
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

/**
 * Asks for runtime permissions through the permission use case (rationale, system prompt, "open
 * settings" and the one-time rules of the game's own requests).
 */
internal class PermissionViewModel @Inject constructor(
    private val permissionUseCase: BaseRepositoriesUseCaseA
) : UseCaseViewModel() {

    /** The use case's answer; Granted only when every permission asked for is granted. */
    suspend fun requestPermissions(
        activity: ComponentActivity,
        permissions: List<String>,
        isGameRequest: Boolean,
        askOneTime: Boolean
    ): Result2<PermissionResult> {
        // An empty list answers Granted without calling the use case.
        if (permissions.isEmpty()) return Result2.Success(1, "", PermissionResult.Granted)
        // The list is copied into a new ArrayList for the param.
        return permissionUseCase.run(PermissionUseCaseParam(activity, ArrayList(permissions), isGameRequest, askOneTime))
    }

    /**
     * Loading, any error, or a Success whose data is not Granted all count as false.
     */
    fun isGranted(result: Result2<PermissionResult>): Boolean =
        result is Result2.Success && result.data is PermissionResult.Granted
}
