/*
 * Members injector for LoginHandler: injectMembers pulls a SecureAccountCustomUseCase from the
 * provider and writes it to the handler's executor field through setExecutor.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginHandlerInjector implements MembersInjector<LoginHandler> {
    private final Provider<SecureAccountCustomUseCase> useCaseProvider;

    public LoginHandlerInjector(Provider<SecureAccountCustomUseCase> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    public static MembersInjector<LoginHandler> create(Provider<SecureAccountCustomUseCase> provider) {
        return new LoginHandlerInjector(provider);
    }

    @Override
    public void injectMembers(LoginHandler instance) {
        setExecutor(instance, useCaseProvider.get());
    }

    /**
     * Usable without an injector instance; it overwrites any executor already on the handler, so
     * injecting twice keeps the second use case.
     */
    public static void setExecutor(LoginHandler instance,
        SecureAccountCustomUseCase useCase) {
        instance.executor = useCase;
    }
}
