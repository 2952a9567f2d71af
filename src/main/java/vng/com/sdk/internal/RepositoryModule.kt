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
    fun provideUserRepository(): SecureInfoSource = SecureInfoRepositoryImpl()

    @Provides
    fun provideAuthRepository(): SecureAccountExecutor = SecureAccountRepositoryImpl()

    @Provides
    fun provideSocialRepository(): AbstractRequestUseCase = LoginHandler()

    @Provides
    fun provideSessionRepository(): StringRequestHandler = StringRequestHandlerImpl()

    @Provides
    fun provideBootRepository(): BootRepository = BootRepositoryImpl()

    @Provides
    fun provideConfigRepository(): IpInfoFetcher = IpInfoFetcherImpl()

    @Provides
    fun provideDeviceRepository(): UserInfoUseCase = UserInfoFetchUseCase()

    @Provides
    fun provideTrackingRepository(): TrackingRequestUseCase = SubmitTrackingUseCase()

    /**
     * The only open provider, so it alone can be replaced by a subclass module.
     */
    @Provides
    open fun provideCacheRepository(): ForgotPasswordUseCase2 = ForgotPasswordRepositoryImpl()

    @Provides
    fun provideStorageRepository(): ForgotPasswordUseCase4 = GuestForgotPasswordRepositoryImpl()

    @Provides
    fun provideNetworkRepository(): ConfigDataSource = ServerConfigRepositoryImpl()

    @Provides
    fun provideTokenRepository(): AuthRequestHandler = PurchaseUseCase()

    @Provides
    fun provideLogRepository(): StringRequestUseCase = SendLogUseCase2()

    @Provides
    fun provideNotifyRepository(): UserInfoRequestHandler = ExecutorUseCase()

    @Provides
    fun provideEventRepository(): PopupLoginUseCase = PopupLoginHandler()

    @Provides
    fun provideFileRepository(): RecoveryGuestUseCase2 = GuestRecoveryTask()

    @Provides
    fun provideSecureRepository(): StringRequestUseCase = SendLogUseCase2()

    @Provides
    fun providePolicyRepository(): TrackingRequestUseCase = SubmitTrackingUseCase()

    @Provides
    fun provideStringRequestHandler(): StringRequestHandler = StringRequestHandlerImpl()

    @Provides
    fun provideIpInfoFetcher(): IpInfoFetcher = IpInfoFetcherImpl()

    @Provides
    fun provideStringFetcher(): StringFetcher = StringFetcherImpl()

    @Provides
    fun provideResourceRepository(): TranslationExecutor = TranslationExecutorImpl()

    @Provides
    fun provideRewardRepository(): BaseRequestUseCase = RequestUseCase()

    @Provides
    fun provideSyncRepository(): UserInfoRequestHandler = ExecutorUseCase()

}
