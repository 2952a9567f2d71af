/*
 * Decides whether a set of Android runtime permissions still needs asking, asks the user, and
 * turns the answer into a PermissionResult wrapped in Result2. run is the entry point and has two
 * paths. Game requests go straight to the system dialog, skipping one-time permissions the game
 * already saw denied. Other requests first pass PermissionStore filtering and an explanation
 * dialog. Denials then pass through shared post-processing, which records them in PermissionStore
 * and then offers either the app settings screen or a retry dialog. The two dialog fields let a
 * newly shown dialog replace any earlier one of the same kind.
 */
package vng.com.sdk.internal.core.domain.usecases

import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import vng.com.sdk.R
import vng.com.sdk.internal.BaseRepositoriesUseCaseA
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.PermissionExplanationFragment
import vng.com.sdk.internal.PermissionResult
import vng.com.sdk.internal.PermissionUseCaseParam
import vng.com.sdk.internal.UseCaseParam
import vng.com.sdk.internal.dpToPx
import vng.com.sdk.internal.successData
import vng.com.sdk.internal.core.PermissionStore
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.getMetaData
import vng.com.sdk.internal.core.helper.extensions.getString
import vng.com.sdk.internal.core.helper.extensions.readValue
import vng.com.sdk.internal.core.helper.extensions.showPermissionSettingsDialog
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment

internal class PermissionUseCase : BaseRepositoriesUseCaseA() {

    /**
     * Read on each path that filters or records permissions; run fails if component.inject has not
     * filled it beforehand.
     */
    @Inject
    lateinit var gameConfig: SecureDataStoreSerializer<GameConfig>

    /**
     * Last retry dialog shown after a denial, kept so the next pass through run can dismiss it
     * before deciding what to show.
     */
    private var deniedDialog: PermissionExplanationFragment? = null
    /**
     * Last explanation dialog, dismissed by showRationaleDialog before a new one replaces it, so
     * at most one is on screen from this use case.
     */
    private var rationaleDialog: PermissionExplanationFragment? = null

    /**
     * Button handlers launch their follow-up work on this dispatcher, so the dialogs and the
     * system request also start from the main thread.
     */
    override val dispatcher: MainCoroutineDispatcher
        get() = Dispatchers.Main

    override fun inject(component: UseCaseComponent) {
        component.inject(this)
    }

    /**
     * Hook that returns its parameter unchanged; execute routes through it so a subclass can
     * rewrite the request.
     */
    open suspend fun process(useCaseParam: PermissionUseCaseParam): PermissionUseCaseParam {
        return useCaseParam
    }

    override suspend fun execute(useCaseParam: UseCaseParam<*>): Any {
        // The unchecked cast throws ClassCastException if any other UseCaseParam type is passed
        // in.
        return process(useCaseParam as PermissionUseCaseParam)
    }

    /**
     * Returns Success in all shown paths; the PermissionResult inside is Granted, Denied(list) or
     * OpenSettings. Denial handling after the first when-branch depends on
     * isGameRequestPermission, so both flags on the request change the flow.
     */
    override suspend fun run(request: PermissionUseCaseParam): Result2<PermissionResult> {
        var result: Result2<PermissionResult> = if (request.isGameRequestPermission) {
            // This is the same list object as request.permissions, not a copy, so the removals
            // below also shrink the list that requestSystemPermissions(request) later launches.
            val needRequestPermissions = request.permissions
            //dont request denied one-time permission
            if (request.isGameRequestAskOneTimePermission) {
                // Permissions saved under this key by an earlier game request (see the save near
                // the end of run) are skipped. For example, with [CAMERA, MIC] requested and
                // CAMERA stored, only MIC is asked.
                val deniedPermissions = PermissionStore.getDeniedPermissions(
                    "GAME_DENIED_PERMISSIONS", this.gameConfig.readValue()
                )
                deniedPermissions?.forEach {
                    needRequestPermissions.remove(it)
                }
            }
            // Reached when every requested permission was filtered out. It counts as Granted even
            // though nothing was asked.
            if (needRequestPermissions.isEmpty()) {
                Result2.Success(1, "", PermissionResult.Granted)
            } else {
                requestSystemPermissions(request)
            }
        } else {
            // An app-level manifest meta-data flag set to true skips this path entirely and
            // reports Granted without asking.
            if (request.activity.getMetaData<Boolean>("vng.sdk.SkipDearGamer") == true) {
                Result2.Success(1, "", PermissionResult.Granted)
            } else {
                // Only what filterPermissions returns is asked; an empty result is treated as
                // already granted.
                val needRequestPermissions = PermissionStore.filterPermissions(
                    request.activity,
                    request.permissions,
                    this.gameConfig.readValue()
                )
                Logger.log("PERMISSION_USECASE",
                    "permission request $needRequestPermissions")
                if (needRequestPermissions.isEmpty()) {
                    Result2.Success(1, "", PermissionResult.Granted)
                } else {
                    // A fresh param holds only the filtered list, so the rationale dialog and its
                    // system request see just these permissions, while request.permissions stays
                    // whole for a later retry.
                    val param = PermissionUseCaseParam(
                        request.activity, needRequestPermissions
                    )
                    showRationaleDialog(param)
                }
            }
        }

        // Copied into a val so the smart cast to Result2.Success works; result is a var reassigned
        // below.
        val currentResult = result
        if (currentResult is Result2.Success) {
            val permissionResult = currentResult.successData()
            if (permissionResult is PermissionResult.Denied) {
                // Game requests skip this block and only record one-time denials further down.
                if (!request.isGameRequestPermission) {
                    val deniedPermissions = mutableListOf<String>()
                    for (permission in permissionResult.permissions) {
                        val model = PermissionStore.getPassPermission(permission)
                        // Permissions that PermissionStore knows as non-persistent are left out.
                        // They are not saved, not checked for permanent denial and not offered a
                        // retry.
                        if (model != null && !model.isPersistent) {
                            continue
                        }
                        deniedPermissions.add(permission)
                    }
                    Logger.log("PERMISSION_USECASE", "permission deny $deniedPermissions")
                    // Saved even when the list is empty, for example after the user declined the
                    // explanation dialog, which yields Denied(emptyList()).
                    PermissionStore.saveDeniedPermissions(deniedPermissions)

                    // A permission without rationale was denied permanently; offer the app settings instead
                    var permanentlyDenied = false
                    // A denied permission with no rationale to show is handled as permanently
                    // denied. Only the first such permission gets the settings dialog, because the
                    // loop breaks after it.
                    for (permission in deniedPermissions) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(request.activity, permission)) {
                            permanentlyDenied = true
                            Logger.log("PERMISSION_USECASE",
                                "shouldShowRequestPermissionRationale $permission")
                            // Suspends until the user answers the settings dialog; the outcome
                            // replaces the Denied result from the system request.
                            result = suspendCoroutine { continuation ->
                                if (request.activity !is FragmentActivity) {
                                    // Without a FragmentActivity no dialog can be shown, so the
                                    // denial is returned as is; the as? call below then does
                                    // nothing, so the continuation resumes only once.
                                    continuation.resume(Result2.Success(1, "", PermissionResult.Denied(deniedPermissions)))
                                }
                                (request.activity as? FragmentActivity)?.showPermissionSettingsDialog(permission) { openSettings ->
                                    if (openSettings) {
                                        // Resumed before the settings screen opens, so the caller
                                        // gets OpenSettings right away rather than after the user
                                        // returns.
                                        continuation.resume(Result2.Success(1, "", PermissionResult.OpenSettings))
                                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                        intent.data = Uri.fromParts(
                                            "package", (request.activity as FragmentActivity).packageName, null
                                        )
                                        // NO_HISTORY keeps the settings screen out of the back
                                        // stack once the user leaves it; EXCLUDE_FROM_RECENTS
                                        // keeps it out of the recent-apps list.
                                        intent.addFlags(
                                            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                                        )
                                        request.activity.startActivity(intent)
                                    } else {
                                        continuation.resume(
                                            Result2.Success(1, "", PermissionResult.Denied(deniedPermissions))
                                        )
                                    }
                                }
                            }
                            break
                        }
                    }

                    // Any earlier retry dialog is closed on every pass, whichever return follows.
                    deniedDialog?.dismiss()
                    // A settings answer or an empty denial list is final; only non-permanent
                    // denials of persistent permissions reach the retry dialog.
                    if (permanentlyDenied || deniedPermissions.isEmpty()) {
                        return result
                    }
                    if (request.activity as? FragmentActivity == null) {
                        return result
                    }
                    // Suspends until a button is pressed: id 1 gives up with the denied list, id 2
                    // asks again.
                    result = suspendCoroutine { continuation ->
                        val title = R.string.title_header_permission_denied.getString()
                        val message = R.string.mess_permission_context.getString()
                        val denyLabel = R.string.button_deny_permission.getString()
                        // Locale.ROOT makes the uppercasing independent of the device language.
                        val retryLabel = R.string.retry.getString().uppercase(Locale.ROOT)

                        val retryDialog = PermissionExplanationFragment()
                        retryDialog.setListener(object : BaseDialogFragment.OnButtonClickListener {
                            override fun onButtonClick(
                                dialog: BaseDialogFragment<*, *>,
                                button: BaseDialogFragment.DialogButton
                            ) {
                                retryDialog.dismiss()
                                when (button.id) {
                                    1 -> {
                                        continuation.resume(
                                            Result2.Success(1, "", PermissionResult.Denied(deniedPermissions))
                                        )
                                    }
                                    2 -> {
                                        CoroutineScope(dispatcher).launch {
                                            // Retry filters the full original request.permissions
                                            // again, not just the denied subset, so anything
                                            // granted meanwhile is dropped by PermissionStore.
                                            val needRequestPermissions = PermissionStore.filterPermissions(
                                                request.activity,
                                                request.permissions,
                                                gameConfig.readValue()
                                            )
                                            // The retry outcome is returned as is; it is not saved
                                            // or checked for permanent denial as the first denial
                                            // was.
                                            continuation.resume(
                                                requestSystemPermissions(
                                                    PermissionUseCaseParam(request.activity, needRequestPermissions)
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        })
                        // Stored before showing so the next run can dismiss it at the
                        // deniedDialog?.dismiss() step.
                        deniedDialog = retryDialog
                        // Button ids 1 and 2 here must match the when branches in the listener
                        // above.
                        val builder = BaseDialogFragment.Builder()
                            .withTitle(BaseDialogFragment.TextConfig(title))
                            .withMessage(BaseDialogFragment.TextConfig(message))
                            .addButton(
                                BaseDialogFragment.DialogButton(1)
                                    .withTextConfig(
                                        BaseDialogFragment.TextConfig(denyLabel)
                                            .withTextColorHex("#787879")
                                            .withTextSize(12f)
                                            .withTextStyle(BaseDialogFragment.TextStyle.BOLD)
                                    )
                                    .withStyle(BaseDialogFragment.ButtonStyle.SECONDARY)
                                    .withLayoutParams(
                                        BaseDialogFragment.ButtonLayoutParams(-2, -2, marginEnd = 5.dpToPx())
                                    )
                                    .withSpacing(R.attr.borderlessButtonStyle)
                                    .withBackgroundResource(R.drawable.sdk_payment_blue_button_selector)
                            )
                            .addButton(
                                BaseDialogFragment.DialogButton(2)
                                    .withTextConfig(
                                        BaseDialogFragment.TextConfig(retryLabel)
                                            .withTextColorHex("#2196f3")
                                            .withTextSize(12f)
                                            .withTextStyle(BaseDialogFragment.TextStyle.BOLD)
                                    )
                                    .withStyle(BaseDialogFragment.ButtonStyle.PRIMARY)
                                    .withLayoutParams(
                                        BaseDialogFragment.ButtonLayoutParams(-2, -2, marginEnd = 10.dpToPx())
                                    )
                                    .withSpacing(R.attr.borderlessButtonStyle)
                                    .withBackgroundResource(R.drawable.sdk_payment_blue_button_selector)
                            )
                        deniedDialog?.showWithBuilder(
                            builder, (request.activity as FragmentActivity).supportFragmentManager, "dialog"
                        )
                    }
                    return result
                }
                // Game requests save the full denied list under the game key, so the one-time
                // filter at the start of run skips these permissions next time.
                if (request.isGameRequestAskOneTimePermission) {
                    PermissionStore.saveDeniedPermissions(
                        permissionResult.permissions.toMutableList(), "GAME_DENIED_PERMISSIONS"
                    )
                }
            }
        }
        return result
    }

    /**
     * Bridges the callback-based AndroidX permission contract into a suspend call that resumes
     * once the system reports its answers.
     */
    private suspend fun requestSystemPermissions(request: PermissionUseCaseParam): Result2<PermissionResult> {
        // Registering on the registry directly, not through the lifecycle-aware variant, allows
        // this call after the activity has started. The random UUID gives each call its own key,
        // so repeated requests do not clash.
        return suspendCoroutine { continuation ->
            val requestLauncher = request.activity.activityResultRegistry.register(
                "permission${UUID.randomUUID()}", ActivityResultContracts.RequestMultiplePermissions(),
                { result: Map<String, Boolean> ->
                    val deniedPermissions = result.entries.filter { !it.value }.map { it.key }
                    // Granted only when no entry in the answer map is false, which includes an
                    // empty map.
                    if (deniedPermissions.isEmpty()) {
                        continuation.resume(Result2.Success(1, "", PermissionResult.Granted))
                    } else {
                        continuation.resume(
                            Result2.Success(
                                1, "",
                                PermissionResult.Denied(
                                    deniedPermissions
                                )
                            )
                        )
                    }
                })
            // Launches with the param's current list; for game requests this is the list already
            // pruned of stored one-time denials.
            requestLauncher.launch(request.permissions.toTypedArray())
        }
    }

    // Explains why the permissions are needed before the system request
    private suspend fun showRationaleDialog(request: PermissionUseCaseParam): Result2<PermissionResult> =
        suspendCoroutine { continuation ->
            val activity = request.activity as? FragmentActivity
            // Without a FragmentActivity the elvis branch below resumes with Denied of every
            // requested permission, so run's denial handling applies to the whole list.
            activity?.let {
                val title = R.string.title_header_explanation_permission.getString()
                // The explanation text is formatted with the app's own name.
                val message = R.string.mess_explain_permission_context.getString(R.string.app_name.getString())
                val denyLabel = R.string.button_deny_permission.getString()
                val acceptLabel = R.string.button_accept_permission.getString()

                rationaleDialog?.dismiss()
                val explanationDialog = PermissionExplanationFragment()
                explanationDialog.setListener(object : BaseDialogFragment.OnButtonClickListener {
                    override fun onButtonClick(
                        dialog: BaseDialogFragment<*, *>,
                        button: BaseDialogFragment.DialogButton
                    ) {
                        explanationDialog.dismiss()
                        when (button.id) {
                            1 -> {
                                // Declining here returns an empty Denied list, so run records
                                // nothing useful and returns without the settings or retry
                                // dialogs.
                                continuation.resume(
                                    Result2.Success(
                                        1, "",
                                        PermissionResult.Denied(
                                            emptyList()
                                        )
                                    )
                                )
                            }
                            2 -> {
                                // The system request is suspending, so it runs in a new
                                // main-dispatcher coroutine, and its outcome resumes the suspended
                                // rationale call.
                                CoroutineScope(dispatcher).launch {
                                    continuation.resume(requestSystemPermissions(request))
                                }
                            }
                        }
                    }
                })
                // Kept so the next call can dismiss it at the rationaleDialog?.dismiss() step
                // before creating a new one.
                rationaleDialog = explanationDialog
                val builder = BaseDialogFragment.Builder()
                    .withTitle(BaseDialogFragment.TextConfig(title))
                    .withMessage(BaseDialogFragment.TextConfig(message))
                    .addButton(
                        BaseDialogFragment.DialogButton(1)
                            .withTextConfig(
                                BaseDialogFragment.TextConfig(denyLabel)
                                    .withTextColorHex("#787879")
                                    .withTextSize(12f)
                                    .withAllCaps(false)
                                    .withTextStyle(BaseDialogFragment.TextStyle.BOLD)
                            )
                            .withStyle(BaseDialogFragment.ButtonStyle.SECONDARY)
                            .withLayoutParams(
                                BaseDialogFragment.ButtonLayoutParams(-2, -2, marginEnd = 5.dpToPx())
                            )
                            .withSpacing(R.attr.borderlessButtonStyle)
                            .withBackgroundResource(R.drawable.sdk_payment_blue_button_selector)
                    )
                    .addButton(
                        BaseDialogFragment.DialogButton(2)
                            .withTextConfig(
                                BaseDialogFragment.TextConfig(acceptLabel)
                                    .withTextColorHex("#2196f3")
                                    .withTextSize(12f)
                                    .withAllCaps(false)
                                    .withTextStyle(BaseDialogFragment.TextStyle.BOLD)
                            )
                            .withStyle(BaseDialogFragment.ButtonStyle.PRIMARY)
                            .withLayoutParams(
                                BaseDialogFragment.ButtonLayoutParams(-2, -2, marginEnd = 10.dpToPx())
                            )
                            .withSpacing(R.attr.borderlessButtonStyle)
                            .withBackgroundResource(R.drawable.sdk_payment_blue_button_selector)
                    )
                // Shown through the field just assigned; its listener resumes the continuation, so
                // the dialog must be shown or run stays suspended.
                rationaleDialog?.showWithBuilder(
                    builder, fragmentManager = it.supportFragmentManager, "dialog"
                )
            } ?: continuation.resume(
                Result2.Success(1, "", PermissionResult.Denied(request.permissions))
            )
        }

}
