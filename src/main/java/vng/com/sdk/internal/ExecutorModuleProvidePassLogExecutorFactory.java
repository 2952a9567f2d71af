/*
 * Provides a ValueUseCase by calling the module's providePassLogExecutor method. get() forwards to
 * the static providePassLogExecutor, which a caller holding only the module can also use directly.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorModuleProvidePassLogExecutorFactory implements Factory<ValueUseCase> {
    private final ExecutorModule executorModule;

    public ExecutorModuleProvidePassLogExecutorFactory(ExecutorModule executorModule) {
        this.executorModule = executorModule;
    }

    @Override // javax.inject.Provider
    public ValueUseCase get() {
        return providePassLogExecutor(this.executorModule);
    }

    public static ExecutorModuleProvidePassLogExecutorFactory create(ExecutorModule executorModule) {
        return new ExecutorModuleProvidePassLogExecutorFactory(executorModule);
    }

    public static ValueUseCase providePassLogExecutor(ExecutorModule executorModule) {
        // If the module returns null, checkNotNull throws a NullPointerException with this message
        // instead of returning it.
        return Preconditions.checkNotNull(executorModule.providePassLogExecutor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
