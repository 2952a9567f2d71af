/*
 * Supplies an unscoped OkHttpClient, new per injection: below API 21 it installs TlsSocketFactory
 * with a KeyStoreTrustManager, otherwise it is a default client.
 */
package vng.com.sdk.internal

import android.os.Build
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
internal class NetworkModule {

    @Provides
    fun provideOkHttpClient(): OkHttpClient {
        if (Build.VERSION.SDK_INT < 21) {
            return OkHttpClient.Builder().sslSocketFactory(
                TlsSocketFactory(),
                KeyStoreTrustManager(null)
            ).build()
        }
        return OkHttpClient()
    }

}
