/*
 * Provides five singleton Dagger stores, each a SecureDataStoreSerializer subclass tied to one
 * config type. Every store is built from the same @DataQualifier Context and ApiService. Stores
 * differ only in their defaultValue, the class returned by getValueClass, and their file name. The
 * nested classes carry that per-type data, and the provider methods only construct them.
 * @Singleton keeps one instance of each store per component.
 */
package vng.com.sdk.internal

import android.content.Context
import dagger.Module
import dagger.Provides
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import javax.inject.Singleton

@Module
class ConfigModule {

    /**
     * The declared return type is the generic serializer, so injection sites ask for
     * SecureDataStoreSerializer<UserConfig> rather than UserInfoStore.
     */
    @Provides
    @Singleton
    fun provideUserInfoStore(@DataQualifier context: Context, crypto: ApiService):
            SecureDataStoreSerializer<UserConfig> {
        return UserInfoStore(context, crypto)
    }

    class UserInfoStore(context: Context, crypto: ApiService) :
        SecureDataStoreSerializer<UserConfig>(context, crypto) {

        /**
         * The default value is a UserConfig built with its no-argument constructor, created once
         * per store instance.
         */
        override val defaultValue: UserConfig = UserConfig()

        override fun getValueClass(): Class<UserConfig>{
            // The concrete class is passed explicitly because the generic argument alone is erased
            // at runtime.
            return UserConfig::class.java
        }

        override fun getFileName(): String {
            // Each store uses a different file name; two stores sharing one would read and write
            // each other's data.
            return "userInfo.pb"
        }
    }

    @Provides
    @Singleton
    fun provideSdkConfigStore(@DataQualifier context: Context, crypto: ApiService):
            SecureDataStoreSerializer<GameConfig> {
        return SdkConfigStore(context, crypto)
    }

    class SdkConfigStore(context: Context, crypto: ApiService) :
        SecureDataStoreSerializer<GameConfig>(context, crypto) {

        override val defaultValue: GameConfig = GameConfig()

        override fun getValueClass(): Class<GameConfig>{
            return GameConfig::class.java
        }

        override fun getFileName(): String {
            return "sdkConfig.pb"
        }
    }

    @Provides
    @Singleton
    fun provideZaloConfigStore(@DataQualifier context: Context, crypto: ApiService):
            SecureDataStoreSerializer<ZaloConfig> {
        return ZaloConfigStore(context, crypto)
    }

    class ZaloConfigStore(context: Context, crypto: ApiService) :
        SecureDataStoreSerializer<ZaloConfig>(context, crypto) {

        override val defaultValue: ZaloConfig = ZaloConfig()

        override fun getValueClass(): Class<ZaloConfig>{
            return ZaloConfig::class.java
        }

        override fun getFileName(): String {
            return "zaloConfig.pb"
        }
    }

    @Provides
    @Singleton
    fun providePaymentConfigStore(
        @DataQualifier context: Context,
        crypto: ApiService
    ):SecureDataStoreSerializer<PaymentConfig> {
        // Same pattern as the other providers: one PaymentConfigStore per component, exposed under
        // its generic serializer type.
        return PaymentConfigStore(context, crypto)
    }

    class PaymentConfigStore(context: Context, crypto: ApiService) :
        SecureDataStoreSerializer<PaymentConfig>(context, crypto) {

        override val defaultValue: PaymentConfig = PaymentConfig()

        override fun getValueClass(): Class<PaymentConfig>{
            return PaymentConfig::class.java
        }

        override fun getFileName(): String {
            return "paymentConfig.pb"
        }
    }

    @Provides
    @Singleton
    fun provideTrackingConfigStore(
        @DataQualifier context: Context,
        crypto: ApiService
    ):SecureDataStoreSerializer<TrackingConfig> {
        return TrackingConfigStore(context, crypto)
    }

    class TrackingConfigStore(context: Context, crypto: ApiService) :
        SecureDataStoreSerializer<TrackingConfig>(context, crypto) {

        override val defaultValue: TrackingConfig = TrackingConfig()

        override fun getValueClass(): Class<TrackingConfig>{
            return TrackingConfig::class.java
        }
        
        override fun getFileName(): String {
            return "trackingConfig.pb"
        }
    }


}
