/*
 * Binds StringRequestHandler to RepositoryModule's provideSessionRepository. A null result raises
 * NullPointerException, and each get asks the module again.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionRepositoryFactory implements Factory<StringRequestHandler> {
    private final RepositoryModule module;

    public SessionRepositoryFactory(RepositoryModule repositoryModule) {
        this.module = repositoryModule;
    }

    public static StringRequestHandler provideSessionRepository(RepositoryModule repositoryModule) {
        return Preconditions.checkNotNull(repositoryModule.provideSessionRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StringRequestHandler get() {
        // Goes through the static method so both paths apply the same null check.
        return provideSessionRepository(this.module);
    }

    public static SessionRepositoryFactory create(RepositoryModule repositoryModule) {
        return new SessionRepositoryFactory(repositoryModule);
    }
}
