/*
 * Dagger module mapping each use-case abstraction to a concrete implementation built from the
 * repositories, stores or helpers it injects. Providers without a scope build a new instance on
 * every injection, while those marked @Singleton are created once per component and shared. Some
 * providers consume other bindings of this module: the login log use case receives the
 * TrackingUseCase and MultiRepositoryCheckUseCase produced further down, and Dagger resolves that
 * order itself. Some sources feed more than one use case, such as AuthRequestHandler into three
 * and ConfigDataSource into two.
 */
package vng.com.sdk.internal

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.IronSourceInfo
import vng.com.sdk.internal.core.domain.usecases.ForgotPasswordUseCase
import vng.com.sdk.internal.core.domain.usecases.GuestForgotPasswordUseCase
import vng.com.sdk.internal.core.domain.usecases.IronSourceUseCase
import vng.com.sdk.internal.core.domain.usecases.LoginFlowUseCase
import vng.com.sdk.internal.core.domain.usecases.LoginUseCase
import vng.com.sdk.internal.core.domain.usecases.LoginUseCase2
import vng.com.sdk.internal.core.domain.usecases.LogoutUseCase
import vng.com.sdk.internal.core.domain.usecases.MetaAudienceNetworkUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.OrderRequestUseCase
import vng.com.sdk.internal.core.domain.usecases.PermissionUseCase
import vng.com.sdk.internal.core.domain.usecases.PolicyTrackingUseCase
import vng.com.sdk.internal.core.domain.usecases.PopupLoginRequestUseCase
import vng.com.sdk.internal.core.domain.usecases.RecoveryGuestUseCase
import vng.com.sdk.internal.RepositoryUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.SubmitTrackingUseCase
import vng.com.sdk.internal.core.domain.usecases.TranslateUseCase
import vng.com.sdk.internal.core.domain.usecases.AuthRequestUseCase
import vng.com.sdk.internal.core.helper.ActivityProvider
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer

/**
 * use cases class module
 */
@Module
internal class UseCaseModule {

    /**
     * Unscoped, so each injection of EventButtonUseCase gets a new EventButtonUseCase2 wrapping
     * the injected fetcher.
     */
    @Provides
    fun provideEventButtonUseCase(
        repository: EventButtonFetcher2
    ): EventButtonUseCase = EventButtonUseCase2(repository)

    /**
     * GuestForgotPasswordUseCase is the class imported from core.domain.usecases, exposed here as
     * BaseForgotPasswordUseCase.
     */
    @Provides
    fun provideForgotPasswordRequestUseCase(
        repository: ForgotPasswordUseCase4
    ): BaseForgotPasswordUseCase = GuestForgotPasswordUseCase(repository)

    /**
     * First of three providers taking AuthRequestHandler; each wraps it in a different use case.
     */
    @Provides
    fun provideStringUseCase(
        repository: AuthRequestHandler
    ): StringUseCase =
        RepositoryUseCaseImpl(repository)



    /**
     * Singleton, so the same instance, built from the boot repository, the game config serializer,
     * game info and the user data source, backs every BootUseCase injection.
     */
    @Provides
    @Singleton
    fun provideBootInfoUseCase(
        bootInfoRepository: BootRepository,
        gameConfig: SecureDataStoreSerializer<GameConfig>,
        gameInfo: GameInfo,
        iPlatform: UserDataSource
    ): BootUseCase =
        LogoutUseCase(bootInfoRepository, gameConfig, gameInfo, iPlatform)

    @Provides
    fun provideOrderRequestUseCase(
        repository: AuthRequestHandler
    ): BaseUseCase = OrderRequestUseCase(repository)

    /**
     * Shares ConfigDataSource with provideRepositoryUseCase; the two differ only in the wrapper
     * class.
     */
    @Provides
    fun provideConfigTimeUseCase(
        repository: ConfigDataSource
    ): ConfigTimeUseCase = ConfigTimeUseCaseImpl(repository)


    @Provides
    fun provideRepositoryUseCase(
        repository: ConfigDataSource
    ): RepositoryUseCase = RepositoryBackedUseCase(repository)

    /**
     * Verify-receipt wrapper over the same AuthRequestHandler type as the string and order use
     * cases.
     */
    @Provides
    fun provideVerifyReceiptUseCase(
        repository: AuthRequestHandler
    ): RepositoryUseCase2 = VerifyReceiptUseCase2(repository)


    /**
     * Singleton: country detection is built once and reused by every IpInfoUseCase consumer.
     */
    @Provides
    @Singleton
    fun provideCountryRepository(
        countryRepository: IpInfoFetcher
    ): IpInfoUseCase = DetectCountryUseCase(countryRepository)

    @Provides
    fun provideSecureInfoUseCase(
        repository: SecureInfoSource
    ): SecureInfoUseCase =
        GetSecureInfoUseCase(repository)

    @Provides
    fun provideTranslateUseCase(
        repository: TranslationExecutor
    ): MultiRepositoryStringUseCase = TranslateUseCase(repository)

    @Provides
    fun provideSecureAccountUseCase(
        repository: AbstractRequestUseCase
    ): BaseRepositoryUseCase = SecureAccountUseCase(repository)

    @Provides
    fun provideMultiRepositoryMapUseCase(
        repository: SecureAccountExecutor
    ): MultiRepositoryMapUseCase = StringRequestUseCase2(repository)

    @Provides
    fun provideRegisterInfoUseCase(
        repository: BaseRequestUseCase
    ): BaseRepositoriesUseCaseB = RegisterInfoUseCase(repository)



    /**
     * AuthRequestUseCase here is the class imported from core.domain.usecases.
     */
    @Provides
    fun provideAuthRequestUseCase(
        repository: MappingGuestUseCase2
    ): RepositoryUseCase3 = AuthRequestUseCase(repository)


    @Provides
    fun provideRecoveryGuestUseCase(
        repository: RecoveryGuestUseCase2
    ): RecoveryGuestUseCase3 =
        RecoveryGuestUseCase(repository)


    @Provides
    fun provideLoginFlowUseCase(
        repository: UserInfoRequestHandler
    ): BaseRepositoryUseCase2 =
        LoginFlowUseCase(repository)


    @Provides
    fun provideLoginUseCase(
        repository: UserInfoUseCase
    ): UserInfoUseCase2 =
        LoginUseCase(repository)

    /**
     * PolicyTrackingUseCase receives the TrackingConfig serializer alongside the repository.
     */
    @Provides
    fun provideTrackingPolicyUseCase(
        acceptPolicyTrackingRepository: StringRequestHandler,
        trackingConfig: SecureDataStoreSerializer<TrackingConfig>
    ): BootInfoUseCase2 =
        PolicyTrackingUseCase(acceptPolicyTrackingRepository, trackingConfig)


    /**
     * Login Tracking
     */
    @Provides
    fun provideLoginLogUseCase(
        gameInfo: GameInfo,
        userConfig: SecureDataStoreSerializer<UserConfig>,
        submitTrackingUseCase: TrackingUseCase,
        sendLogUserCase: MultiRepositoryCheckUseCase,
        activityProvider: ActivityProvider,
        gameConfig: SecureDataStoreSerializer<GameConfig>
    ): SendLogUseCase =
        LoginUseCase2(
            gameInfo,
            userConfig, submitTrackingUseCase, sendLogUserCase, activityProvider, gameConfig
        )


    /**
     * The explicit import of core.domain.usecases.ForgotPasswordUseCase takes precedence over the
     * abstract ForgotPasswordUseCase in this package, so the imported class is the one built here.
     */
    @Provides
    fun provideForgotPasswordUseCase(
        repository: ForgotPasswordUseCase2
    ): ForgotPasswordUseCase3 = ForgotPasswordUseCase(repository)

    /**
     * Its MultiRepositoryCheckUseCase result is one of the inputs to provideLoginLogUseCase above,
     * along with the TrackingUseCase from the next provider.
     */
    @Provides
    fun provideSendLogRepository(
        sendLogRepository: StringRequestUseCase
    ): MultiRepositoryCheckUseCase = SendLogUseCase3(sendLogRepository)

    @Provides
    fun provideSubmitTrackingUseCase(
        submitTrackingRepository: TrackingRequestUseCase
    ): TrackingUseCase = SubmitTrackingUseCase(submitTrackingRepository)

    /**
     * Singleton, unlike the tracking providers around it; every StringToListUseCase consumer
     * shares one PassLogUseCase.
     */
    @Provides
    @Singleton
    fun providePassLogUseCase(
        passLogRepository: StringFetcher
    ): StringToListUseCase = PassLogUseCase(passLogRepository)

    /**
     * IronSourceInfo is declared nullable, so a null value can be passed to IronSourceUseCase; the
     * result is shared as a singleton.
     */
    @Provides
    @Singleton
    fun provideIronSourceUseCase(
        context: Context,
        gameInfo: GameInfo,
        ironSourceInfo: IronSourceInfo?,
        userConfig: SecureDataStoreSerializer<UserConfig>
    ): BaseAdUseCase<BaseRequestTask> =
        IronSourceUseCase(context, gameInfo, ironSourceInfo, userConfig)

    /**
     * Needs only the Context and is created once as a singleton.
     */
    @Provides
    @Singleton
    fun provideMetaAudienceNetworkUseCase(
        context: Context
    ): AbstractParamUseCase = MetaAudienceNetworkUseCaseImpl(context)

    /**
     * PermissionUseCase takes no dependencies, so nothing is injected here.
     */
    @Provides
    fun provideEmptyUseCase(): BaseRepositoriesUseCaseA = PermissionUseCase()

    /**
     * Popup Login
     */
    @Provides
    fun providePopupLoginUseCase(
        popupLoginRepository: PopupLoginUseCase
    ): PopupLoginUseCase2 = PopupLoginRequestUseCase(popupLoginRepository)

    /**
     * Unscoped, so each AiHelpUseCase injection gets a new instance built from GameInfo.
     */
    @Provides
    fun provideGameInfoHolder(
        gameInfo: GameInfo
    ): AiHelpUseCase = AiHelpUseCase(gameInfo)

}
