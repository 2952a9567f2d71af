/*
 * Builds a new LatencyMonitor on every get from a ConfigTimeUseCase, a RepositoryUseCase and a
 * GameInfo, each fetched from its provider at that moment.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.LatencyMonitor;
import vng.com.sdk.internal.core.data.models.GameInfo;

public final class CoreFactory implements Factory<LatencyMonitor> {
    private final Provider<ConfigTimeUseCase> configTimeUseCaseProvider;
    private final Provider<GameInfo> gameInfoProvider;
    private final Provider<RepositoryUseCase> repositoryUseCaseProvider;

    /**
     * The parameter order here (config time, repository, game info) matches newInstance and the
     * LatencyMonitor constructor. The field declaration order differs, but that has no effect.
     */
    public CoreFactory(Provider<ConfigTimeUseCase> configTimeUseCaseProvider, Provider<RepositoryUseCase> repositoryUseCaseProvider, Provider<GameInfo> gameInfoProvider) {
        this.configTimeUseCaseProvider = configTimeUseCaseProvider;
        this.repositoryUseCaseProvider = repositoryUseCaseProvider;
        this.gameInfoProvider = gameInfoProvider;
    }

    @Override
    public LatencyMonitor get() {
        // Nothing is cached, so two get calls give two monitors. Any reuse has to come from how
        // this factory is bound.
        return newInstance(this.configTimeUseCaseProvider.get(), this.repositoryUseCaseProvider.get(), this.gameInfoProvider.get());
    }

    public static CoreFactory create(Provider<ConfigTimeUseCase> configTimeUseCaseProvider, Provider<RepositoryUseCase> repositoryUseCaseProvider, Provider<GameInfo> gameInfoProvider) {
        return new CoreFactory(configTimeUseCaseProvider, repositoryUseCaseProvider, gameInfoProvider);
    }

    /**
     * Runs the constructor only, for callers that already hold resolved arguments.
     */
    public static LatencyMonitor newInstance(ConfigTimeUseCase configTimeUseCase, RepositoryUseCase repositoryUseCase, GameInfo gameInfo) {
        return new LatencyMonitor(configTimeUseCase, repositoryUseCase, gameInfo);
    }
}
