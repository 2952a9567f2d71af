/*
 * Adds user migration and a permission use case to ActivityProvider's activity tracking. Migration
 * is delegated to MigrateUserManager. The permission use case is field-injected after
 * construction, so it cannot be read until the component has set it.
 */
package vng.com.sdk.internal.core.helper

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.internal.MigrateUserManager
import vng.com.sdk.internal.core.domain.usecases.PermissionUseCase

/**
 * The app-wide helper of the object graph (AppHelperFactory; the crash handler takes it as its
 * activity provider): it knows the app's open activities as [ActivityProvider] does, moves the
 * user saved by the SDK's older versions into the stores, and holds the permission use case the
 * start of the SDK asks the game's permissions with (set by the use-case component,
 * AppHelperMembersInjector.injectPermissionUseCase).
 */
@Singleton
internal class AppHelper @Inject constructor(
    context: Context,
    private val migrateUserManager: MigrateUserManager,
) : ActivityProvider(context) {

    /**
     * Set by the use-case component after construction; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var permissionUseCase: PermissionUseCase

    /** Whether a user saved by an older SDK version is still to be moved into the stores. */
    fun isMigrationNeeded(): Boolean = migrateUserManager.isMigrationNeeded()

    /**
     * Moves the user saved by an older SDK version into the stores when there is one, then calls
     * [onDone]; with nothing to move, [onDone] is called at once.
     */
    fun migrateUser(onDone: () -> Unit) {
        // Checks by itself, so callers need not call isMigrationNeeded first.
        if (migrateUserManager.isMigrationNeeded()) {
            // onDone is handed on; when it runs is up to the migration manager.
            migrateUserManager.migrateUser(onDone)
        } else {
            onDone()
        }
    }
}
