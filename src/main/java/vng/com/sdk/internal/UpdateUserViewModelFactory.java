/*
 * Produces a new UpdateUserViewModel on every get by reading the use case and the game info from
 * their providers and passing them, in that order, to its constructor. newInstance does the same
 * with values the caller already holds.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.ui.fragments.updateUser.UpdateUserViewModel;

/**
 * Calls the UpdateUserViewModel @Inject constructor with the update-user use case and the game info.
 */
public final class UpdateUserViewModelFactory implements Factory<UpdateUserViewModel> {
  private final Provider<BaseRepositoriesUseCaseB> updateUserUseCaseProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public UpdateUserViewModelFactory(Provider<BaseRepositoriesUseCaseB> updateUserUseCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.updateUserUseCaseProvider = updateUserUseCaseProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public UpdateUserViewModel get() {
    // Both providers are read on each call, so the view model gets whatever use case and game info
    // the graph returns at that time.
    return newInstance(updateUserUseCaseProvider.get(), gameInfoProvider.get());
  }

  public static UpdateUserViewModelFactory create(Provider<BaseRepositoriesUseCaseB> updateUserUseCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new UpdateUserViewModelFactory(updateUserUseCaseProvider, gameInfoProvider);
  }

  public static UpdateUserViewModel newInstance(BaseRepositoriesUseCaseB updateUserUseCase,
      GameInfo gameInfo) {
    return new UpdateUserViewModel(updateUserUseCase, gameInfo);
  }
}
