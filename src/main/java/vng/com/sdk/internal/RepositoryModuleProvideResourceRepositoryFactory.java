/*
 * Provides a TranslationExecutor by calling the module's provideResourceRepository method. get()
 * forwards the stored module to the static provideResourceRepository, which can also be used
 * directly when only the module is at hand.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModuleProvideResourceRepositoryFactory implements Factory<TranslationExecutor> {
    private final RepositoryModule repositoryModule;

    public RepositoryModuleProvideResourceRepositoryFactory(RepositoryModule repositoryModule) {
        this.repositoryModule = repositoryModule;
    }

    @Override // javax.inject.Provider
    public TranslationExecutor get() {
        return provideResourceRepository(this.repositoryModule);
    }

    public static RepositoryModuleProvideResourceRepositoryFactory create(RepositoryModule repositoryModule) {
        return new RepositoryModuleProvideResourceRepositoryFactory(repositoryModule);
    }

    public static TranslationExecutor provideResourceRepository(RepositoryModule repositoryModule) {
        // A null from provideResourceRepository makes checkNotNull throw a NullPointerException
        // with this message.
        return Preconditions.checkNotNull(repositoryModule.provideResourceRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
