/*
 * Exposes FragmentModule.savedStateOwner, the fragment or activity the module was built from, to
 * the object graph. get() defers to the static provide, which throws NullPointerException on a
 * null owner, even though the Kotlin type already rules null out.
 */
package vng.com.sdk.internal;

import androidx.savedstate.SavedStateRegistryOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The owner of the screen's saved state (FragmentModule.savedStateOwner).
 */
public final class FragmentModuleSavedStateOwnerFactory implements Factory<SavedStateRegistryOwner> {
  private final FragmentModule module;

  public FragmentModuleSavedStateOwnerFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public SavedStateRegistryOwner get() {
    return provide(module);
  }

  public static FragmentModuleSavedStateOwnerFactory create(FragmentModule module) {
    return new FragmentModuleSavedStateOwnerFactory(module);
  }

  public static SavedStateRegistryOwner provide(FragmentModule instance) {
    // The check makes the non-null contract hold for Java callers too.
    return Preconditions.checkNotNull(instance.savedStateOwner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
