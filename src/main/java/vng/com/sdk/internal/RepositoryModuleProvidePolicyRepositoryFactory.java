/*
 * Provides a TrackingRequestUseCase by calling the module's providePolicyRepository method. get()
 * forwards the stored module to the static providePolicyRepository, which can also be called
 * directly when only the module is at hand.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModuleProvidePolicyRepositoryFactory implements Factory<TrackingRequestUseCase> {
    private final RepositoryModule repositoryModule;

    public RepositoryModuleProvidePolicyRepositoryFactory(RepositoryModule repositoryModule) {
        this.repositoryModule = repositoryModule;
    }

    @Override // javax.inject.Provider
    public TrackingRequestUseCase get() {
        return providePolicyRepository(this.repositoryModule);
    }

    public static RepositoryModuleProvidePolicyRepositoryFactory create(RepositoryModule repositoryModule) {
        return new RepositoryModuleProvidePolicyRepositoryFactory(repositoryModule);
    }

    public static TrackingRequestUseCase providePolicyRepository(RepositoryModule repositoryModule) {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message, so no null is ever handed out.
        return Preconditions.checkNotNull(repositoryModule.providePolicyRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
