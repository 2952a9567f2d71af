/*
 * Returns the ConfigDataSource made by RepositoryModule.provideNetworkRepository, asking the
 * module again on each get.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentFactory implements Factory<ConfigDataSource> {
  private final RepositoryModule module;

  public ComponentFactory(RepositoryModule module) {
    this.module = module;
  }

  /**
   * checkNotNull turns a null from the module into a NullPointerException with the given message.
   */
  public static ConfigDataSource provideComponent(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideNetworkRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConfigDataSource get() {
    return provideComponent(module);
  }

  public static ComponentFactory create(RepositoryModule module) {
    return new ComponentFactory(module);
  }
}
