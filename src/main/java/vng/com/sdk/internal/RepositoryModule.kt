package vng.com.sdk.internal

import dagger.Module
import dagger.Provides
import vng.com.sdk.internal.core.data.repositories.BootRepositoryImpl
import vng.com.sdk.internal.core.data.repositories.IpInfoFetcherImpl
import vng.com.sdk.internal.core.data.repositories.StringFetcherImpl
import vng.com.sdk.internal.core.data.repositories.StringRequestHandlerImpl

/**
 * Dagger module for repositories; none is scoped, so each injection builds a fresh instance.
 */
@Module
internal open class RepositoryModule {

    @Provides
    fun provideUserRepository(): UserRepository = UserRepositoryImpl()

    @Provides
    fun provideAuthRepository(): AuthRepository = AuthRepositoryImpl()

    @Provides
    fun provideSocialRepository(): SocialRemoteRepository = SocialRemoteRepositoryImpl()

    @Provides
    fun provideSessionRepository(): SessionRepository = SessionRepositoryImpl()

    @Provides
    fun provideBootRepository(): BootRepository = BootRepositoryImpl()

    @Provides
    fun provideConfigRepository(): GameInfoRepository = GameInfoRepositoryImpl()

    @Provides
    fun provideDeviceRepository(): DeviceRepository = DeviceRepositoryImpl()

    @Provides
    fun provideTrackingRepository(): TrackingRepository = TrackingRepositoryImpl()

    /**
     * The only open provider, so it alone can be replaced by a subclass module.
     */
    @Provides
    open fun provideCacheRepository(): GameConfigCacheRepository = GameConfigCacheRepositoryImpl()

    @Provides
    fun provideStorageRepository(): GameConfigStorageRepository = GameConfigStorageRepositoryImpl()

    @Provides
    fun provideNetworkRepository(): GameConfigNetworkRepository = GameConfigNetworkRepositoryImpl()

    @Provides
    fun provideTokenRepository(): TokenRepository = TokenRepositoryImpl()

    @Provides
    fun provideLogRepository(): LogRepository = LogRepositoryImpl()

    @Provides
    fun provideNotifyRepository(): NotifyRepository = NotifyRepositoryImpl()

    @Provides
    fun provideEventRepository(): EventRepository = EventRepositoryImpl()

    @Provides
    fun provideFileRepository(): FileRepository = FileRepositoryImpl()

    @Provides
    fun provideSecureRepository(): SecureRepository = SecureRepositoryImpl()

    @Provides
    fun providePolicyRepository(): PolicyRepository = PolicyRepositoryImpl()

    @Provides
    fun provideStringRequestHandler(): StringRequestHandler = StringRequestHandlerImpl()

    @Provides
    fun provideIpInfoFetcher(): IpInfoFetcher = IpInfoFetcherImpl()

    @Provides
    fun provideStringFetcher(): StringFetcher = StringFetcherImpl()

}
