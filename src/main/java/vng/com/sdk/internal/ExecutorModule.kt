/*
 * Dagger module that maps each executor type the SDK injects to a concrete implementation. The
 * first group of providers builds the executors, and the second group calls back into the first.
 * Because those calls are virtual, a subclass module that overrides an open provider changes both
 * bindings. No provider is scoped, so each injection constructs a fresh executor. The two local
 * executors both wrap whatever SecureDataStoreSerializer<GameConfig> the graph supplies. Providers
 * not marked open cannot be overridden, so their delegates always get the class chosen here.
 */
package vng.com.sdk.internal

import dagger.Module
import dagger.Provides
import vng.com.sdk.internal.core.data.local.executors.GameConfigExecutor
import vng.com.sdk.internal.core.data.local.executors.IpInfoExecutor
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.remote.executors.AcceptPolicyTrackingExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.LatencyTrackingExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.PassLogExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.SendLogExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.SubmitTrackingExecutorImpl
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer

/**
 * Being open lets a subclass module override the open providers; plain fun providers stay fixed.
 */
@Module
internal open class ExecutorModule {

    /**
     * Builds a new ForgotPasswordExecutor on each call; provideForgotPasswordService returns
     * whatever this returns, including a subclass override.
     */
    @Provides
    open fun provideDeviceExecutor(): ForgotPasswordUseCase = ForgotPasswordExecutor()

    /**
     * Local boot info executor over the game config store; provideBootApi delegates here, passing
     * its own store argument.
     */
    @Provides
    open fun provideLocalGameConfigExecutor(gameConfig: SecureDataStoreSerializer<GameConfig>): BootInfoLocalUseCase = GameConfigExecutor(gameConfig)

    /**
     * Reads IP info from the same GameConfig store type as the boot executor, so both see one
     * stored config when the graph hands them the same serializer.
     */
    @Provides
    open fun provideLocalGameInfoExecutor(gameConfig: SecureDataStoreSerializer<GameConfig>): BaseIpInfoExecutor = IpInfoExecutor(gameConfig)

    /**
     * provideIpInfoService delegates here.
     */
    @Provides
    open fun provideRemoteGameInfoExecutor(): CountryApiRequest = CountryApiRequest()

    /**
     * Overriding this does not change provideServerConfigService, which delegates to
     * provideServerConfigExecutor instead.
     */
    @Provides
    open fun provideRemoteGameConfigExecutor(): ConfigTimeUseCase2 = ConfigTimeUseCase2()

    /**
     * providePaymentClient delegates here, so it receives a CreateOrderUseCase2 unless this is
     * overridden.
     */
    @Provides
    open fun provideRemoteDeviceExecutor(): CreateOrderUseCase = CreateOrderUseCase2()

    /**
     * provideUserInfoService delegates here.
     */
    @Provides
    open fun provideSecureLinkExecutor(): StringRepositoryUseCase = SendLogExecutorImpl()

    /**
     * Not open: a subclass cannot replace it, so providePaymentService always gets a
     * VerifyReceiptTask.
     */
    @Provides
    fun providePopupAdsExecutor(): VerifyReceiptUseCase = VerifyReceiptTask()

    /**
     * provideAccountListClient delegates here.
     */
    @Provides
    open fun provideTranslateExecutor(): FreeTranslateRequestBase = FreeTranslateRequestImpl()

    /**
     * Not open, so provideLoginStatusService always yields a PopupLoginDataSource.
     */
    @Provides
    fun provideEventButtonExecutor(): PopupLoginUseCase3 = PopupLoginDataSource()

    /**
     * Not open, so provideAccountListService always yields a TranslateRequestHandler.
     */
    @Provides
    fun provideUrlExecutor(): PrivateTranslateUseCase = TranslateRequestHandler()

    /**
     * provideAccountService delegates here.
     */
    @Provides
    open fun provideSubmitTrackingExecutor(): BaseRequestUseCase2 = SubmitTrackingExecutorImpl()

    /**
     * provideServerConfigClient delegates here.
     */
    @Provides
    open fun provideLatencyTrackingExecutor(): StringExecutor = LatencyTrackingExecutorImpl()

    /**
     * provideTrackingService delegates here.
     */
    @Provides
    open fun provideAcceptPolicyTrackingExecutor(): AcceptPolicyTrackingExecutor = AcceptPolicyTrackingExecutorImpl()

    /**
     * provideStringFetcherService delegates here.
     */
    @Provides
    open fun providePassLogExecutor(): ValueUseCase = PassLogExecutorImpl()

    /**
     * provideSecureAccountService delegates here.
     */
    @Provides
    open fun provideLoginExecutor(): SecureAccountCustomUseCase = SecureAccountCustomRequest()

    /**
     * provideUpdateUserService delegates here.
     */
    @Provides
    open fun provideRegisterExecutor(): UpdateExtInfoOperation = UpdateExtInfoRequest()

    /**
     * provideVerifyCodeService delegates here.
     */
    @Provides
    open fun provideLogoutExecutor(): InvalidateSecureAccountTask = LogoutExecutorImpl()

    /**
     * providePaymentApi delegates here.
     */
    @Provides
    open fun provideRewardExecutor(): RewardRegistrationUseCase = RewardRegistrationTask()

    /**
     * provideRecoveryGuestService delegates here.
     */
    @Provides
    open fun providePolicyExecutor(): RecoveryGuestUseCase = RecoveryGuestRequest()

    /**
     * provideSecureInfoService delegates here.
     */
    @Provides
    open fun provideSecureLoginExecutor(): SecureInfoUseCase2 = LoginServiceCall()

    /**
     * provideBootService delegates here.
     */
    @Provides
    open fun provideBootExecutor(): BootInfoUseCase = BootInfoExecutor()

    /**
     * provideProtectGuestService delegates here.
     */
    @Provides
    open fun provideSocialLoginExecutor(): MappingGuestRequest = MappingGuestUseCase()

    /**
     * provideLoginPolicyService delegates here.
     */
    @Provides
    open fun provideSessionExecutor(): SessionExecutor = SessionExecutorImpl()

    /**
     * Not open, so provideGuestForgotPasswordService always yields a ForgotPasswordRequestHandler.
     */
    @Provides
    fun provideTokenExecutor(): ForgotPasswordRequest = ForgotPasswordRequestHandler()

    /**
     * provideLoginService delegates here.
     */
    @Provides
    open fun provideUserInfoExecutor(): UserInfoExecutor = UserInfoExecutorImpl()

    /**
     * An override here reaches provideServerConfigService.
     */
    @Provides
    open fun provideServerConfigExecutor(): ConfigTimeUseCase2 = ConfigTimeUseCase2()

    // The executors DaggerAppComponent hands each repository it injects (ExecutorModule*Factory):
    // each is the executor bound above for the same request, so a subclass module that replaces
    // one replaces it for both graphs.

    @Provides
    fun provideTrackingService(): AcceptPolicyTrackingExecutor = provideAcceptPolicyTrackingExecutor()

    /** The boot info kept in the stored game config. */
    @Provides
    fun provideBootApi(gameConfigStore: SecureDataStoreSerializer<GameConfig>): BootInfoLocalUseCase =
        provideLocalGameConfigExecutor(gameConfigStore)

    @Provides
    fun provideBootService(): BootInfoUseCase = provideBootExecutor()

    /** The IP info kept in the stored game config. */
    @Provides
    fun provideIpInfoApi(gameConfigStore: SecureDataStoreSerializer<GameConfig>): BaseIpInfoExecutor =
        provideLocalGameInfoExecutor(gameConfigStore)

    @Provides
    fun provideIpInfoService(): CountryApiRequest = provideRemoteGameInfoExecutor()

    @Provides
    fun provideLoginService(): UserInfoExecutor = provideUserInfoExecutor()

    /**
     * This is the only provider in this group that constructs its object directly instead of
     * delegating, so no other provider in the module affects what it returns.
     */
    @Provides
    fun provideAutoLoginService(): EventButtonFetcher = EventButtonFetcher()

    @Provides
    fun provideForgotPasswordService(): ForgotPasswordUseCase = provideDeviceExecutor()

    @Provides
    fun provideGuestForgotPasswordService(): ForgotPasswordRequest = provideTokenExecutor()

    @Provides
    fun provideSecureInfoService(): SecureInfoUseCase2 = provideSecureLoginExecutor()

    @Provides
    fun provideVerifyCodeService(): InvalidateSecureAccountTask = provideLogoutExecutor()

    @Provides
    fun provideServerConfigService(): ConfigTimeUseCase2 = provideServerConfigExecutor()

    @Provides
    fun provideServerConfigClient(): StringExecutor = provideLatencyTrackingExecutor()

    @Provides
    fun provideProtectGuestService(): MappingGuestRequest = provideSocialLoginExecutor()

    @Provides
    fun provideStringFetcherService(): ValueUseCase = providePassLogExecutor()

    @Provides
    fun providePaymentService(): VerifyReceiptUseCase = providePopupAdsExecutor()

    @Provides
    fun providePaymentClient(): CreateOrderUseCase = provideRemoteDeviceExecutor()

    @Provides
    fun providePaymentApi(): RewardRegistrationUseCase = provideRewardExecutor()

    @Provides
    fun provideLoginStatusService(): PopupLoginUseCase3 = provideEventButtonExecutor()

    @Provides
    fun provideRecoveryGuestService(): RecoveryGuestUseCase = providePolicyExecutor()

    @Provides
    fun provideSecureAccountService(): SecureAccountCustomUseCase = provideLoginExecutor()

    @Provides
    fun provideUserInfoService(): StringRepositoryUseCase = provideSecureLinkExecutor()

    @Provides
    fun provideAccountService(): BaseRequestUseCase2 = provideSubmitTrackingExecutor()

    @Provides
    fun provideAccountListClient(): FreeTranslateRequestBase = provideTranslateExecutor()

    @Provides
    fun provideAccountListService(): PrivateTranslateUseCase = provideUrlExecutor()

    @Provides
    fun provideUpdateUserService(): UpdateExtInfoOperation = provideRegisterExecutor()

    @Provides
    fun provideLoginPolicyService(): SessionExecutor = provideSessionExecutor()

}
