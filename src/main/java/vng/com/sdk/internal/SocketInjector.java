/*
 * Injects the fields an IngestionSocket needs: an Android Context, GameInfo, an OkHttpClient and
 * the GameConfig serializer. injectMembers resolves the first three at once but wraps the
 * serializer provider in a DoubleCheck lazy, so the serializer is requested only when the socket
 * first calls get() on it. Static setters allow single fields to be set on an existing socket.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.socket.IngestionSocket;

public final class SocketInjector implements MembersInjector<IngestionSocket> {
    private final Provider<Context> contextProvider;
    private final Provider<GameInfo> gameInfoProvider;
    private final Provider<OkHttpClient> okHttpProvider;
    private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider;
    public SocketInjector(Provider<Context> contextProvider, Provider<GameInfo> gameInfoProvider, Provider<OkHttpClient> okHttpProvider, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider) {
        this.contextProvider = contextProvider;
        this.gameInfoProvider = gameInfoProvider;
        this.okHttpProvider = okHttpProvider;
        this.gameConfigProvider = gameConfigProvider;
    }

    public static MembersInjector<IngestionSocket> create(Provider<Context> contextProvider, Provider<GameInfo> gameInfoProvider, Provider<OkHttpClient> okHttpProvider, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider) {
        return new SocketInjector(contextProvider, gameInfoProvider, okHttpProvider, gameConfigProvider);
    }

    public static void setContext(IngestionSocket instance, Context context) {
        instance.context = context;
    }

    public static void setGameInfo(IngestionSocket instance, GameInfo gameInfo) {
        instance.gameInfo = gameInfo;
    }

    /**
     * The OkHttpClient lands in the socket's client field.
     */
    public static void setOkHttp(IngestionSocket instance, OkHttpClient okHttp) {
        instance.client = okHttp;
    }

    /**
     * Takes a Lazy rather than the serializer itself, and stores it in gameConfigLazy.
     */
    public static void setLazyHelper(IngestionSocket instance, Lazy<SecureDataStoreSerializer<GameConfig>> helper) {
        instance.gameConfigLazy = helper;
    }

    @Override
    public void injectMembers(IngestionSocket instance) {
        setContext(instance, contextProvider.get());
        setGameInfo(instance, gameInfoProvider.get());
        setOkHttp(instance, okHttpProvider.get());
        // DoubleCheck.lazy calls the provider at most once and caches the result, so repeated
        // get() calls on the same Lazy return the same serializer.
        setLazyHelper(instance,  DoubleCheck.lazy(gameConfigProvider));
    }
}
