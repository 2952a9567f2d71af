/*
 * Dagger factory for the Context the preferences are built from: each get() resolves the upstream
 * Context provider and passes it through PreferencesModule.provideContext. The static
 * provideContext wraps the module call in Preconditions.checkNotNull. A null result therefore
 * fails at once with a NullPointerException carrying the given message, instead of reaching
 * SharedPreferences construction.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The SDK context the preferences are opened with (PreferencesModule.provideContext).
 */
public final class PreferencesModuleContextFactory implements Factory<Context> {
  private final PreferencesModule module;

  private final Provider<Context> contextProvider;

  public PreferencesModuleContextFactory(PreferencesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, contextProvider.get());
  }

  public static PreferencesModuleContextFactory create(PreferencesModule module, Provider<Context> contextProvider) {
    return new PreferencesModuleContextFactory(module, contextProvider);
  }

  public static Context provideContext(PreferencesModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideContext(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
