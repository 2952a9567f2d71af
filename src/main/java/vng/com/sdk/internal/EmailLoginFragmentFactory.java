/*
 * Constructs EmailLoginFragment instances through constructor injection. Four providers supply a
 * UserInfoUseCase2, a SendLogUseCase, a UserConfig store and GameInfo, and get() reads each once
 * and passes them to the fragment constructor in that order. Every get() yields a new fragment
 * object, because newInstance calls new each time. create builds the factory from providers, and
 * newInstance serves callers that already hold the values.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.ui.fragments.login.email.EmailLoginFragment;

public final class EmailLoginFragmentFactory implements Factory<EmailLoginFragment> {
  /**
   * Holding providers keeps the lookups lazy, so the factory can be created before its
   * dependencies are resolved.
   */
  private final Provider<UserInfoUseCase2> userInfoUseCaseProvider;

  private final Provider<SendLogUseCase> sendLogUseCaseProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public EmailLoginFragmentFactory(Provider<UserInfoUseCase2> userInfoUseCaseProvider,
      Provider<SendLogUseCase> sendLogUseCaseProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.userInfoUseCaseProvider = userInfoUseCaseProvider;
    this.sendLogUseCaseProvider = sendLogUseCaseProvider;
    this.userConfigProvider = userConfigProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public EmailLoginFragment get() {
    // The four provider calls run left to right; if any of them throws, no fragment is built.
    return newInstance(userInfoUseCaseProvider.get(), sendLogUseCaseProvider.get(), userConfigProvider.get(), gameInfoProvider.get());
  }

  public static EmailLoginFragmentFactory create(Provider<UserInfoUseCase2> userInfoUseCaseProvider,
      Provider<SendLogUseCase> sendLogUseCaseProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new EmailLoginFragmentFactory(userInfoUseCaseProvider, sendLogUseCaseProvider, userConfigProvider, gameInfoProvider);
  }

  /**
   * The parameters go straight to the constructor in this order, and nothing is validated here.
   */
  public static EmailLoginFragment newInstance(UserInfoUseCase2 userInfoUseCase,
      SendLogUseCase sendLogUseCase, SecureDataStoreSerializer<UserConfig> userConfig,
      GameInfo gameInfo) {
    return new EmailLoginFragment(userInfoUseCase, sendLogUseCase, userConfig, gameInfo);
  }
}
