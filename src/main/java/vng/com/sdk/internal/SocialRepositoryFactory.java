/*
 * Binds AbstractRequestUseCase to RepositoryModule's provideSocialRepository. A null result raises
 * NullPointerException, and each get asks the module again.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocialRepositoryFactory implements Factory<AbstractRequestUseCase> {
    private final RepositoryModule module;

    public SocialRepositoryFactory(RepositoryModule repositoryModule) {
        this.module = repositoryModule;
    }

    public static AbstractRequestUseCase provideSocialRepository(RepositoryModule repositoryModule) {
        return Preconditions.checkNotNull(repositoryModule.provideSocialRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AbstractRequestUseCase get() {
        // Goes through the static method so both paths apply the same null check.
        return provideSocialRepository(this.module);
    }

    public static SocialRepositoryFactory create(RepositoryModule repositoryModule) {
        return new SocialRepositoryFactory(repositoryModule);
    }
}
