/*
 * Hands Dagger the SocialManager that ProviderModule.provideService returns. Both get() and the
 * static provideService go through one null check.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The one SocialManager the component shares (ProviderModule.provideService).
 */
public final class ProviderModuleSocialManagerFactory implements Factory<SocialManager> {
  private final ProviderModule module;

  public ProviderModuleSocialManagerFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public SocialManager get() {
    // Each get() calls the module again and caches nothing.
    return provideService(module);
  }

  public static ProviderModuleSocialManagerFactory create(ProviderModule module) {
    return new ProviderModuleSocialManagerFactory(module);
  }

  public static SocialManager provideService(ProviderModule instance) {
    // Dagger's checkNotNull throws a NullPointerException with this message if the module returns
    // null.
    return Preconditions.checkNotNull(instance.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
