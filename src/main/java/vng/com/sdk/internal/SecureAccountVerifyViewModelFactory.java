/*
 * Builds SecureAccountTwoViewModel for the graph: get() pulls game info, the secure-info use case,
 * the MultiRepositoryMapUseCase and the user config store from their providers and passes them to
 * the constructor in that order. Nothing is cached, so each get() yields a new view model with
 * freshly provided inputs. create and newInstance are the static ways in, without a factory or
 * without providers.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountTwoViewModel;

/**
 * Calls the SecureAccountTwoViewModel @Inject constructor (the secure-account screen's session:
 * open, store, close): game info, secure-info use case, the use case that closes the session,
 * user config store.
 */
public final class SecureAccountVerifyViewModelFactory implements Factory<SecureAccountTwoViewModel> {
  /**
   * Source of the game info, the constructor's first argument.
   */
  private final Provider<GameInfo> gameInfoProvider;

  /**
   * Source of the secure-info use case, the second argument.
   */
  private final Provider<SecureInfoUseCase> secureInfoUseCaseProvider;

  /**
   * Named for the verify code but typed MultiRepositoryMapUseCase; it feeds the constructor's
   * third parameter.
   */
  private final Provider<MultiRepositoryMapUseCase> verifyCodeUseCaseProvider;

  /**
   * Source of the encrypted user config store, the last argument.
   */
  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider;

  public SecureAccountVerifyViewModelFactory(Provider<GameInfo> gameInfoProvider,
      Provider<SecureInfoUseCase> secureInfoUseCaseProvider,
      Provider<MultiRepositoryMapUseCase> verifyCodeUseCaseProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider) {
    // Stored without null checks; a null provider fails only on the first get().
    this.gameInfoProvider = gameInfoProvider;
    this.secureInfoUseCaseProvider = secureInfoUseCaseProvider;
    this.verifyCodeUseCaseProvider = verifyCodeUseCaseProvider;
    this.userConfigStoreProvider = userConfigStoreProvider;
  }

  @Override
  public SecureAccountTwoViewModel get() {
    // Argument order must match the constructor: game info, secure-info use case,
    // MultiRepositoryMapUseCase, user config store.
    return newInstance(gameInfoProvider.get(), secureInfoUseCaseProvider.get(), verifyCodeUseCaseProvider.get(), userConfigStoreProvider.get());
  }

  public static SecureAccountVerifyViewModelFactory create(Provider<GameInfo> gameInfoProvider,
      Provider<SecureInfoUseCase> secureInfoUseCaseProvider,
      Provider<MultiRepositoryMapUseCase> verifyCodeUseCaseProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider) {
    // Same as calling the constructor; the graph can use it without naming the class's
    // constructor.
    return new SecureAccountVerifyViewModelFactory(gameInfoProvider, secureInfoUseCaseProvider, verifyCodeUseCaseProvider, userConfigStoreProvider);
  }

  public static SecureAccountTwoViewModel newInstance(GameInfo gameInfo,
      SecureInfoUseCase secureInfoUseCase,
      MultiRepositoryMapUseCase verifyCodeUseCase,
      SecureDataStoreSerializer<UserConfig> userConfigStore) {
    // Plain constructor call, for callers that already hold all four values.
    return new SecureAccountTwoViewModel(gameInfo, secureInfoUseCase, verifyCodeUseCase, userConfigStore);
  }
}
