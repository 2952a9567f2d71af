/*
 * Provides a PrivateTranslateUseCase by calling the module's provideUrlExecutor method. get()
 * forwards the stored module to the static provideSessionExecutor, which can also be called
 * directly with any module.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorModuleProvideSessionExecutorFactory implements Factory<PrivateTranslateUseCase> {
    private final ExecutorModule executorModule;

    public ExecutorModuleProvideSessionExecutorFactory(ExecutorModule executorModule) {
        this.executorModule = executorModule;
    }

    @Override // javax.inject.Provider
    public PrivateTranslateUseCase get() {
        return provideSessionExecutor(this.executorModule);
    }

    public static ExecutorModuleProvideSessionExecutorFactory create(ExecutorModule executorModule) {
        return new ExecutorModuleProvideSessionExecutorFactory(executorModule);
    }

    public static PrivateTranslateUseCase provideSessionExecutor(ExecutorModule executorModule) {
        // A null from provideUrlExecutor makes checkNotNull throw a NullPointerException carrying
        // this message.
        return Preconditions.checkNotNull(executorModule.provideUrlExecutor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
