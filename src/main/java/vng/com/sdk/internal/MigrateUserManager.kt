/*
 * Singleton that hands both the migration check and the migration run to the injected
 * LegacyUserInfoMigration, adding no logic.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MigrateUserManager @Inject constructor(
    private val migrateUser: LegacyUserInfoMigration,
){
    fun migrateUser(callback: () -> Unit) {
        migrateUser.migrate(callback)
    }

    fun isMigrationNeeded(): Boolean {
        return migrateUser.needsMigration()
    }
}
