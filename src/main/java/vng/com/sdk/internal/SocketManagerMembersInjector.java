/*
 * injectMembers fills the socket manager's four fields in a fixed order. Context, game info and
 * listener are taken from their providers at once. The game config store is wrapped with
 * DoubleCheck.lazy, so its provider is not called until the manager first asks the Lazy for the
 * store. Each static inject method does one field write, so a caller can fill a single field on
 * its own, and create is the static form of the constructor.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.socket.SocketManager;

/**
 * Fills the socket manager: the SDK context, the game info (which sockets exist), the listener
 * that hears every socket it opens, and the game config store, read lazily on first use.
 */
public final class SocketManagerMembersInjector implements MembersInjector<SocketManager> {
  private final Provider<Context> contextProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<SocketListener> listenerProvider;

  /**
   * Held as a provider rather than a value because injectMembers turns it into a Lazy instead of
   * calling get().
   */
  private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider;

  public SocketManagerMembersInjector(Provider<Context> contextProvider,
      Provider<GameInfo> gameInfoProvider, Provider<SocketListener> listenerProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider) {
    this.contextProvider = contextProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.listenerProvider = listenerProvider;
    this.gameConfigStoreProvider = gameConfigStoreProvider;
  }

  public static MembersInjector<SocketManager> create(Provider<Context> contextProvider,
      Provider<GameInfo> gameInfoProvider, Provider<SocketListener> listenerProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider) {
    return new SocketManagerMembersInjector(contextProvider, gameInfoProvider, listenerProvider,
        gameConfigStoreProvider);
  }

  @Override
  public void injectMembers(SocketManager instance) {
    injectContext(instance, contextProvider.get());
    injectGameInfo(instance, gameInfoProvider.get());
    injectListener(instance, listenerProvider.get());
    // DoubleCheck.lazy calls the provider on the first Lazy.get() and returns that same store on
    // later calls from any thread. Injection itself therefore never reads the store.
    injectGameConfigStore(instance, DoubleCheck.lazy(gameConfigStoreProvider));
  }

  @InjectedFieldSignature("vng.com.sdk.internal.core.socket.SocketManager.context")
  @DataQualifier
  public static void injectContext(SocketManager instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("vng.com.sdk.internal.core.socket.SocketManager.gameInfo")
  public static void injectGameInfo(SocketManager instance, GameInfo gameInfo) {
    instance.gameInfo = gameInfo;
  }

  @InjectedFieldSignature("vng.com.sdk.internal.core.socket.SocketManager.listener")
  public static void injectListener(SocketManager instance, SocketListener listener) {
    instance.listener = listener;
  }

  @InjectedFieldSignature("vng.com.sdk.internal.core.socket.SocketManager.gameConfigStore")
  public static void injectGameConfigStore(SocketManager instance,
      Lazy<SecureDataStoreSerializer<GameConfig>> gameConfigStore) {
    // Stores the Lazy itself, not its value, so the manager decides when the store is first built.
    instance.gameConfigStore = gameConfigStore;
  }
}
