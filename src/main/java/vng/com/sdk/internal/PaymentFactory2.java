/*
 * Dagger factory for Payment. Each get() resolves the five providers in constructor order (payment
 * model, RepositoryUseCase2, BaseUseCase, StringUseCase, GameInfo) and passes them to newPayment,
 * which only runs the Payment constructor. create() and the constructor store providers without
 * calling them, so dependencies are resolved only when get() runs.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.payment.Payment;
import vng.com.sdk.internal.core.payment.models.PaymentModel;

public final class PaymentFactory2 implements Factory<Payment> {
    private final Provider<PaymentModel> paymentModelsProvider;
    private final Provider<RepositoryUseCase2> repositoryUseCaseProvider;
    private final Provider<BaseUseCase> baseUseCaseProvider;
    private final Provider<StringUseCase> stringUseCaseProvider;
    private final Provider<GameInfo> gameInfoProvider;

    public PaymentFactory2(Provider<PaymentModel> paymentModelsProvider, Provider<RepositoryUseCase2> repositoryUseCaseProvider, Provider<BaseUseCase> baseUseCaseProvider, Provider<StringUseCase> stringUseCaseProvider, Provider<GameInfo> gameInfoProvider) {
        this.paymentModelsProvider = paymentModelsProvider;
        this.repositoryUseCaseProvider = repositoryUseCaseProvider;
        this.baseUseCaseProvider = baseUseCaseProvider;
        this.stringUseCaseProvider = stringUseCaseProvider;
        this.gameInfoProvider = gameInfoProvider;
    }

    public static PaymentFactory2 create(Provider<PaymentModel> paymentModelsProvider, Provider<RepositoryUseCase2> repositoryUseCaseProvider, Provider<BaseUseCase> baseUseCaseProvider, Provider<StringUseCase> stringUseCaseProvider, Provider<GameInfo> gameInfoProvider) {
        return new PaymentFactory2(paymentModelsProvider, repositoryUseCaseProvider, baseUseCaseProvider, stringUseCaseProvider, gameInfoProvider);
    }

    /**
     * Arguments go to the Payment constructor in this same order, so the type at each position
     * must match it; note the parameter names do not follow the types, e.g. the StringUseCase
     * arrives as verifyReceiptUseCase.
     */
    public static Payment newPayment(PaymentModel paymentModel, RepositoryUseCase2 authRequestUseCase, BaseUseCase paymentUseCase, StringUseCase verifyReceiptUseCase, GameInfo gameInfo) {
        return new Payment(paymentModel, authRequestUseCase, paymentUseCase, verifyReceiptUseCase, gameInfo);
    }

    @Override
    public Payment get() {
        // All five provider calls run on every request, so each Payment receives whatever each
        // provider yields at that moment.
        return newPayment(paymentModelsProvider.get(), repositoryUseCaseProvider.get(), baseUseCaseProvider.get(), stringUseCaseProvider.get(), gameInfoProvider.get());
    }
}
