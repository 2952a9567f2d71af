package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the Meta Audience Network use case from the application Context given by contextProvider.
 */
public final class MetaAudienceNetworkUseCaseFactory implements Factory<AbstractParamUseCase> {
    private final UseCaseModule module;
    private final Provider<Context> contextProvider;

    public MetaAudienceNetworkUseCaseFactory(UseCaseModule useCaseModule, Provider<Context> provider) {
        this.module = useCaseModule;
        this.contextProvider = provider;
    }

    @Override
    public AbstractParamUseCase get() {
        return provideMetaAudienceNetworkUseCase(this.module, this.contextProvider.get());
    }

    public static MetaAudienceNetworkUseCaseFactory create(UseCaseModule useCaseModule, Provider<Context> provider) {
        return new MetaAudienceNetworkUseCaseFactory(useCaseModule, provider);
    }

    /**
     * The module receives the Context at each call. A null return throws instead of reaching
     * callers.
     */
    public static AbstractParamUseCase provideMetaAudienceNetworkUseCase(UseCaseModule useCaseModule, Context context) {
        return Preconditions.checkNotNull(useCaseModule.provideMetaAudienceNetworkUseCase(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
