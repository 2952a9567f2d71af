/*
 * Dagger factory returning RecoveryGuestUseCase2 from RepositoryModule.provideFileRepository; with
 * no dependencies, get() just calls the static helper on the stored module.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideFileRepositoryFactory implements Factory<RecoveryGuestUseCase2>  {
    private final RepositoryModule module;

    public ProvideFileRepositoryFactory(RepositoryModule module) {
        this.module = module;
    }

    public static ProvideFileRepositoryFactory create(RepositoryModule module) {
        return new ProvideFileRepositoryFactory(module);
    }

    public static RecoveryGuestUseCase2 provideFileRepository(RepositoryModule module) {
        // A null from the module becomes a NullPointerException carrying this message, so get()
        // never returns null.
        return Preconditions.checkNotNull(module.provideFileRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RecoveryGuestUseCase2 get() {
        return provideFileRepository(module);
    }
}
