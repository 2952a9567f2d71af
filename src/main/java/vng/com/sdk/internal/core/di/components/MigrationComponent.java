/*
 * Sets the members of MigrationBase from the application graph; a migration passed as a subclass
 * gets only the members that MigrationBase and its supertypes declare.
 */
package vng.com.sdk.internal.core.di.components;

import dagger.Subcomponent;
import vng.com.sdk.internal.core.migration.base.MigrationBase;

/** Injects the config stores a stored-user migration writes to. */
@Subcomponent
public interface MigrationComponent {
  void inject(MigrationBase migrationBase);

  @Subcomponent.Builder
  interface Builder {
    MigrationComponent build();
  }
}
