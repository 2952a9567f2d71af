/*
 * Provides a new MigrateUserManager on every get, wrapping the LegacyUserInfoMigration taken from
 * its provider at that moment.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrateUserManagerFactory implements Factory<MigrateUserManager> {
    private final Provider<LegacyUserInfoMigration> legacyUserInfoMigrationProvider;

    public MigrateUserManagerFactory(Provider<LegacyUserInfoMigration> provider) {
        this.legacyUserInfoMigrationProvider = provider;
    }

    @Override
    public MigrateUserManager get() {
        return createMigrateUserManager(this.legacyUserInfoMigrationProvider.get());
    }

    public static MigrateUserManagerFactory create(Provider<LegacyUserInfoMigration> provider) {
        return new MigrateUserManagerFactory(provider);
    }

    /**
     * Constructor-only path for callers that already hold a resolved migration and need no
     * provider.
     */
    public static MigrateUserManager createMigrateUserManager(LegacyUserInfoMigration legacyUserInfoMigration) {
        return new MigrateUserManager(legacyUserInfoMigration);
    }
}
