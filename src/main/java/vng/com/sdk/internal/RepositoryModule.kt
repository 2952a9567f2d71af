/*
 * Dagger module that binds each repository type to a concrete class built with its no-argument
 * constructor. No provider takes dependencies or is scoped, so every injection gets a new,
 * unshared instance. Only provideCacheRepository is open, so it is the one binding a subclass
 * module can replace. Unlike ExecutorModule, the second group constructs its own objects instead
 * of delegating, so several implementation classes are built independently under two different
 * types.
 */
package vng.com.sdk.internal

import dagger.Module
import dagger.Provides
import vng.com.sdk.internal.core.data.repositories.BootRepositoryImpl
import vng.com.sdk.internal.core.data.repositories.IpInfoFetcherImpl
import vng.com.sdk.internal.core.data.repositories.StringFetcherImpl
import vng.com.sdk.internal.core.data.repositories.StringRequestHandlerImpl
import vng.com.sdk.internal.core.data.repositories.TrackingRepositoryImpl

@Module
internal open class RepositoryModule {

    /**
     * SecureInfoRepositoryImpl is also built, as a separate instance, by
     * provideSecureInfoRepository.
     */
    @Provides
    fun provideUserRepository(): SecureInfoSource = SecureInfoRepositoryImpl()

    /**
     * VerifyCodeRepositoryImpl is also built, as a separate instance, by
     * provideVerifyCodeRepository.
     */
    @Provides
    fun provideAuthRepository(): SecureAccountExecutor = VerifyCodeRepositoryImpl()

    @Provides
    fun provideSocialRepository(): AbstractRequestUseCase = LoginHandler()

    /**
     * StringRequestHandlerImpl backs the StringRequestHandler contract, whose fetch turns
     * MapParams into a Result2<String>.
     */
    @Provides
    fun provideSessionRepository(): StringRequestHandler = StringRequestHandlerImpl()

    /**
     * BootRepositoryImpl fulfils the BootRepository contract of fetchBootInfo and saveBootInfo.
     */
    @Provides
    fun provideBootRepository(): BootRepository = BootRepositoryImpl()

    @Provides
    fun provideConfigRepository(): IpInfoFetcher = IpInfoFetcherImpl()

    @Provides
    fun provideDeviceRepository(): UserInfoUseCase = UserInfoFetchUseCase()

    @Provides
    fun provideTrackingRepository(): TrackingRepository = TrackingRepositoryImpl()

    /**
     * An override changes only the ForgotPasswordUseCase2 binding; provideForgotPasswordRepository
     * still builds its own ForgotPasswordRepositoryImpl.
     */
    @Provides
    open fun provideCacheRepository(): ForgotPasswordUseCase2 = ForgotPasswordRepositoryImpl()

    /**
     * GuestForgotPasswordRepositoryImpl is also built, separately, by
     * provideGuestForgotPasswordRepository.
     */
    @Provides
    fun provideStorageRepository(): ForgotPasswordUseCase4 = GuestForgotPasswordRepositoryImpl()

    /**
     * ServerConfigRepositoryImpl is also built, separately, by provideServerConfigRepository.
     */
    @Provides
    fun provideNetworkRepository(): ConfigDataSource = ServerConfigRepositoryImpl()

    @Provides
    fun provideTokenRepository(): AuthRequestHandler = PurchaseUseCase()

    /**
     * provideSecureRepository also returns a SendLogUseCase2, with each call making a new
     * instance.
     */
    @Provides
    fun provideLogRepository(): StringRequestUseCase = SendLogUseCase2()

    @Provides
    fun provideNotifyRepository(): UserInfoRequestHandler = UserInfoRequestHandlerImpl()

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
    fun provideSyncRepository(): UserInfoRequestHandler = UserInfoRequestHandlerImpl()

    // The repositories DaggerAppComponent builds (RepositoryModule*RepositoryFactory); each injects
    // its executors through the repository component when it is made.

    @Provides
    fun provideLoginRepository(): LoginRepository = LoginRepositoryImpl()

    @Provides
    fun provideAutoLoginRepository(): AutoLoginRepository = AutoLoginRepositoryImpl()

    @Provides
    fun provideForgotPasswordRepository(): ForgotPasswordRepository = ForgotPasswordRepositoryImpl()

    @Provides
    fun provideGuestForgotPasswordRepository(): GuestForgotPasswordRepository = GuestForgotPasswordRepositoryImpl()

    @Provides
    fun provideSecureInfoRepository(): SecureInfoRepository = SecureInfoRepositoryImpl()

    @Provides
    fun provideVerifyCodeRepository(): VerifyCodeRepository = VerifyCodeRepositoryImpl()

    @Provides
    fun provideServerConfigRepository(): ServerConfigRepository = ServerConfigRepositoryImpl()

    @Provides
    fun provideProtectGuestRepository(): ProtectGuestRepository = ProtectGuestRepositoryImpl()

    @Provides
    fun providePaymentRepository(): PaymentRepository = PaymentRepositoryImpl()

    @Provides
    fun provideLoginStatusRepository(): LoginStatusRepository = LoginStatusRepositoryImpl()

    @Provides
    fun provideRecoveryGuestRepository(): RecoveryGuestRepository = RecoveryGuestRepositoryImpl()

    @Provides
    fun provideSecureAccountRepository(): SecureAccountRepository = SecureAccountRepositoryImpl()

    @Provides
    fun provideUserInfoRepository(): UserInfoRepository = UserInfoRepositoryImpl()

    @Provides
    fun provideAccountRepository(): AccountRepository = AccountRepositoryImpl()

    @Provides
    fun provideAccountListRepository(): AccountListRepository = AccountListRepositoryImpl()

    @Provides
    fun provideUpdateUserRepository(): UpdateUserRepository = UpdateUserRepositoryImpl()

    @Provides
    fun provideLoginPolicyRepository(): LoginPolicyRepository = LoginPolicyRepositoryImpl()

}
