/*
 * Supplies EmailLoginViewModel instances. On each call, get() takes four values from their
 * providers: the login use case, the SendLogUseCase, the UserConfig store and the game info. It
 * passes them to the constructor in that order. create wraps the providers for the graph, and
 * newInstance builds a view model from ready values.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.usecases.LoginUseCase;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.ui.fragments.login.email.EmailLoginViewModel;

/**
 * Calls the EmailLoginViewModel @Inject constructor: login use case, after-login use case, user
 * config store, game info.
 */
public final class EmailLoginViewModelFactory implements Factory<EmailLoginViewModel> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  /**
   * A SendLogUseCase, passed to the view model as its postLoginUseCase.
   */
  private final Provider<SendLogUseCase> postLoginUseCaseProvider;

  /**
   * The SecureDataStoreSerializer for UserConfig, handed to the view model as userConfigStore.
   */
  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider;

  private final Provider<GameInfo> gameInfoProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public EmailLoginViewModelFactory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SendLogUseCase> postLoginUseCaseProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.postLoginUseCaseProvider = postLoginUseCaseProvider;
    this.userConfigStoreProvider = userConfigStoreProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public EmailLoginViewModel get() {
    // The order must match the constructor's parameters, because newInstance passes the values on
    // by position.
    return newInstance(loginUseCaseProvider.get(), postLoginUseCaseProvider.get(), userConfigStoreProvider.get(), gameInfoProvider.get());
  }

  public static EmailLoginViewModelFactory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SendLogUseCase> postLoginUseCaseProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new EmailLoginViewModelFactory(loginUseCaseProvider, postLoginUseCaseProvider, userConfigStoreProvider, gameInfoProvider);
  }

  public static EmailLoginViewModel newInstance(LoginUseCase loginUseCase,
      SendLogUseCase postLoginUseCase,
      SecureDataStoreSerializer<UserConfig> userConfigStore,
      GameInfo gameInfo) {
    return new EmailLoginViewModel(loginUseCase, postLoginUseCase, userConfigStore, gameInfo);
  }
}
