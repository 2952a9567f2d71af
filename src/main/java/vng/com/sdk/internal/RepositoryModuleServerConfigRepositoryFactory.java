/*
 * Hands the graph the ServerConfigRepository from RepositoryModule, one module call per get(),
 * keeping only the module.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The server config repository (RepositoryModule.provideServerConfigRepository): a new
 * ServerConfigRepositoryImpl per get(), which injects its executors through the repository
 * component as it is made.
 */
public final class RepositoryModuleServerConfigRepositoryFactory implements Factory<ServerConfigRepository> {
  /**
   * Final reference; the module itself decides what each call returns.
   */
  private final RepositoryModule module;

  public RepositoryModuleServerConfigRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ServerConfigRepository get() {
    // Same path as the static provider, so both enforce the non-null result.
    return provideServerConfigRepository(module);
  }

  public static RepositoryModuleServerConfigRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModuleServerConfigRepositoryFactory(module);
  }

  public static ServerConfigRepository provideServerConfigRepository(RepositoryModule instance) {
    // Throws NullPointerException with this message if the module returns null, instead of letting
    // null reach the consumer.
    return Preconditions.checkNotNull(instance.provideServerConfigRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
