/*
 * Writes a LoginSession into the logFlowRUID field of any UseCase, whatever its four type
 * arguments. setLoginSession is the one place that field is written here, and the other use-case
 * injectors in this package call it statically without building an instance of this generic class.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.UseCase;

public final class QueryUseCaseMembersInjector<O, P, R extends ApiRequest<?>, I extends UseCaseParam<R>> implements MembersInjector<UseCase<O, P, R, I>> {
    private final Provider<LoginSession> loginSessionProvider;

    public QueryUseCaseMembersInjector(Provider<LoginSession> provider) {
        this.loginSessionProvider = provider;
    }

    /**
     * The type arguments are inferred at the call site and shape only the returned type, not the
     * behaviour.
     */
    public static <O, P, R extends ApiRequest<?>, I extends UseCaseParam<R>> MembersInjector<UseCase<O, P, R, I>> create(Provider<LoginSession> provider) {
        return new QueryUseCaseMembersInjector<>(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(UseCase<O, P, R, I> useCase) {
        setLoginSession(useCase, this.loginSessionProvider.get());
    }

    public static <O, P, R extends ApiRequest<?>, I extends UseCaseParam<R>> void setLoginSession(UseCase<O, P, R, I> useCase, LoginSession loginSession) {
        // Plain field write with no null check, so a null session is stored as it is.
        useCase.logFlowRUID = loginSession;
    }

    /** The same setter under the name the other use-case injectors call it by. */
    public static <O, P, R extends ApiRequest<?>, I extends UseCaseParam<R>> void injectLoginSession(UseCase<O, P, R, I> useCase, LoginSession loginSession) {
        setLoginSession(useCase, loginSession);
    }
}
