/*
 * Dagger factory producing a StringRequestUseCase by calling
 * RepositoryModule.provideSecureRepository on the module stored at construction; get() adds no
 * state or caching of its own.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSecureRepositoryFactory implements Factory<StringRequestUseCase>  {
    private final RepositoryModule module;

    public ProvideSecureRepositoryFactory(RepositoryModule module) {
        this.module = module;
    }

    public static ProvideSecureRepositoryFactory create(RepositoryModule module) {
        return new ProvideSecureRepositoryFactory(module);
    }

    public static StringRequestUseCase provideSecureRepository(RepositoryModule module) {
        // A null result fails here with a NullPointerException and this message rather than
        // reaching callers.
        return Preconditions.checkNotNull(module.provideSecureRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StringRequestUseCase get() {
        return provideSecureRepository(module);
    }
}
