/*
 * Injects SocketManager and GTAnalytics through Dagger, and injects IngestionSocket by hand by
 * copying in the values a freshly injected SocketManager received.
 */
package vng.com.sdk.internal.core.di.components;

import dagger.Subcomponent;
import vng.com.gtsdk.core.analytic.GTAnalytics;
import vng.com.sdk.internal.NetworkModule;
import vng.com.sdk.internal.SocketInjector;
import vng.com.sdk.internal.SocketModule;
import vng.com.sdk.internal.core.socket.IngestionSocket;
import vng.com.sdk.internal.core.socket.SocketManager;

/** Injects the socket manager and the ingestion sockets it opens. */
@Subcomponent(modules = SocketModule.class)
public interface SocketComponent {
  void inject(SocketManager socketManager);

  void inject(GTAnalytics analytics);

  /**
   * An ingestion socket gets the same context, game info and lazy game config store as the socket
   * manager, and its own HTTP client.
   */
  default void inject(IngestionSocket ingestionSocket) {
    // This manager exists only to be injected and read. It must be injected before its getters are
    // called, or they would read fields not yet set.
    SocketManager socketManager = new SocketManager();
    inject(socketManager);
    SocketInjector.setContext(ingestionSocket, socketManager.getContext());
    SocketInjector.setGameInfo(ingestionSocket, socketManager.getGameInfo());
    // Every ingestion socket gets its own new client rather than one shared with other sockets.
    SocketInjector.setOkHttp(ingestionSocket, new NetworkModule().provideOkHttpClient());
    SocketInjector.setLazyHelper(ingestionSocket, socketManager.getGameConfigStore());
  }

  @Subcomponent.Builder
  interface Builder {
    SocketComponent build();
  }
}
