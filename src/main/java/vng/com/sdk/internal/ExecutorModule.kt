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
 * Dagger module binding executor interfaces to implementations; open providers can be overridden
 * in a subclass module, while the non-open ones cannot.
 */
@Module
internal open class ExecutorModule {

    /**
     * No scope annotation here, so each injection point receives a new executor instance.
     */
    @Provides
    open fun provideDeviceExecutor(): DeviceExecutor = DeviceExecutorImpl()

    /**
     * The same encrypted GameConfig serializer backs both local executors below.
     */
    @Provides
    open fun provideLocalGameConfigExecutor(gameConfig: SecureDataStoreSerializer<GameConfig>): LocalGameConfigExecutor = GameConfigExecutor(gameConfig)

    /**
     * Builds an IpInfoExecutor over the GameConfig store for the LocalGameInfoExecutor binding.
     */
    @Provides
    open fun provideLocalGameInfoExecutor(gameConfig: SecureDataStoreSerializer<GameConfig>): LocalGameInfoExecutor = IpInfoExecutor(gameConfig)

    @Provides
    open fun provideRemoteGameInfoExecutor(): BaseGameInfoExecutor = GameInfoExecutor()

    @Provides
    open fun provideRemoteGameConfigExecutor(): BaseGameConfigExecutor = RemoteGameConfigExecutor()

    @Provides
    open fun provideRemoteDeviceExecutor(): BaseRemoteDeviceExecutor = RemoteDeviceExecutor()

    @Provides
    open fun provideSecureLinkExecutor(): SendLogExecutor = SendLogExecutorImpl()

    @Provides
    fun providePopupAdsExecutor(): PurchaseVerifyExecutor = PurchaseVerifyExecutorImpl()

    @Provides
    open fun provideTranslateExecutor(): FreeTranslateRequestBase = FreeTranslateRequestImpl()

    @Provides
    fun provideEventButtonExecutor(): EventButtonExecutor = EventButtonExecutorImpl()

    @Provides
    fun provideUrlExecutor(): UrlExecutor = UrlExecutorImpl()

    @Provides
    open fun provideSubmitTrackingExecutor(): SubmitTrackingExecutor = SubmitTrackingExecutorImpl()

    @Provides
    open fun provideLatencyTrackingExecutor(): LatencyTrackingExecutor = LatencyTrackingExecutorImpl()

    @Provides
    open fun provideAcceptPolicyTrackingExecutor(): AcceptPolicyTrackingExecutor = AcceptPolicyTrackingExecutorImpl()

    @Provides
    open fun providePassLogExecutor(): PassLogExecutor = PassLogExecutorImpl()

    @Provides
    open fun provideLoginExecutor(): LoginExecutor = LoginExecutorImpl()

    @Provides
    open fun provideRegisterExecutor(): RegisterExecutor = RegisterExecutorImpl()

    @Provides
    open fun provideLogoutExecutor(): LogoutExecutor = LogoutExecutorImpl()

    @Provides
    open fun provideRewardExecutor(): RewardExecutor = RewardExecutorImpl()

    @Provides
    open fun providePolicyExecutor(): PolicyExecutor = PolicyExecutorImpl()

    @Provides
    open fun provideSecureLoginExecutor(): SecureLoginExecutor = SecureLoginExecutorImpl()

    @Provides
    open fun provideBootExecutor(): BootExecutor = BootExecutorImpl()

    @Provides
    open fun provideSocialLoginExecutor(): SocialLoginExecutor = SocialLoginExecutorImpl()

    @Provides
    open fun provideSessionExecutor(): SessionExecutor = SessionExecutorImpl()

    @Provides
    fun provideTokenExecutor(): TokenExecutor = TokenExecutorImpl()

    @Provides
    open fun provideUserInfoExecutor(): UserInfoExecutor = UserInfoExecutorImpl()

    @Provides
    open fun provideServerConfigExecutor(): ServerConfigExecutor = ServerConfigExecutorImpl()

}
