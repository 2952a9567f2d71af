/*
 * Supplies RepositoryUseCase3 by passing a MappingGuestUseCase2 to UseCaseModule's
 * provideAuthRequestUseCase and rejecting a null result.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryUseCase3Factory implements Factory<RepositoryUseCase3> {
    private final UseCaseModule module;
    /**
     * The wildcard accepts a provider of any MappingGuestUseCase2 subtype. get reads its value as
     * the base type.
     */
    private final Provider<? extends MappingGuestUseCase2> mappingGuestUseCaseProvider;

    public RepositoryUseCase3Factory(UseCaseModule useCaseModule, Provider<? extends MappingGuestUseCase2> provider) {
        this.module = useCaseModule;
        this.mappingGuestUseCaseProvider = provider;
    }

    @Override
    public RepositoryUseCase3 get() {
        // Resolves the mapping use case and asks the module on every call, with no caching.
        return provideRepositoryUseCase3(this.module, this.mappingGuestUseCaseProvider.get());
    }

    public static RepositoryUseCase3Factory create(UseCaseModule useCaseModule, Provider<? extends MappingGuestUseCase2> provider) {
        return new RepositoryUseCase3Factory(useCaseModule, provider);
    }

    public static RepositoryUseCase3 provideRepositoryUseCase3(UseCaseModule useCaseModule, MappingGuestUseCase2 mappingGuestUseCase2) {
        // The value returned by provideAuthRequestUseCase is what the graph hands out as
        // RepositoryUseCase3. A null throws NullPointerException with this message.
        return Preconditions.checkNotNull(useCaseModule.provideAuthRequestUseCase(mappingGuestUseCase2), "Cannot return null from a non-@Nullable @Provides method");
    }
}
