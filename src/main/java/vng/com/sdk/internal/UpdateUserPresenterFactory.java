/*
 * Dagger factory that constructs a new UpdateUserPresenter from a BaseRepositoriesUseCaseB and the
 * GameInfo on each get. Both dependencies are read from their providers at call time. newInstance
 * does the construction and can be called directly with values already in hand.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.ui.fragments.updateUser.UpdateUserPresenter;

public final class UpdateUserPresenterFactory implements Factory<UpdateUserPresenter> {
  /**
   * Supplies the BaseRepositoriesUseCaseB, a type ProvideBaseRepositoriesUseCaseBFactory builds in
   * this package.
   */
  private final Provider<BaseRepositoriesUseCaseB> dataProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public UpdateUserPresenterFactory(Provider<BaseRepositoriesUseCaseB> dataProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.dataProvider = dataProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public UpdateUserPresenter get() {
    // No instance is kept; every call yields a separate presenter.
    return newInstance(dataProvider.get(), gameInfoProvider.get());
  }

  public static UpdateUserPresenterFactory create(Provider<BaseRepositoriesUseCaseB> dataProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new UpdateUserPresenterFactory(dataProvider, gameInfoProvider);
  }

  public static UpdateUserPresenter newInstance(BaseRepositoriesUseCaseB data, GameInfo gameInfo) {
    return new UpdateUserPresenter(data, gameInfo);
  }
}
