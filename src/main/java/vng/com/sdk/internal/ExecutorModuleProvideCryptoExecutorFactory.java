/*
 * Provides a VerifyReceiptUseCase by calling the module's providePopupAdsExecutor method. get()
 * and the static provideCryptoExecutor share that one path, so a caller that holds only the module
 * can skip building a factory.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorModuleProvideCryptoExecutorFactory implements Factory<VerifyReceiptUseCase> {
    private final ExecutorModule executorModule;

    public ExecutorModuleProvideCryptoExecutorFactory(ExecutorModule executorModule) {
        this.executorModule = executorModule;
    }

    @Override // javax.inject.Provider
    public VerifyReceiptUseCase get() {
        return provideCryptoExecutor(this.executorModule);
    }

    public static ExecutorModuleProvideCryptoExecutorFactory create(ExecutorModule executorModule) {
        return new ExecutorModuleProvideCryptoExecutorFactory(executorModule);
    }

    public static VerifyReceiptUseCase provideCryptoExecutor(ExecutorModule executorModule) {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so a null never reaches a consumer.
        return Preconditions.checkNotNull(executorModule.providePopupAdsExecutor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
