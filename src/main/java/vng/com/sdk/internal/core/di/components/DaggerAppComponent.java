/*
 * Builds and holds the SDK's object graph. A root component creates every app-wide provider once,
 * in its constructor. Inner components then fill fields on objects created elsewhere: PassManager,
 * repositories, use cases, workers, sockets, crash reporting, social logins, activities, fragments
 * and dialogs. The only entry point is builder(), which needs a Context and supplies fresh module
 * instances. The constructor runs initialize() and then initialize2(), and the second reads
 * providers the first assigned. The inner component classes are non-static, so they read the
 * root's provider fields and share its DoubleCheck-wrapped objects, each created at most once on
 * its first get().
 */
package vng.com.sdk.internal.core.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.google.common.collect.ImmutableMap;
import com.google.firebase.components.PassCrashlyticsRegistrar;
import com.google.firebase.crashlytics.internal.common.PassFirebaseCrashlytics;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import vng.com.gtsdk.core.analytic.GTAnalytics;
import vng.com.sdk.core.enums.SocialType;
import vng.com.sdk.internal.AccountListRepository;
import vng.com.sdk.internal.AccountListRepositoryImpl;
import vng.com.sdk.internal.AccountListRepositoryImplMembersInjector;
import vng.com.sdk.internal.MultiRepositoryStringUseCase;
import vng.com.sdk.internal.TranslateUseCaseMembersInjector;
import vng.com.sdk.internal.AccountRepository;
import vng.com.sdk.internal.AccountRepositoryImpl;
import vng.com.sdk.internal.AccountRepositoryImplMembersInjector;
import vng.com.sdk.internal.TrackingUseCase;
import vng.com.sdk.internal.UseCaseInjector;
import vng.com.sdk.internal.ActivityModule;
import vng.com.sdk.internal.core.helper.ActivityProvider;
import vng.com.sdk.internal.AdRevenueTrackingFactory;
import vng.com.sdk.internal.AnalyticEventFactory;
import vng.com.sdk.internal.AnalyticsModule;
import vng.com.sdk.internal.AnalyticsModuleAnalyticEventClientFactory;
import vng.com.sdk.internal.AnalyticsModuleCleverTapClientFactory;
import vng.com.sdk.internal.AnalyticsModuleDispatcherProviderFactory;
import vng.com.sdk.internal.AnalyticsModuleFirebaseClientFactory;
import vng.com.sdk.internal.AppHelperFactory;
import vng.com.sdk.internal.AppHelperMembersInjector;
import vng.com.sdk.internal.AppleLoginFragmentInjector;
import vng.com.sdk.internal.DefaultScreen;
import vng.com.sdk.internal.SingletonFactory;
import vng.com.sdk.internal.AppleSocialProviderFactory;
import vng.com.sdk.internal.AppsFlyerTrackingFactory;
import vng.com.sdk.internal.AutoLoginRepository;
import vng.com.sdk.internal.AutoLoginRepositoryImpl;
import vng.com.sdk.internal.AutoLoginRepositoryImplMembersInjector;
import vng.com.sdk.internal.EventButtonUseCase;
import vng.com.sdk.internal.EventButtonUseCase2;
import vng.com.sdk.internal.BaseActivityMembersInjector;
import vng.com.sdk.internal.BaseViewBindingInjector;
import vng.com.sdk.internal.BaseFragmentInjector;
import vng.com.sdk.internal.BaseUseCaseMembersInjector;
import vng.com.sdk.internal.BaseViewModel;
import vng.com.sdk.internal.BillingGateway;
import vng.com.sdk.internal.BootInfoLocalUseCase;
import vng.com.sdk.internal.BootRepository;
import vng.com.sdk.internal.BootRepositoryImplMembersInjector;
import vng.com.sdk.internal.BootUseCase;
import vng.com.sdk.internal.CleverTapTrackerFactory;
import vng.com.sdk.internal.CompositeAnalyticsFactory;
import vng.com.sdk.internal.ConfigModule;
import vng.com.sdk.internal.HelperFactory3;
import vng.com.sdk.internal.PaymentConfigStoreFactory;
import vng.com.sdk.internal.TrackingConfigStoreFactory;
import vng.com.sdk.internal.UserConfigStoreFactory;
import vng.com.sdk.internal.HelperFactory;
import vng.com.sdk.internal.SdkDialogView;
import vng.com.sdk.internal.InjectedDefaultViewModel;
import vng.com.sdk.internal.ConfirmDialogViewModelFactory;
import vng.com.sdk.internal.CrashReportHandler;
import vng.com.sdk.internal.CrashReportHandlerFactory;
import vng.com.sdk.internal.HttpClient;
import vng.com.sdk.internal.DispatcherProvider;
import vng.com.sdk.internal.EmailForgotPasswordViewModelFactory;
import vng.com.sdk.internal.EmailLoginViewModelFactory;
import vng.com.sdk.internal.EmailRegisterViewModelFactory;
import vng.com.sdk.internal.EmailSocialProviderFactory;
import vng.com.sdk.internal.FacebookSocialLoginFactory;
import vng.com.sdk.internal.EmptyViewModelFactory;
import vng.com.sdk.internal.ExecutorModule;
import vng.com.sdk.internal.ExecutorModuleAccountListClientFactory;
import vng.com.sdk.internal.ExecutorModuleAccountListServiceFactory;
import vng.com.sdk.internal.ExecutorModuleAccountServiceFactory;
import vng.com.sdk.internal.ExecutorModuleAutoLoginServiceFactory;
import vng.com.sdk.internal.ExecutorModuleBootApiFactory;
import vng.com.sdk.internal.ExecutorModuleBootServiceFactory;
import vng.com.sdk.internal.ExecutorModuleForgotPasswordServiceFactory;
import vng.com.sdk.internal.ExecutorModuleGuestForgotPasswordServiceFactory;
import vng.com.sdk.internal.ExecutorModuleIpInfoApiFactory;
import vng.com.sdk.internal.ExecutorModuleIpInfoServiceFactory;
import vng.com.sdk.internal.ExecutorModuleLoginPolicyServiceFactory;
import vng.com.sdk.internal.ExecutorModuleLoginServiceFactory;
import vng.com.sdk.internal.ExecutorModuleLoginStatusServiceFactory;
import vng.com.sdk.internal.ExecutorModulePaymentApiFactory;
import vng.com.sdk.internal.ExecutorModulePaymentClientFactory;
import vng.com.sdk.internal.ExecutorModulePaymentServiceFactory;
import vng.com.sdk.internal.ExecutorModuleProtectGuestServiceFactory;
import vng.com.sdk.internal.ExecutorModuleRecoveryGuestServiceFactory;
import vng.com.sdk.internal.ExecutorModuleSecureAccountServiceFactory;
import vng.com.sdk.internal.ExecutorModuleSecureInfoServiceFactory;
import vng.com.sdk.internal.ExecutorModuleServerConfigClientFactory;
import vng.com.sdk.internal.ExecutorModuleServerConfigServiceFactory;
import vng.com.sdk.internal.ExecutorModuleStringFetcherServiceFactory;
import vng.com.sdk.internal.ExecutorModuleTrackingServiceFactory;
import vng.com.sdk.internal.ExecutorModuleUpdateUserServiceFactory;
import vng.com.sdk.internal.ExecutorModuleUserInfoServiceFactory;
import vng.com.sdk.internal.ExecutorModuleVerifyCodeServiceFactory;
import vng.com.sdk.internal.ConfigTimeUseCase;
import vng.com.sdk.internal.ConfigTimeUseCaseImpl;
import vng.com.sdk.internal.FirebaseTrackerFactory;
import vng.com.sdk.internal.ForgotPasswordRepository;
import vng.com.sdk.internal.ForgotPasswordRepositoryImpl;
import vng.com.sdk.internal.ForgotPasswordRepositoryImplMembersInjector;
import vng.com.sdk.internal.core.domain.usecases.ForgotPasswordUseCase;
import vng.com.sdk.internal.EventUseCaseMembersInjector;
import vng.com.sdk.internal.core.di.components.FragmentComponent;
import vng.com.sdk.internal.FragmentModule;
import vng.com.sdk.internal.FragmentModuleDefaultArgsFactory;
import vng.com.sdk.internal.FragmentModuleSavedStateOwnerFactory;
import vng.com.sdk.internal.GameInfoModuleAssetFileNameFactory;
import vng.com.sdk.internal.GameInfoModuleGameIdFactory;
import vng.com.sdk.internal.GameInfoModuleGameInfoFactory;
import vng.com.sdk.internal.GameInfoModuleGameNameFactory;
import vng.com.sdk.internal.AiHelpUseCase;
import vng.com.sdk.internal.AiHelpUseCase;
import vng.com.sdk.internal.GgAnalyticsTrackerFactory;
import vng.com.sdk.internal.GgidSocialHelper;
import vng.com.sdk.internal.GgidSocialHelperFactory;
import vng.com.sdk.internal.GoogleSocialLoginFactory;
import vng.com.sdk.internal.GuestForgotPasswordRepository;
import vng.com.sdk.internal.GuestForgotPasswordRepositoryImpl;
import vng.com.sdk.internal.GuestForgotPasswordRepositoryImplMembersInjector;
import vng.com.sdk.internal.BaseForgotPasswordUseCase;
import vng.com.sdk.internal.FeatureUseCaseMembersInjector;
import vng.com.sdk.internal.GuestForgotPasswordViewModelFactory;
import vng.com.sdk.internal.GuestLoginViewModelFactory;
import vng.com.sdk.internal.GuestSocialLoginFactory;
import vng.com.sdk.internal.HandlerModule;
import vng.com.sdk.internal.HandlerModuleExceptionHandlerFactory;
import vng.com.sdk.internal.InstagramSocial;
import vng.com.sdk.internal.InstagramSocialFactory;
import vng.com.sdk.internal.BaseIpInfoExecutor;
import vng.com.sdk.internal.IpInfoFetcher;
import vng.com.sdk.internal.IpInfoFetcherImplMembersInjector;
import vng.com.sdk.internal.IpInfoUseCase;
import vng.com.sdk.internal.DetectCountryUseCase;
import vng.com.sdk.internal.IronSourceModule;
import vng.com.sdk.internal.IronSourceModuleAppKeyFactory;
import vng.com.sdk.internal.IronSourceModuleInfoFactory;
import vng.com.sdk.internal.core.domain.usecases.IronSourceUseCase;
import vng.com.sdk.internal.LegacyUserInfoMigration;
import vng.com.sdk.internal.LegacyUserInfoMigrationFactory;
import vng.com.sdk.internal.LoadingDialog;
import vng.com.sdk.internal.LoadingDialogViewModel;
import vng.com.sdk.internal.LoadingDialogViewModelFactory;
import vng.com.sdk.internal.LocaleHelperFactory;
import vng.com.sdk.internal.LoggingModule;
import vng.com.sdk.internal.LoggingModuleActivityProviderFactory;
import vng.com.sdk.internal.LoginMainViewModelFactory;
import vng.com.sdk.internal.LoginTypeViewModel;
import vng.com.sdk.internal.LoginTypeViewModelFactory;
import vng.com.sdk.internal.LoginPolicyRepository;
import vng.com.sdk.internal.LoginPolicyRepositoryImpl;
import vng.com.sdk.internal.LoginPolicyRepositoryImplMembersInjector;
import vng.com.sdk.internal.BaseRepositoryUseCase2;
import vng.com.sdk.internal.PaymentPresenterMembersInjector;
import vng.com.sdk.internal.LoginRepository;
import vng.com.sdk.internal.LoginRepositoryImpl;
import vng.com.sdk.internal.LoginRepositoryImplMembersInjector;
import vng.com.sdk.internal.LoginStatusRepository;
import vng.com.sdk.internal.LoginStatusRepositoryImpl;
import vng.com.sdk.internal.LoginStatusRepositoryImplMembersInjector;
import vng.com.sdk.internal.PopupLoginUseCase2;
import vng.com.sdk.internal.PopupLoginRequestUseCaseMembersInjector;
import vng.com.sdk.internal.core.domain.usecases.LoginUseCase;
import vng.com.sdk.internal.DataUseCaseMembersInjector;
import vng.com.sdk.internal.MainActivityMembersInjector;
import vng.com.sdk.internal.MainActivityFactory;
import vng.com.sdk.internal.ManageAccountViewModel;
import vng.com.sdk.internal.ManageAccountViewModelFactory;
import vng.com.sdk.internal.AbstractParamUseCase;
import vng.com.sdk.internal.MigrateUserManager;
import vng.com.sdk.internal.MigrateUserManagerFactory;
import vng.com.sdk.internal.MigrationBaseMembersInjector;
import vng.com.sdk.internal.PassManagerMembersInjector;
import vng.com.sdk.internal.PassWorkerMembersInjector;
import vng.com.sdk.internal.PaymentConfig;
import vng.com.sdk.internal.PaymentManagerFactory;
import vng.com.sdk.internal.PaymentModule;
import vng.com.sdk.internal.PaymentModuleBillingGatewayFactory;
import vng.com.sdk.internal.PaymentModulePaymentServiceFactory;
import vng.com.sdk.internal.PaymentProcessorFactory;
import vng.com.sdk.internal.PaymentRepository;
import vng.com.sdk.internal.PaymentRepositoryImpl;
import vng.com.sdk.internal.PaymentRepositoryImplMembersInjector;
import vng.com.sdk.internal.PaymentSettingsFactory;
import vng.com.sdk.internal.PaymentViewModelFactory;
import vng.com.sdk.internal.PermissionFragmentMembersInjector;
import vng.com.sdk.internal.core.domain.usecases.PermissionUseCase;
import vng.com.sdk.internal.PermissionUseCaseMembersInjector;
import vng.com.sdk.internal.PermissionViewModelFactory;
import vng.com.sdk.internal.PhoneSocialLoginFactory;
import vng.com.sdk.internal.DefaultBaseComponent;
import vng.com.sdk.internal.DefaultBaseComponentFactory;
import vng.com.sdk.internal.SendLogUseCase;
import vng.com.sdk.internal.PreferenceStore;
import vng.com.sdk.internal.PreferenceStoreFactory;
import vng.com.sdk.internal.PreferencesModule;
import vng.com.sdk.internal.PreferencesModuleContextFactory;
import vng.com.sdk.internal.PreferencesModuleFlagFactory;
import vng.com.sdk.internal.PreferencesModuleNameFactory;
import vng.com.sdk.internal.PreferencesModuleSharedPreferencesFactory;
import vng.com.sdk.internal.ProfileViewModel;
import vng.com.sdk.internal.ProfileViewModelFactory;
import vng.com.sdk.internal.ProtectGuestRepository;
import vng.com.sdk.internal.ProtectGuestRepositoryImpl;
import vng.com.sdk.internal.ProtectGuestRepositoryImplMembersInjector;
import vng.com.sdk.internal.RepositoryUseCase3;
import vng.com.sdk.internal.AccountUseCaseMembersInjector;
import vng.com.sdk.internal.ProtectGuestFragmentFactory;
import vng.com.sdk.internal.ProviderModule;
import vng.com.sdk.internal.ProviderModuleSocialManagerFactory;
import vng.com.sdk.internal.RepositoryUseCase2;
import vng.com.sdk.internal.VerifyReceiptUseCase2;
import vng.com.sdk.internal.StringUseCase;
import vng.com.sdk.internal.RepositoryUseCaseImpl;
import vng.com.sdk.internal.QuickSocialLogin;
import vng.com.sdk.internal.QuickSocialLoginFactory;
import vng.com.sdk.internal.RecoveryGuestRepository;
import vng.com.sdk.internal.RecoveryGuestRepositoryImpl;
import vng.com.sdk.internal.RecoveryGuestRepositoryImplMembersInjector;
import vng.com.sdk.internal.core.domain.usecases.RecoveryGuestUseCase;
import vng.com.sdk.internal.SubscriptionUseCaseMembersInjector;
import vng.com.sdk.internal.RecoveryGuestFragmentFactory;
import vng.com.sdk.internal.RemoteTrackerFactory;
import vng.com.sdk.internal.RepositoryModule;
import vng.com.sdk.internal.RepositoryModuleAccountListRepositoryFactory;
import vng.com.sdk.internal.RepositoryModuleAccountRepositoryFactory;
import vng.com.sdk.internal.RepositoryModuleAutoLoginRepositoryFactory;
import vng.com.sdk.internal.RepositoryModuleBootRepositoryFactory;
import vng.com.sdk.internal.RepositoryModuleForgotPasswordRepositoryFactory;
import vng.com.sdk.internal.RepositoryModuleGuestForgotPasswordRepositoryFactory;
import vng.com.sdk.internal.RepositoryModuleIpInfoFetcherFactory;
import vng.com.sdk.internal.RepositoryModuleLoginPolicyRepositoryFactory;
import vng.com.sdk.internal.RepositoryModuleLoginRepositoryFactory;
import vng.com.sdk.internal.RepositoryModuleLoginStatusRepositoryFactory;
import vng.com.sdk.internal.RepositoryModulePaymentRepositoryFactory;
import vng.com.sdk.internal.RepositoryModuleProtectGuestRepositoryFactory;
import vng.com.sdk.internal.RepositoryModuleRecoveryGuestRepositoryFactory;
import vng.com.sdk.internal.RepositoryModuleSecureAccountRepositoryFactory;
import vng.com.sdk.internal.RepositoryModuleSecureInfoRepositoryFactory;
import vng.com.sdk.internal.RepositoryModuleServerConfigRepositoryFactory;
import vng.com.sdk.internal.RepositoryModuleStringFetcherFactory;
import vng.com.sdk.internal.RepositoryModuleTrackingRepositoryFactory;
import vng.com.sdk.internal.RepositoryModuleUpdateUserRepositoryFactory;
import vng.com.sdk.internal.RepositoryModuleUserInfoRepositoryFactory;
import vng.com.sdk.internal.RepositoryModuleVerifyCodeRepositoryFactory;
import vng.com.sdk.internal.RepositoryUseCase;
import vng.com.sdk.internal.RepositoryBackedUseCase;
import vng.com.sdk.internal.SdkSessionFactory;
import vng.com.sdk.internal.SecureAccountPresenterFactory;
import vng.com.sdk.internal.SecureAccountRepository;
import vng.com.sdk.internal.SecureAccountRepositoryImpl;
import vng.com.sdk.internal.SecureAccountRepositoryImplMembersInjector;
import vng.com.sdk.internal.SecureAccountUseCase;
import vng.com.sdk.internal.SecureAccountUseCase;
import vng.com.sdk.internal.SecureAccountVerifyViewModelFactory;
import vng.com.sdk.internal.SecureAccountFragmentFactory2;
import vng.com.sdk.internal.SecureInfoRepository;
import vng.com.sdk.internal.SecureInfoRepositoryImpl;
import vng.com.sdk.internal.SecureInfoRepositoryImplMembersInjector;
import vng.com.sdk.internal.SecureInfoUseCase;
import vng.com.sdk.internal.GetSecureInfoUseCase;
import vng.com.sdk.internal.SecurityModule;
import vng.com.sdk.internal.HttpClientFactory;
import vng.com.sdk.internal.SecurityModuleKeyAliasFactory;
import vng.com.sdk.internal.SecurityModuleKeysetNameFactory;
import vng.com.sdk.internal.ApiServiceFactory;
import vng.com.sdk.internal.ServerConfigManagerFactory;
import vng.com.sdk.internal.ServerConfigRepository;
import vng.com.sdk.internal.ServerConfigRepositoryImpl;
import vng.com.sdk.internal.ServerConfigRepositoryImplMembersInjector;
import vng.com.sdk.internal.SocialCallback;
import vng.com.sdk.internal.SocialFactory2;
import vng.com.sdk.internal.SocialManager;
import vng.com.sdk.internal.SocialManagerMembersInjector;
import vng.com.sdk.internal.SocialModule;
import vng.com.sdk.internal.SocialModuleDefaultSocialLoginFactory;
import vng.com.sdk.internal.SocialHandler;
import vng.com.sdk.internal.SocialViewModelFactory;
import vng.com.sdk.internal.SocketManagerMembersInjector;
import vng.com.sdk.internal.SocketModule;
import vng.com.sdk.internal.SocketModuleListenerFactory;
import vng.com.sdk.internal.ApiService;
import vng.com.sdk.internal.StoreManager;
import vng.com.sdk.internal.StoreManagerFactory;
import vng.com.sdk.internal.StringFetcher;
import vng.com.sdk.internal.StringFetcherImplMembersInjector;
import vng.com.sdk.internal.StringToListUseCase;
import vng.com.sdk.internal.PassLogUseCase;
import vng.com.sdk.internal.SupportItemsViewModel;
import vng.com.sdk.internal.SupportItemsViewModelFactory;
import vng.com.sdk.internal.SwitchAccountViewModelFactory;
import vng.com.sdk.internal.ThinkingDataTrackerFactory;
import vng.com.sdk.internal.TrackingConfig;
import vng.com.sdk.internal.TrackingRepository;
import vng.com.sdk.internal.TrackingRepositoryImplMembersInjector;
import vng.com.sdk.internal.BootInfoUseCase2;
import vng.com.sdk.internal.PolicyTrackingUseCaseMembersInjector;
import vng.com.sdk.internal.UnsupportedSocialProvider;
import vng.com.sdk.internal.UnsupportedSocialProviderFactory;
import vng.com.sdk.internal.UpdateUserRepository;
import vng.com.sdk.internal.UpdateUserRepositoryImpl;
import vng.com.sdk.internal.UpdateUserRepositoryImplMembersInjector;
import vng.com.sdk.internal.BaseRepositoriesUseCaseB;
import vng.com.sdk.internal.RegisterInfoUseCase;
import vng.com.sdk.internal.UpdateUserViewModelFactory;
import vng.com.sdk.internal.UseCaseModule;
import vng.com.sdk.internal.ProvideMultiRepositoryStringUseCaseFactory;
import vng.com.sdk.internal.ProvideTrackingUseCaseFactory;
import vng.com.sdk.internal.EventButtonUseCaseFactory;
import vng.com.sdk.internal.UseCaseModuleBootUseCaseFactory;
import vng.com.sdk.internal.ProvidesConfigTimeUseCaseFactory;
import vng.com.sdk.internal.UseCaseModuleForgotPasswordUseCaseFactory;
import vng.com.sdk.internal.GameInfoHolderFactory;
import vng.com.sdk.internal.UseCaseFactory;
import vng.com.sdk.internal.UseCaseModuleIpInfoUseCaseFactory;
import vng.com.sdk.internal.UseCaseModuleIronSourceUseCaseFactory;
import vng.com.sdk.internal.ProvideUserInfoUseCaseFactory;
import vng.com.sdk.internal.PopupLoginUseCase2Factory;
import vng.com.sdk.internal.UseCaseModuleLoginUseCaseFactory;
import vng.com.sdk.internal.MetaAudienceNetworkUseCaseFactory;
import vng.com.sdk.internal.UseCaseModulePermissionUseCaseFactory;
import vng.com.sdk.internal.SendLogUseCaseFactory;
import vng.com.sdk.internal.RepositoryUseCase3Factory;
import vng.com.sdk.internal.ProvideAuthRequestUseCaseFactory;
import vng.com.sdk.internal.StringUseCaseFactory;
import vng.com.sdk.internal.UseCaseModuleRecoveryGuestUseCaseFactory;
import vng.com.sdk.internal.RepositoryUseCaseFactory;
import vng.com.sdk.internal.UseCaseModuleSecureAccountUseCaseFactory;
import vng.com.sdk.internal.SecureInfoUseCaseFactory;
import vng.com.sdk.internal.UseCaseModuleStringToListUseCaseFactory;
import vng.com.sdk.internal.ProvideTrackingPolicyUseCaseFactory;
import vng.com.sdk.internal.ProvideBaseRepositoriesUseCaseBFactory;
import vng.com.sdk.internal.RepositoryFactory;
import vng.com.sdk.internal.MultiRepositoryMapUseCaseFactory;
import vng.com.sdk.internal.UseCaseModuleProvideBaseUseCaseFactory;
import vng.com.sdk.internal.UserConfig;
import vng.com.sdk.internal.UserInfoRepository;
import vng.com.sdk.internal.UserInfoRepositoryImpl;
import vng.com.sdk.internal.UserInfoRepositoryImplMembersInjector;
import vng.com.sdk.internal.MultiRepositoryCheckUseCase;
import vng.com.sdk.internal.SendLogUseCase3;
import vng.com.sdk.internal.VerifyCodeRepository;
import vng.com.sdk.internal.VerifyCodeRepositoryImpl;
import vng.com.sdk.internal.VerifyCodeRepositoryImplMembersInjector;
import vng.com.sdk.internal.MultiRepositoryMapUseCase;
import vng.com.sdk.internal.StringRequestUseCase2;
import vng.com.sdk.internal.BaseUseCase;
import vng.com.sdk.internal.UseCaseMembersInjector;
import vng.com.sdk.internal.ViewModelFactory2;
import vng.com.sdk.internal.UrlPagingViewModel;
import vng.com.sdk.internal.SimpleProviderFactory;
import vng.com.sdk.internal.ZaloConfig;
import vng.com.sdk.internal.ZaloSocialLoginFactory;
import vng.com.sdk.internal.ZingIdSocialFactory;
import vng.com.sdk.internal.ZingLoginFactory;
import vng.com.sdk.internal.core.PassManager;
import vng.com.sdk.internal.core.ServerConfigManager;
import vng.com.sdk.internal.core.analytic.AdRevenueTracking;
import vng.com.sdk.internal.core.analytic.AnalyticEvent;
import vng.com.sdk.internal.core.analytic.AppsFlyerTracking;
import vng.com.sdk.internal.core.analytic.CleverTapTracker;
import vng.com.sdk.internal.core.analytic.CompositeAnalytics;
import vng.com.sdk.internal.core.analytic.FirebaseTracker;
import vng.com.sdk.internal.core.analytic.GgAnalyticsTracker;
import vng.com.sdk.internal.core.analytic.RemoteTracker;
import vng.com.sdk.internal.core.analytic.ThinkingDataTracker;
import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.IronSourceInfo;
import vng.com.sdk.internal.core.data.models.SdkSession;
import vng.com.sdk.internal.core.data.repositories.BootRepositoryImpl;
import vng.com.sdk.internal.core.data.repositories.IpInfoFetcherImpl;
import vng.com.sdk.internal.core.data.repositories.StringFetcherImpl;
import vng.com.sdk.internal.core.data.repositories.TrackingRepositoryImpl;
import vng.com.sdk.internal.core.di.modules.GameInfoModule;
import vng.com.sdk.internal.core.domain.usecases.TranslateUseCase;
import vng.com.sdk.internal.core.domain.usecases.SubmitTrackingUseCase;
import vng.com.sdk.internal.core.domain.usecases.LogoutUseCase;
import vng.com.sdk.internal.core.domain.usecases.ForgotPasswordUseCase;
import vng.com.sdk.internal.core.domain.usecases.GuestForgotPasswordUseCase;
import vng.com.sdk.internal.core.domain.usecases.IronSourceUseCase;
import vng.com.sdk.internal.core.domain.usecases.LoginFlowUseCase;
import vng.com.sdk.internal.core.domain.usecases.PopupLoginRequestUseCase;
import vng.com.sdk.internal.core.domain.usecases.LoginUseCase;
import vng.com.sdk.internal.core.domain.usecases.MetaAudienceNetworkUseCaseImpl;
import vng.com.sdk.internal.core.domain.usecases.PermissionUseCase;
import vng.com.sdk.internal.core.domain.usecases.LoginUseCase2;
import vng.com.sdk.internal.core.domain.usecases.AuthRequestUseCase;
import vng.com.sdk.internal.core.domain.usecases.RecoveryGuestUseCase;
import vng.com.sdk.internal.core.domain.usecases.PolicyTrackingUseCase;
import vng.com.sdk.internal.core.domain.usecases.OrderRequestUseCase;
import vng.com.sdk.internal.core.helper.AppHelper;
import vng.com.sdk.internal.core.helper.PassWorker;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.helper.locale.LocaleHelper;
import vng.com.sdk.internal.core.migration.base.MigrationBase;
import vng.com.sdk.internal.core.payment.PaymentManager;
import vng.com.sdk.internal.core.payment.PaymentProcessor;
import vng.com.sdk.internal.core.payment.PaymentService;
import vng.com.sdk.internal.core.payment.models.PaymentSettings;
import vng.com.sdk.internal.core.social.AppleSocialProvider;
import vng.com.sdk.internal.core.social.EmailSocialProvider;
import vng.com.sdk.internal.core.social.FacebookSocialLogin;
import vng.com.sdk.internal.core.social.GoogleSocialLogin;
import vng.com.sdk.internal.core.social.GuestSocialLogin;
import vng.com.sdk.internal.PhoneSocialLogin;
import vng.com.sdk.internal.core.social.ZaloSocialLogin;
import vng.com.sdk.internal.core.social.ZingIdSocial;
import vng.com.sdk.internal.core.social.interfaces.DefaultSocialLogin;
import vng.com.sdk.internal.core.socket.SocketManager;
import vng.com.sdk.internal.core.ui.activities.main.MainActivity;
import vng.com.sdk.internal.core.ui.activities.main.MainViewModel;
import vng.com.sdk.internal.core.ui.dialogs.policy13.PolicyDialog;
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyFragment;
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyViewModel;
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword.EmailForgotPasswordFragment;
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword.EmailForgotPasswordViewModel;
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword.GuestForgotPasswordFragment;
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword.GuestForgotPasswordViewModel;
import vng.com.sdk.internal.core.ui.fragments.login.apple.AppleLoginFragment;
import vng.com.sdk.internal.core.ui.fragments.login.email.EmailLoginFragment;
import vng.com.sdk.internal.core.ui.fragments.login.email.EmailLoginViewModel;
import vng.com.sdk.internal.core.ui.fragments.login.guest.GuestLoginFragment;
import vng.com.sdk.internal.core.ui.fragments.login.guest.GuestLoginViewModel;
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment;
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginMainViewModel;
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginOptionsFragment;
import vng.com.sdk.internal.core.ui.fragments.login.support.SupportLoginFragment;
import vng.com.sdk.internal.core.ui.fragments.login.zing.ZingLoginFragment;
import vng.com.sdk.internal.core.ui.fragments.login.zing.ZingLoginViewModel;
import vng.com.sdk.internal.core.ui.fragments.manageAccount.ManageAccountFragment;
import vng.com.sdk.internal.core.ui.fragments.payment.PaymentFragment;
import vng.com.sdk.internal.core.ui.fragments.payment.PaymentViewModel;
import vng.com.sdk.internal.core.ui.fragments.permission.PermissionFragment;
import vng.com.sdk.internal.core.ui.fragments.permission.PermissionViewModel;
import vng.com.sdk.internal.core.ui.fragments.profile.ProfileFragment;
import vng.com.sdk.internal.core.ui.fragments.protectGuest.ProtectGuestFragment;
import vng.com.sdk.internal.core.ui.fragments.protectGuest.ProtectGuestViewModel;
import vng.com.sdk.internal.core.ui.fragments.recoveryGuest.RecoveryGuestFragment;
import vng.com.sdk.internal.core.ui.fragments.recoveryGuest.RecoveryGuestViewModel;
import vng.com.sdk.internal.core.ui.fragments.register.emailRegister.EmailRegisterFragment;
import vng.com.sdk.internal.core.ui.fragments.register.emailRegister.EmailRegisterViewModel;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.EmailSecureAccountFragment;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.ZingSecureAccountViewModel;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountFragment;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.ZingSecureAccountFragment;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountTwoViewModel;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountViewModel;
import vng.com.sdk.internal.core.ui.fragments.social.SocialFragment;
import vng.com.sdk.internal.core.ui.fragments.social.SocialViewModel;
import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountFragment;
import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountViewModel;
import vng.com.sdk.internal.core.ui.fragments.updateUser.UpdateUserFragment;
import vng.com.sdk.internal.core.ui.fragments.updateUser.UpdateUserViewModel;
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewDetailFragment;
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewFragment;

/**
 * One DaggerAppComponent owns one copy of each DoubleCheck-wrapped object. Objects are shared
 * across the app only while the app keeps a single instance. Another builder().build() call yields
 * a separate graph with its own SharedPreferences, config stores, HttpClient, trackers and
 * managers.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept after construction because injectAppHelper in UseCaseComponentImpl calls
   * UseCaseModulePermissionUseCaseFactory.provide(useCaseModule) at injection time. Most other
   * modules are only read inside initialize() and are not stored.
   */
  private final UseCaseModule useCaseModule;

  /**
   * Kept because bootApi(), ipInfoApi() and every injector in RepositoryComponentImpl call
   * ExecutorModule factories' provide() at injection time. The values they return are not stored
   * in any provider field of this class.
   */
  private final ExecutorModule executorModule;

  /**
   * Wraps the Context given to the builder. Its readers are applicationContextProvider,
   * activityProviderProvider, ironSourceUseCaseProvider and metaAudienceNetworkUseCaseProvider;
   * other nodes take the derived applicationContextProvider.
   */
  private Provider<Context> contextProvider;

  /**
   * The scoped Context that PreferencesModule derives from contextProvider. It is shared by
   * SharedPreferences, PreferenceStore, the HttpClient, the config stores, GameInfo, several
   * trackers, PassManager and SocketManager.
   */
  private Provider<Context> applicationContextProvider;

  /**
   * Scoped preferences name. It feeds SharedPreferences, PreferenceStore and HttpClientFactory, so
   * these three are built with the same name.
   */
  private Provider<String> preferencesNameProvider;

  /**
   * Scoped flag from PreferencesModule. SharedPreferences, PreferenceStore and
   * LegacyUserInfoMigration receive it.
   */
  private Provider<Boolean> preferencesFlagProvider;

  /**
   * Its only reader is PreferenceStoreFactory.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Scoped PreferenceStore. It is read by LegacyUserInfoMigration, lazily by PassManager, and
   * directly by PermissionFragment.
   */
  private Provider<PreferenceStore> preferenceStoreProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() asks SecurityModule again. Its only reader is
   * HttpClientFactory, which sits inside the scoped cryptoKeyManagerProvider.
   */
  private Provider<String> keysetNameProvider;

  /**
   * Unscoped like keysetNameProvider, and also read only by HttpClientFactory.
   */
  private Provider<String> keyAliasProvider;

  /**
   * Scoped HttpClient, built from SecurityModule, the application context, keyset name, key alias
   * and preferences name. ApiServiceFactory is its only reader in this class.
   */
  private Provider<HttpClient> cryptoKeyManagerProvider;

  /**
   * Built from cryptoKeyManagerProvider. Building any config store therefore depends on this
   * ApiService, and that depends on the HttpClient above.
   */
  private Provider<ApiService> storeCipherProvider;

  /**
   * Scoped store for UserConfig, the most widely read node here. It reaches the session, store
   * manager, use cases, social logins, view models, PassManager and crash reporting.
   */
  private Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider;

  /**
   * Scoped store for GameConfig. Besides many use cases and view models, it drives bootApi() and
   * ipInfoApi(), LocaleHelper and GameInfo construction.
   */
  private Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider;

  /**
   * Read by LegacyUserInfoMigration, MigrationBase and ZaloSocialLogin, and by no other node in
   * this class.
   */
  private Provider<SecureDataStoreSerializer<ZaloConfig>> zaloConfigStoreProvider;

  /**
   * Read by LegacyUserInfoMigration, the tracking policy use case, RemoteTracker and
   * MigrationBase.
   */
  private Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigStoreProvider;

  /**
   * Read by LegacyUserInfoMigration, PaymentSettings and MigrationBase.
   */
  private Provider<SecureDataStoreSerializer<PaymentConfig>> paymentConfigStoreProvider;

  /**
   * Not scoped, but its only reader is the scoped MigrateUserManager. The migration object is
   * therefore requested when that manager is first built.
   */
  private Provider<LegacyUserInfoMigration> legacyUserInfoMigrationProvider;

  /**
   * Scoped. AppHelper receives it when built, and PassManager receives it as a Lazy.
   */
  private Provider<MigrateUserManager> migrateUserManagerProvider;

  /**
   * Unscoped, so each get() returns whatever UseCaseModule's factory provides then.
   * AppHelperFactory and PermissionViewModelFactory read it; injectAppHelper bypasses this field.
   */
  private Provider<PermissionUseCase> permissionUseCaseProvider;

  /**
   * Scoped AppHelper shared by the post-login use case, CrashReportHandler, PassManager and
   * LoginMainViewModel.
   */
  private Provider<AppHelper> appHelperProvider;

  /**
   * Scoped DispatcherProvider from AnalyticsModule. Almost every use case receives it through
   * BaseUseCaseMembersInjector.injectLoginSession. It also goes to the activity provider, every
   * social login, MainActivity and LoginMainViewModel.
   */
  private Provider<DispatcherProvider> dispatcherProviderProvider;

  /**
   * Scoped ActivityProvider built from the raw contextProvider and the dispatcher. It is shared by
   * LocaleHelper, BootUseCase, GgAnalyticsTracker and all social logins.
   */
  private Provider<ActivityProvider> activityProviderProvider;

  /**
   * Scoped LocaleHelper built from the game config store and the activity provider. GameInfo,
   * PassManager, MainActivity and LoginMainViewModel read it.
   */
  private Provider<LocaleHelper> localeHelperProvider;

  /**
   * Scoped asset file name from GameInfoModule. GameInfo is its only reader.
   */
  private Provider<String> assetFileNameProvider;

  /**
   * Scoped GameInfo. It needs the application context, game config store, LocaleHelper and asset
   * file name. It is read by nearly every tracker, payment node, use case factory and view model,
   * and is the source of gameId and gameName.
   */
  private Provider<GameInfo> gameInfoProvider;

  /**
   * Read by PassManager only, as a Lazy.
   */
  private Provider<SdkSession> sdkSessionProvider;

  /**
   * Built from the game and user config stores. Like sdkSessionProvider, it is read only by
   * PassManager as a Lazy.
   */
  private Provider<StoreManager> storeManagerProvider;

  /**
   * Unscoped repository from RepositoryModule. Its only reader is BootUseCase.
   */
  private Provider<BootRepository> bootRepositoryProvider;

  /**
   * Scoped, so PassManager and LoginMainViewModel share one BootUseCase even though the repository
   * provider under it is not scoped.
   */
  private Provider<BootUseCase> bootUseCaseProvider;

  /**
   * Unscoped fetcher from RepositoryModule, read only by IpInfoUseCase.
   */
  private Provider<IpInfoFetcher> ipInfoFetcherProvider;

  /**
   * Scoped use case shared by PassManager and LoginMainViewModel.
   */
  private Provider<IpInfoUseCase> ipInfoUseCaseProvider;

  /**
   * Unscoped repository. Its only reader is the TrackingUseCase factory at the next field.
   */
  private Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Unscoped TrackingUseCase built from the account repository. It is read only by the
   * SendLogUseCase factory behind postLoginUseCaseProvider.
   */
  private Provider<TrackingUseCase> accountUseCaseProvider;

  /**
   * Unscoped repository, read only by RepositoryFactory for userInfoUseCaseProvider.
   */
  private Provider<UserInfoRepository> userInfoRepositoryProvider;

  /**
   * Unscoped. It feeds both postLoginUseCaseProvider and MainViewModel.
   */
  private Provider<MultiRepositoryCheckUseCase> userInfoUseCaseProvider;

  /**
   * Unscoped SendLogUseCase. None of the three providers in its chain (this one,
   * accountUseCaseProvider, userInfoUseCaseProvider) is wrapped in DoubleCheck. Its readers are
   * PassManager (lazily), LoginMainViewModel, ZingLogin and EmailLogin view models.
   */
  private Provider<SendLogUseCase> postLoginUseCaseProvider;

  /**
   * Unscoped repository, read only by the tracking policy use case factory.
   */
  private Provider<TrackingRepository> trackingRepositoryProvider;

  /**
   * Unscoped BootInfoUseCase2 pairing the tracking repository with the tracking config store.
   * PassManager holds it as a Lazy, and LoginMainViewModel also receives it.
   */
  private Provider<BootInfoUseCase2> trackingUseCaseProvider;

  /**
   * Scoped handler from HandlerModule. Its only reader is CrashReportHandler.
   */
  private Provider<Thread.UncaughtExceptionHandler> uncaughtExceptionHandlerProvider;

  /**
   * Scoped handler built from the uncaught-exception handler and AppHelper. PassManager holds it
   * lazily.
   */
  private Provider<CrashReportHandler> crashReportHandlerProvider;

  /**
   * Scoped tracker from the application context and GameInfo. It is one of the eight trackers
   * passed to CompositeAnalytics.
   */
  private Provider<AppsFlyerTracking> appsFlyerTrackingProvider;

  /**
   * Declared as Provider<Object>, so nothing here fixes the client's type. Its only reader is
   * AnalyticEventFactory.
   */
  private Provider<Object> analyticEventClientProvider;

  /**
   * Scoped tracker combining the analytic event client with GameInfo.
   */
  private Provider<AnalyticEvent> analyticEventProvider;

  /**
   * Another Object-typed client. FirebaseTrackerFactory is its only reader.
   */
  private Provider<Object> firebaseClientProvider;

  /**
   * Scoped tracker built from the Firebase client and GameInfo.
   */
  private Provider<FirebaseTracker> firebaseTrackerProvider;

  /**
   * Scoped tracker built from the activity provider rather than a Context, plus GameInfo.
   */
  private Provider<GgAnalyticsTracker> ggAnalyticsTrackerProvider;

  /**
   * Unscoped fetcher from RepositoryModule. Its only reader is the StringToListUseCase factory.
   */
  private Provider<StringFetcher> stringFetcherProvider;

  /**
   * Scoped use case whose only reader is RemoteTracker.
   */
  private Provider<StringToListUseCase> stringToListUseCaseProvider;

  /**
   * Scoped tracker built from GameInfo, the string-to-list use case and the tracking config store.
   */
  private Provider<RemoteTracker> remoteTrackerProvider;

  /**
   * Scoped tracker from the application context and GameInfo.
   */
  private Provider<AdRevenueTracking> adRevenueTrackingProvider;

  /**
   * Object-typed client. It is read by CleverTapTrackerFactory and also handed straight to
   * PassManager as a Lazy.
   */
  private Provider<Object> cleverTapClientProvider;

  /**
   * Scoped tracker built from the CleverTap client and GameInfo.
   */
  private Provider<CleverTapTracker> cleverTapTrackerProvider;

  /**
   * Scoped tracker that needs only GameInfo.
   */
  private Provider<ThinkingDataTracker> thinkingDataTrackerProvider;

  /**
   * Scoped aggregate given all eight tracker providers above plus GameInfo. PassManager is its
   * only reader, through a Lazy.
   */
  private Provider<CompositeAnalytics> compositeAnalyticsProvider;

  /**
   * Scoped settings built from the payment config store. BillingGateway, PaymentService,
   * PaymentProcessor and PaymentManager all receive this one instance.
   */
  private Provider<PaymentSettings> paymentSettingsProvider;

  /**
   * Scoped gateway from PaymentModule and the payment settings. PaymentManager is its only reader.
   */
  private Provider<BillingGateway> billingGatewayProvider;

  /**
   * Scoped core PaymentService from PaymentModule. It is a separate value from the one that
   * injectPaymentRepositoryImpl obtains from ExecutorModulePaymentServiceFactory.
   */
  private Provider<PaymentService> paymentServiceProvider;

  /**
   * Unscoped repository. It is passed to three use case factories, and each asks for it on its
   * own.
   */
  private Provider<PaymentRepository> paymentRepositoryProvider;

  /**
   * Unscoped RepositoryUseCase2 built from the payment repository and passed to PaymentProcessor.
   */
  private Provider<RepositoryUseCase2> purchaseUseCaseProvider;

  /**
   * Unscoped BaseUseCase from the same repository provider, also passed to PaymentProcessor.
   */
  private Provider<BaseUseCase> verifyPurchaseUseCaseProvider;

  /**
   * Unscoped StringUseCase from the same repository provider, completing PaymentProcessor's three
   * use cases.
   */
  private Provider<StringUseCase> queryProductsUseCaseProvider;

  /**
   * Unscoped processor. PaymentManager is its only reader.
   */
  private Provider<PaymentProcessor> paymentProcessorProvider;

  /**
   * Unscoped PaymentManager. PassManager keeps the first instance its Lazy creates, while
   * PaymentViewModel's factory receives this provider directly.
   */
  private Provider<PaymentManager> paymentManagerProvider;

  /**
   * Read by PassManager (lazily), LoginMainViewModel and SocialViewModel, so all three reach the
   * same scoped SocialManager.
   */
  private Provider<SocialManager> socialManagerProvider;

  /**
   * Unscoped repository shared by the fetch and save use case factories.
   */
  private Provider<ServerConfigRepository> serverConfigRepositoryProvider;

  /**
   * Unscoped ConfigTimeUseCase built from the server config repository.
   */
  private Provider<ConfigTimeUseCase> fetchServerConfigUseCaseProvider;

  /**
   * Unscoped RepositoryUseCase built from the same server config repository provider.
   */
  private Provider<RepositoryUseCase> saveServerConfigUseCaseProvider;

  /**
   * Unscoped manager combining fetch, save and GameInfo. PassManager is its only reader, through a
   * Lazy.
   */
  private Provider<ServerConfigManager> serverConfigManagerProvider;

  /**
   * From here to verifyCodeUseCaseProvider, each repository provider is read by exactly one use
   * case provider. The use cases are then read by fragment view model factories. Only the
   * IronSource chain and metaAudienceNetworkUseCaseProvider in this range are scoped.
   */
  private Provider<LoginStatusRepository> loginStatusRepositoryProvider;

  /**
   * Unscoped PopupLoginUseCase2, read only by LoginMainViewModelFactory.
   */
  private Provider<PopupLoginUseCase2> loginStatusUseCaseProvider;

  /**
   * Unscoped repository whose only reader is the LoginUseCase factory.
   */
  private Provider<LoginRepository> loginRepositoryProvider;

  /**
   * Unscoped LoginUseCase. It is read by the LoginMain, ZingLogin, EmailLogin, EmailRegister and
   * GuestLogin view model factories, and each may obtain its own instance.
   */
  private Provider<LoginUseCase> loginUseCaseProvider;

  /**
   * Unscoped repository, read only by ProvideUserInfoUseCaseFactory.
   */
  private Provider<LoginPolicyRepository> loginPolicyRepositoryProvider;

  /**
   * Unscoped BaseRepositoryUseCase2 built from the login policy repository. LoginMainViewModel is
   * its only reader.
   */
  private Provider<BaseRepositoryUseCase2> loginPolicyUseCaseProvider;

  /**
   * Unscoped repository, read only by RepositoryUseCase3Factory.
   */
  private Provider<ProtectGuestRepository> protectGuestRepositoryProvider;

  /**
   * Unscoped RepositoryUseCase3, read only by the ProtectGuest view model factory.
   */
  private Provider<RepositoryUseCase3> protectGuestUseCaseProvider;

  /**
   * Unscoped repository, read only by the ForgotPasswordUseCase factory.
   */
  private Provider<ForgotPasswordRepository> forgotPasswordRepositoryProvider;

  /**
   * Unscoped use case, read only by EmailForgotPasswordViewModelFactory.
   */
  private Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider;

  /**
   * Unscoped repository, read only by ProvideBaseRepositoriesUseCaseBFactory.
   */
  private Provider<UpdateUserRepository> updateUserRepositoryProvider;

  /**
   * Unscoped BaseRepositoriesUseCaseB, read only by UpdateUserViewModelFactory.
   */
  private Provider<BaseRepositoriesUseCaseB> updateUserUseCaseProvider;

  /**
   * Unscoped repository, read only by EventButtonUseCaseFactory.
   */
  private Provider<AutoLoginRepository> autoLoginRepositoryProvider;

  /**
   * Unscoped EventButtonUseCase, one of EmptyViewModel's eight inputs.
   */
  private Provider<EventButtonUseCase> autoLoginUseCaseProvider;

  /**
   * Unscoped repository, read only by ProvideMultiRepositoryStringUseCaseFactory.
   */
  private Provider<AccountListRepository> accountListRepositoryProvider;

  /**
   * Unscoped MultiRepositoryStringUseCase, also passed only to EmptyViewModelFactory.
   */
  private Provider<MultiRepositoryStringUseCase> accountListUseCaseProvider;

  /**
   * Unscoped AiHelpUseCase built by GameInfoHolderFactory from GameInfo alone.
   * EmptyViewModelFactory is its only reader.
   */
  private Provider<AiHelpUseCase> gameInfoUseCaseProvider;

  /**
   * Scoped key from IronSourceModule. Its only reader is the IronSourceInfo factory.
   */
  private Provider<String> ironSourceAppKeyProvider;

  /**
   * Scoped info built from IronSourceModule and the app key.
   */
  private Provider<IronSourceInfo> ironSourceInfoProvider;

  /**
   * Scoped IronSourceUseCase from the raw contextProvider, GameInfo, the IronSource info and the
   * user config store. EmptyViewModelFactory is its only reader.
   */
  private Provider<IronSourceUseCase> ironSourceUseCaseProvider;

  /**
   * Scoped AbstractParamUseCase built from the raw contextProvider, also passed only to
   * EmptyViewModelFactory.
   */
  private Provider<AbstractParamUseCase> metaAudienceNetworkUseCaseProvider;

  /**
   * Unscoped repository, read only by the RecoveryGuestUseCase factory.
   */
  private Provider<RecoveryGuestRepository> recoveryGuestRepositoryProvider;

  /**
   * Unscoped use case, read only by RecoveryGuestFragmentFactory.
   */
  private Provider<RecoveryGuestUseCase> recoveryGuestUseCaseProvider;

  /**
   * Unscoped repository, read only by UseCaseFactory.
   */
  private Provider<GuestForgotPasswordRepository> guestForgotPasswordRepositoryProvider;

  /**
   * Unscoped BaseForgotPasswordUseCase, read only by GuestForgotPasswordViewModelFactory.
   */
  private Provider<BaseForgotPasswordUseCase> guestForgotPasswordUseCaseProvider;

  /**
   * Unscoped repository, read only by the SecureAccountUseCase factory.
   */
  private Provider<SecureAccountRepository> secureAccountRepositoryProvider;

  /**
   * Unscoped use case read by two view model factories, SecureAccountFragmentFactory2 and
   * SecureAccountPresenterFactory.
   */
  private Provider<SecureAccountUseCase> secureAccountUseCaseProvider;

  /**
   * Unscoped repository, read only by SecureInfoUseCaseFactory.
   */
  private Provider<SecureInfoRepository> secureInfoRepositoryProvider;

  /**
   * Unscoped use case, read only by SecureAccountVerifyViewModelFactory.
   */
  private Provider<SecureInfoUseCase> secureInfoUseCaseProvider;

  /**
   * Unscoped repository, read only by MultiRepositoryMapUseCaseFactory.
   */
  private Provider<VerifyCodeRepository> verifyCodeRepositoryProvider;

  /**
   * Unscoped MultiRepositoryMapUseCase, also read only by SecureAccountVerifyViewModelFactory.
   */
  private Provider<MultiRepositoryMapUseCase> verifyCodeUseCaseProvider;

  /**
   * Scoped string derived from GameInfo. Both crash-reporting injectors read it.
   */
  private Provider<String> gameIdProvider;

  /**
   * Scoped string derived from GameInfo. Only the PassFirebaseCrashlytics injector reads it.
   */
  private Provider<String> gameNameProvider;

  /**
   * Assigned in initialize2. Besides its own map entry, it backs the DefaultSocialLogin entry
   * through SocialModuleDefaultSocialLoginFactory.
   */
  private Provider<GoogleSocialLogin> googleSocialLoginProvider;

  /**
   * Scoped login built from the dispatcher, activity provider and user config store. The other
   * social login fields up to facebookSocialLoginProvider use the same three inputs, except
   * ZaloSocialLogin.
   */
  private Provider<PhoneSocialLogin> phoneSocialLoginProvider;

  private Provider<AppleSocialProvider> appleSocialProviderProvider;

  private Provider<EmailSocialProvider> emailSocialProviderProvider;

  private Provider<GuestSocialLogin> guestSocialLoginProvider;

  private Provider<InstagramSocial> instagramSocialProvider;

  private Provider<GgidSocialHelper> ggidSocialHelperProvider;

  private Provider<ZingIdSocial> zingIdSocialProvider;

  /**
   * Even this provider gets its own scoped instance and its own map entry in socialProviderMap().
   */
  private Provider<UnsupportedSocialProvider> unsupportedSocialProviderProvider;

  /**
   * The only social login that also takes the Zalo config store.
   */
  private Provider<ZaloSocialLogin> zaloSocialLoginProvider;

  private Provider<FacebookSocialLogin> facebookSocialLoginProvider;

  /**
   * Private, so the only way in is AppComponentBuilder.build(), which always passes thirteen new
   * modules and a non-null Context.
   */
  private DaggerAppComponent(
      PreferencesModule preferencesModuleParam,
      GameInfoModule gameInfoModuleParam,
      PaymentModule paymentModuleParam,
      HandlerModule handlerModuleParam,
      ExecutorModule executorModuleParam,
      UseCaseModule useCaseModuleParam,
      RepositoryModule repositoryModuleParam,
      ProviderModule providerModuleParam,
      LoggingModule loggingModuleParam,
      IronSourceModule ironSourceModuleParam,
      AnalyticsModule analyticsModuleParam,
      ConfigModule configModuleParam,
      SecurityModule securityModuleParam,
      Context contextParam) {

    // Stored before either initialize method runs. These two modules are the ones read after
    // construction.
    this.useCaseModule = useCaseModuleParam;
    this.executorModule = executorModuleParam;
    // Must run first, because initialize2 and SocialComponentImpl read fields that this call
    // assigns.
    initialize(
        preferencesModuleParam,
        gameInfoModuleParam,
        paymentModuleParam,
        handlerModuleParam,
        executorModuleParam,
        useCaseModuleParam,
        repositoryModuleParam,
        providerModuleParam,
        loggingModuleParam,
        ironSourceModuleParam,
        analyticsModuleParam,
        configModuleParam,
        securityModuleParam,
        contextParam);
    // Reads dispatcherProviderProvider, activityProviderProvider, userConfigStoreProvider and
    // zaloConfigStoreProvider. Calling it before initialize would hand the social login factories
    // null fields.
    initialize2(
        preferencesModuleParam,
        gameInfoModuleParam,
        paymentModuleParam,
        handlerModuleParam,
        executorModuleParam,
        useCaseModuleParam,
        repositoryModuleParam,
        providerModuleParam,
        loggingModuleParam,
        ironSourceModuleParam,
        analyticsModuleParam,
        configModuleParam,
        securityModuleParam,
        contextParam);
  }

  /**
   * Assigns providers in dependency order. Each field passed to a factory is assigned on an
   * earlier line, because an unassigned field is still null and create() keeps the provider object
   * it is given. Wrapping a factory in DoubleCheck.provider makes it scoped: the first get()
   * creates the value and later calls return it. Unwrapped factories run again on each get().
   */
  private void initialize(
      PreferencesModule preferencesModuleParam,
      GameInfoModule gameInfoModuleParam,
      PaymentModule paymentModuleParam,
      HandlerModule handlerModuleParam,
      ExecutorModule executorModuleParam,
      UseCaseModule useCaseModuleParam,
      RepositoryModule repositoryModuleParam,
      ProviderModule providerModuleParam,
      LoggingModule loggingModuleParam,
      IronSourceModule ironSourceModuleParam,
      AnalyticsModule analyticsModuleParam,
      ConfigModule configModuleParam,
      SecurityModule securityModuleParam,
      Context contextParam) {
    // InstanceFactory turns the already-created Context into a Provider, so get() returns that
    // same object on every call.
    this.contextProvider = InstanceFactory.create(contextParam);
    // The only reader of contextProvider among the preference nodes. Everything below that needs a
    // Context for storage uses this derived one.
    this.applicationContextProvider = DoubleCheck.provider(PreferencesModuleContextFactory.create(preferencesModuleParam, contextProvider));
    this.preferencesNameProvider = DoubleCheck.provider(PreferencesModuleNameFactory.create(preferencesModuleParam));
    this.preferencesFlagProvider = DoubleCheck.provider(PreferencesModuleFlagFactory.create(preferencesModuleParam));
    // Needs the application context, name and flag, so those three must be assigned on earlier
    // lines.
    this.sharedPreferencesProvider = DoubleCheck.provider(PreferencesModuleSharedPreferencesFactory.create(preferencesModuleParam, applicationContextProvider, preferencesNameProvider, preferencesFlagProvider));
    // Receives the SharedPreferences as well as the name and flag they were built from.
    this.preferenceStoreProvider = DoubleCheck.provider(PreferenceStoreFactory.create(applicationContextProvider, preferencesNameProvider, sharedPreferencesProvider, preferencesFlagProvider));
    // Not wrapped in DoubleCheck. This and the key alias are plain factories read only by
    // HttpClientFactory.
    this.keysetNameProvider = SecurityModuleKeysetNameFactory.create(securityModuleParam);
    this.keyAliasProvider = SecurityModuleKeyAliasFactory.create(securityModuleParam);
    // Combines security settings with preferences, passing preferencesNameProvider alongside the
    // keyset name and key alias.
    this.cryptoKeyManagerProvider = DoubleCheck.provider(HttpClientFactory.create(securityModuleParam, applicationContextProvider, keysetNameProvider, keyAliasProvider, preferencesNameProvider));
    // ApiServiceFactory takes only the security module and the HttpClient provider. The config
    // stores below depend on it.
    this.storeCipherProvider = DoubleCheck.provider(ApiServiceFactory.create(securityModuleParam, cryptoKeyManagerProvider));
    // All five config stores share the single scoped ApiService. Each store is itself scoped, so
    // there is one store per config type in the process.
    this.userConfigStoreProvider = DoubleCheck.provider(UserConfigStoreFactory.create(configModuleParam, applicationContextProvider, storeCipherProvider));
    this.gameConfigStoreProvider = DoubleCheck.provider(HelperFactory3.create(configModuleParam, applicationContextProvider, storeCipherProvider));
    this.zaloConfigStoreProvider = DoubleCheck.provider(HelperFactory.create(configModuleParam, applicationContextProvider, storeCipherProvider));
    this.trackingConfigStoreProvider = DoubleCheck.provider(TrackingConfigStoreFactory.create(configModuleParam, applicationContextProvider, storeCipherProvider));
    this.paymentConfigStoreProvider = DoubleCheck.provider(PaymentConfigStoreFactory.create(configModuleParam, applicationContextProvider, storeCipherProvider));
    // Receives all five config store providers, so it must come after the last of them is
    // assigned.
    this.legacyUserInfoMigrationProvider = LegacyUserInfoMigrationFactory.create(preferenceStoreProvider, applicationContextProvider, preferencesFlagProvider, userConfigStoreProvider, gameConfigStoreProvider, zaloConfigStoreProvider, trackingConfigStoreProvider, paymentConfigStoreProvider);
    // Scoped wrapper around the unscoped migration provider.
    this.migrateUserManagerProvider = DoubleCheck.provider(MigrateUserManagerFactory.create(legacyUserInfoMigrationProvider));
    // Unscoped. The same factory class is also used, through its static provide(), in
    // injectAppHelper.
    this.permissionUseCaseProvider = UseCaseModulePermissionUseCaseFactory.create(useCaseModuleParam);
    // Scoped AppHelper needing the migrate-user manager and the permission use case, both assigned
    // just above.
    this.appHelperProvider = DoubleCheck.provider(AppHelperFactory.create(applicationContextProvider, migrateUserManagerProvider, permissionUseCaseProvider));
    this.dispatcherProviderProvider = DoubleCheck.provider(AnalyticsModuleDispatcherProviderFactory.create(analyticsModuleParam));
    // LoggingModule receives the raw contextProvider here, not applicationContextProvider,
    // together with the dispatcher.
    this.activityProviderProvider = DoubleCheck.provider(LoggingModuleActivityProviderFactory.create(loggingModuleParam, contextProvider, dispatcherProviderProvider));
    this.localeHelperProvider = DoubleCheck.provider(LocaleHelperFactory.create(gameConfigStoreProvider, activityProviderProvider));
    this.assetFileNameProvider = DoubleCheck.provider(GameInfoModuleAssetFileNameFactory.create(gameInfoModuleParam));
    // Needs the locale helper and asset name from the two lines above, plus the game config store
    // and the application context.
    this.gameInfoProvider = DoubleCheck.provider(GameInfoModuleGameInfoFactory.create(gameInfoModuleParam, applicationContextProvider, gameConfigStoreProvider, localeHelperProvider, assetFileNameProvider));
    // SdkSession is built from GameInfo and the user config store, so it comes after GameInfo.
    this.sdkSessionProvider = DoubleCheck.provider(SdkSessionFactory.create(gameInfoProvider, userConfigStoreProvider));
    // StoreManager takes the two main config stores only.
    this.storeManagerProvider = DoubleCheck.provider(StoreManagerFactory.create(gameConfigStoreProvider, userConfigStoreProvider));
    this.bootRepositoryProvider = RepositoryModuleBootRepositoryFactory.create(repositoryModuleParam);
    // Scoped BootUseCase combining the boot repository, game config store, GameInfo and activity
    // provider.
    this.bootUseCaseProvider = DoubleCheck.provider(UseCaseModuleBootUseCaseFactory.create(useCaseModuleParam, bootRepositoryProvider, gameConfigStoreProvider, gameInfoProvider, activityProviderProvider));
    this.ipInfoFetcherProvider = RepositoryModuleIpInfoFetcherFactory.create(repositoryModuleParam);
    // Scoped, unlike most use cases in this method. PassManager and LoginMainViewModel share one
    // instance.
    this.ipInfoUseCaseProvider = DoubleCheck.provider(UseCaseModuleIpInfoUseCaseFactory.create(useCaseModuleParam, ipInfoFetcherProvider));
    this.accountRepositoryProvider = RepositoryModuleAccountRepositoryFactory.create(repositoryModuleParam);
    // Unscoped. ProvideTrackingUseCaseFactory pairs the module with the account repository.
    this.accountUseCaseProvider = ProvideTrackingUseCaseFactory.create(useCaseModuleParam, accountRepositoryProvider);
    this.userInfoRepositoryProvider = RepositoryModuleUserInfoRepositoryFactory.create(repositoryModuleParam);
    // Unscoped. RepositoryFactory pairs the module with the user info repository.
    this.userInfoUseCaseProvider = RepositoryFactory.create(useCaseModuleParam, userInfoRepositoryProvider);
    // Takes six providers: GameInfo, both config stores, the two use cases above and AppHelper.
    // All six must be assigned before this line.
    this.postLoginUseCaseProvider = SendLogUseCaseFactory.create(useCaseModuleParam, gameInfoProvider, userConfigStoreProvider, accountUseCaseProvider, userInfoUseCaseProvider, appHelperProvider, gameConfigStoreProvider);
    this.trackingRepositoryProvider = RepositoryModuleTrackingRepositoryFactory.create(repositoryModuleParam);
    // Combines the tracking repository with the tracking config store.
    this.trackingUseCaseProvider = ProvideTrackingPolicyUseCaseFactory.create(useCaseModuleParam, trackingRepositoryProvider, trackingConfigStoreProvider);
    this.uncaughtExceptionHandlerProvider = DoubleCheck.provider(HandlerModuleExceptionHandlerFactory.create(handlerModuleParam));
    // Wraps the exception handler assigned on the line before, plus AppHelper.
    this.crashReportHandlerProvider = DoubleCheck.provider(CrashReportHandlerFactory.create(uncaughtExceptionHandlerProvider, appHelperProvider));
    this.appsFlyerTrackingProvider = DoubleCheck.provider(AppsFlyerTrackingFactory.create(applicationContextProvider, gameInfoProvider));
    // The analytics clients are created by AnalyticsModule from the application context. Each
    // tracker then pairs its client with GameInfo.
    this.analyticEventClientProvider = DoubleCheck.provider(AnalyticsModuleAnalyticEventClientFactory.create(analyticsModuleParam, applicationContextProvider));
    this.analyticEventProvider = DoubleCheck.provider(AnalyticEventFactory.create(analyticEventClientProvider, gameInfoProvider));
    this.firebaseClientProvider = DoubleCheck.provider(AnalyticsModuleFirebaseClientFactory.create(analyticsModuleParam, applicationContextProvider));
    this.firebaseTrackerProvider = DoubleCheck.provider(FirebaseTrackerFactory.create(firebaseClientProvider, gameInfoProvider));
    this.ggAnalyticsTrackerProvider = DoubleCheck.provider(GgAnalyticsTrackerFactory.create(activityProviderProvider, gameInfoProvider));
    this.stringFetcherProvider = RepositoryModuleStringFetcherFactory.create(repositoryModuleParam);
    this.stringToListUseCaseProvider = DoubleCheck.provider(UseCaseModuleStringToListUseCaseFactory.create(useCaseModuleParam, stringFetcherProvider));
    // Scoped RemoteTracker. It needs the scoped string-to-list use case from the line before and
    // the tracking config store.
    this.remoteTrackerProvider = DoubleCheck.provider(RemoteTrackerFactory.create(gameInfoProvider, stringToListUseCaseProvider, trackingConfigStoreProvider));
    this.adRevenueTrackingProvider = DoubleCheck.provider(AdRevenueTrackingFactory.create(applicationContextProvider, gameInfoProvider));
    this.cleverTapClientProvider = DoubleCheck.provider(AnalyticsModuleCleverTapClientFactory.create(analyticsModuleParam, applicationContextProvider));
    this.cleverTapTrackerProvider = DoubleCheck.provider(CleverTapTrackerFactory.create(cleverTapClientProvider, gameInfoProvider));
    this.thinkingDataTrackerProvider = DoubleCheck.provider(ThinkingDataTrackerFactory.create(gameInfoProvider));
    // The last tracker node. It takes all eight tracker providers assigned above plus GameInfo, so
    // it must stay after them.
    this.compositeAnalyticsProvider = DoubleCheck.provider(CompositeAnalyticsFactory.create(appsFlyerTrackingProvider, analyticEventProvider, firebaseTrackerProvider, ggAnalyticsTrackerProvider, remoteTrackerProvider, adRevenueTrackingProvider, cleverTapTrackerProvider, thinkingDataTrackerProvider, gameInfoProvider));
    // Every payment node below reads these scoped settings, so this line must precede them.
    this.paymentSettingsProvider = DoubleCheck.provider(PaymentSettingsFactory.create(paymentConfigStoreProvider));
    this.billingGatewayProvider = DoubleCheck.provider(PaymentModuleBillingGatewayFactory.create(paymentModuleParam, paymentSettingsProvider));
    this.paymentServiceProvider = DoubleCheck.provider(PaymentModulePaymentServiceFactory.create(paymentModuleParam, paymentSettingsProvider));
    this.paymentRepositoryProvider = RepositoryModulePaymentRepositoryFactory.create(repositoryModuleParam);
    // The three payment use cases on this and the next two lines each read the same unscoped
    // repository provider.
    this.purchaseUseCaseProvider = ProvideAuthRequestUseCaseFactory.create(useCaseModuleParam, paymentRepositoryProvider);
    this.verifyPurchaseUseCaseProvider = UseCaseModuleProvideBaseUseCaseFactory.create(useCaseModuleParam, paymentRepositoryProvider);
    this.queryProductsUseCaseProvider = StringUseCaseFactory.create(useCaseModuleParam, paymentRepositoryProvider);
    // Unscoped processor built from the settings, the three payment use cases and GameInfo.
    this.paymentProcessorProvider = PaymentProcessorFactory.create(paymentSettingsProvider, purchaseUseCaseProvider, verifyPurchaseUseCaseProvider, queryProductsUseCaseProvider, gameInfoProvider);
    // Unscoped manager combining the gateway, service, processor, GameInfo, settings and game
    // config store.
    this.paymentManagerProvider = PaymentManagerFactory.create(billingGatewayProvider, paymentServiceProvider, paymentProcessorProvider, gameInfoProvider, paymentSettingsProvider, gameConfigStoreProvider);
    // There is one SocialManager for the whole app. The SocialFactory2 inside it is injected
    // separately, through SocialComponentImpl.injectSocialManager.
    this.socialManagerProvider = DoubleCheck.provider(ProviderModuleSocialManagerFactory.create(providerModuleParam));
    this.serverConfigRepositoryProvider = RepositoryModuleServerConfigRepositoryFactory.create(repositoryModuleParam);
    // Fetch and save use cases share the unscoped server config repository provider.
    this.fetchServerConfigUseCaseProvider = ProvidesConfigTimeUseCaseFactory.create(useCaseModuleParam, serverConfigRepositoryProvider);
    this.saveServerConfigUseCaseProvider = RepositoryUseCaseFactory.create(useCaseModuleParam, serverConfigRepositoryProvider);
    // Unscoped manager; PassManager keeps the first instance its Lazy creates.
    this.serverConfigManagerProvider = ServerConfigManagerFactory.create(fetchServerConfigUseCaseProvider, saveServerConfigUseCaseProvider, gameInfoProvider);
    this.loginStatusRepositoryProvider = RepositoryModuleLoginStatusRepositoryFactory.create(repositoryModuleParam);
    this.loginStatusUseCaseProvider = PopupLoginUseCase2Factory.create(useCaseModuleParam, loginStatusRepositoryProvider);
    this.loginRepositoryProvider = RepositoryModuleLoginRepositoryFactory.create(repositoryModuleParam);
    this.loginUseCaseProvider = UseCaseModuleLoginUseCaseFactory.create(useCaseModuleParam, loginRepositoryProvider);
    this.loginPolicyRepositoryProvider = RepositoryModuleLoginPolicyRepositoryFactory.create(repositoryModuleParam);
    this.loginPolicyUseCaseProvider = ProvideUserInfoUseCaseFactory.create(useCaseModuleParam, loginPolicyRepositoryProvider);
    this.protectGuestRepositoryProvider = RepositoryModuleProtectGuestRepositoryFactory.create(repositoryModuleParam);
    this.protectGuestUseCaseProvider = RepositoryUseCase3Factory.create(useCaseModuleParam, protectGuestRepositoryProvider);
    this.forgotPasswordRepositoryProvider = RepositoryModuleForgotPasswordRepositoryFactory.create(repositoryModuleParam);
    this.forgotPasswordUseCaseProvider = UseCaseModuleForgotPasswordUseCaseFactory.create(useCaseModuleParam, forgotPasswordRepositoryProvider);
    this.updateUserRepositoryProvider = RepositoryModuleUpdateUserRepositoryFactory.create(repositoryModuleParam);
    this.updateUserUseCaseProvider = ProvideBaseRepositoriesUseCaseBFactory.create(useCaseModuleParam, updateUserRepositoryProvider);
    this.autoLoginRepositoryProvider = RepositoryModuleAutoLoginRepositoryFactory.create(repositoryModuleParam);
    this.autoLoginUseCaseProvider = EventButtonUseCaseFactory.create(useCaseModuleParam, autoLoginRepositoryProvider);
    this.accountListRepositoryProvider = RepositoryModuleAccountListRepositoryFactory.create(repositoryModuleParam);
    this.accountListUseCaseProvider = ProvideMultiRepositoryStringUseCaseFactory.create(useCaseModuleParam, accountListRepositoryProvider);
    // GameInfoHolderFactory takes GameInfo instead of a repository. This is the one use case in
    // this range without one.
    this.gameInfoUseCaseProvider = GameInfoHolderFactory.create(useCaseModuleParam, gameInfoProvider);
    this.ironSourceAppKeyProvider = DoubleCheck.provider(IronSourceModuleAppKeyFactory.create(ironSourceModuleParam));
    // Needs the app key from the line before.
    this.ironSourceInfoProvider = DoubleCheck.provider(IronSourceModuleInfoFactory.create(ironSourceModuleParam, ironSourceAppKeyProvider));
    // Scoped, built from the raw contextProvider, GameInfo, IronSource info and the user config
    // store.
    this.ironSourceUseCaseProvider = DoubleCheck.provider(UseCaseModuleIronSourceUseCaseFactory.create(useCaseModuleParam, contextProvider, gameInfoProvider, ironSourceInfoProvider, userConfigStoreProvider));
    // Scoped and built from the raw contextProvider only.
    this.metaAudienceNetworkUseCaseProvider = DoubleCheck.provider(MetaAudienceNetworkUseCaseFactory.create(useCaseModuleParam, contextProvider));
    this.recoveryGuestRepositoryProvider = RepositoryModuleRecoveryGuestRepositoryFactory.create(repositoryModuleParam);
    this.recoveryGuestUseCaseProvider = UseCaseModuleRecoveryGuestUseCaseFactory.create(useCaseModuleParam, recoveryGuestRepositoryProvider);
    this.guestForgotPasswordRepositoryProvider = RepositoryModuleGuestForgotPasswordRepositoryFactory.create(repositoryModuleParam);
    this.guestForgotPasswordUseCaseProvider = UseCaseFactory.create(useCaseModuleParam, guestForgotPasswordRepositoryProvider);
    this.secureAccountRepositoryProvider = RepositoryModuleSecureAccountRepositoryFactory.create(repositoryModuleParam);
    this.secureAccountUseCaseProvider = UseCaseModuleSecureAccountUseCaseFactory.create(useCaseModuleParam, secureAccountRepositoryProvider);
    this.secureInfoRepositoryProvider = RepositoryModuleSecureInfoRepositoryFactory.create(repositoryModuleParam);
    this.secureInfoUseCaseProvider = SecureInfoUseCaseFactory.create(useCaseModuleParam, secureInfoRepositoryProvider);
    this.verifyCodeRepositoryProvider = RepositoryModuleVerifyCodeRepositoryFactory.create(repositoryModuleParam);
    this.verifyCodeUseCaseProvider = MultiRepositoryMapUseCaseFactory.create(useCaseModuleParam, verifyCodeRepositoryProvider);
    // The game id and game name are both derived from GameInfo. Crash reporting needs them without
    // reading GameInfo itself.
    this.gameIdProvider = DoubleCheck.provider(GameInfoModuleGameIdFactory.create(gameInfoModuleParam, gameInfoProvider));
    this.gameNameProvider = DoubleCheck.provider(GameInfoModuleGameNameFactory.create(gameInfoModuleParam, gameInfoProvider));
  }

  /**
   * Assigns the eleven scoped social login providers. It ignores its parameters and reads only
   * fields that initialize assigned.
   */
  private void initialize2(
      PreferencesModule preferencesModuleParam,
      GameInfoModule gameInfoModuleParam,
      PaymentModule paymentModuleParam,
      HandlerModule handlerModuleParam,
      ExecutorModule executorModuleParam,
      UseCaseModule useCaseModuleParam,
      RepositoryModule repositoryModuleParam,
      ProviderModule providerModuleParam,
      LoggingModule loggingModuleParam,
      IronSourceModule ironSourceModuleParam,
      AnalyticsModule analyticsModuleParam,
      ConfigModule configModuleParam,
      SecurityModule securityModuleParam,
      Context contextParam) {
    // Like the other social logins, this one receives the dispatcher, activity provider and user
    // config store. Each is wrapped in DoubleCheck, so every SocialComponentImpl map shares one
    // instance per login type.
    this.googleSocialLoginProvider = DoubleCheck.provider(GoogleSocialLoginFactory.create(dispatcherProviderProvider, activityProviderProvider, userConfigStoreProvider));
    this.phoneSocialLoginProvider = DoubleCheck.provider(PhoneSocialLoginFactory.create(dispatcherProviderProvider, activityProviderProvider, userConfigStoreProvider));
    this.appleSocialProviderProvider = DoubleCheck.provider(AppleSocialProviderFactory.create(dispatcherProviderProvider, activityProviderProvider, userConfigStoreProvider));
    this.emailSocialProviderProvider = DoubleCheck.provider(EmailSocialProviderFactory.create(dispatcherProviderProvider, activityProviderProvider, userConfigStoreProvider));
    this.guestSocialLoginProvider = DoubleCheck.provider(GuestSocialLoginFactory.create(dispatcherProviderProvider, activityProviderProvider, userConfigStoreProvider));
    this.instagramSocialProvider = DoubleCheck.provider(InstagramSocialFactory.create(dispatcherProviderProvider, activityProviderProvider, userConfigStoreProvider));
    this.ggidSocialHelperProvider = DoubleCheck.provider(GgidSocialHelperFactory.create(dispatcherProviderProvider, activityProviderProvider, userConfigStoreProvider));
    this.zingIdSocialProvider = DoubleCheck.provider(ZingIdSocialFactory.create(dispatcherProviderProvider, activityProviderProvider, userConfigStoreProvider));
    this.unsupportedSocialProviderProvider = DoubleCheck.provider(UnsupportedSocialProviderFactory.create(dispatcherProviderProvider, activityProviderProvider, userConfigStoreProvider));
    // The Zalo config store is the extra input that sets this login apart from the others.
    this.zaloSocialLoginProvider = DoubleCheck.provider(ZaloSocialLoginFactory.create(dispatcherProviderProvider, activityProviderProvider, userConfigStoreProvider, zaloConfigStoreProvider));
    this.facebookSocialLoginProvider = DoubleCheck.provider(FacebookSocialLoginFactory.create(dispatcherProviderProvider, activityProviderProvider, userConfigStoreProvider));
  }

  /**
   * Static entry point. Each call returns a new builder, and its build() throws
   * IllegalStateException if context() was never called.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * This returns a new BootInfoLocalUseCase on every call, built from the game config store at that moment.
   * Each injected BootRepositoryImpl therefore gets its own API object.
   */
  private BootInfoLocalUseCase bootApi() {
    // gameConfigStoreProvider is scoped, so every call passes the same store. Only the value
    // returned by provide() differs per call.
    return ExecutorModuleBootApiFactory.provide(executorModule, gameConfigStoreProvider.get());
  }

  /**
   * This returns a new BaseIpInfoExecutor on every call, from the current game config store. It follows the
   * same rule as bootApi().
   */
  private BaseIpInfoExecutor ipInfoApi() {
    return ExecutorModuleIpInfoApiFactory.provide(executorModule, gameConfigStoreProvider.get());
  }

  @Override
  public WorkerComponent.Builder workerComponent() {
    // Each call gives a new builder, and each build() a new WorkerComponentImpl. Being an inner
    // class, it reads this component's scoped game config store.
    return new WorkerComponentBuilder();
  }

  @Override
  public UseCaseComponent.Builder useCaseComponent() {
    // Each UseCaseComponentImpl built from this holds no state of its own. It reads the dispatcher
    // and config stores of this component.
    return new UseCaseComponentBuilder();
  }

  @Override
  public SocketComponent.Builder socketComponent() {
    // The SocketComponentBuilder's build() creates a fresh SocketModule for every component.
    return new SocketComponentBuilder();
  }

  @Override
  public ActivityComponent.Builder activityComponent() {
    // The builder requires a FragmentActivity before build().
    return new ActivityComponentBuilder();
  }

  @Override
  public SocialComponent.Builder socialComponent() {
    // The builder requires a SocialType. The callback may be left unset.
    return new SocialComponentBuilder();
  }

  @Override
  public CrashlyticsComponent.Builder crashlyticsComponent() {
    // Crash-reporting injectors read gameId, gameName and the config stores from this component.
    return new CrashlyticsComponentBuilder();
  }

  @Override
  public MigrationComponent.Builder migrationComponent() {
    // Each MigrationComponentImpl fills MigrationBase from the five scoped config stores.
    return new MigrationComponentBuilder();
  }

  /**
   * Every field is injected as a DoubleCheck.lazy, so injecting PassManager builds nothing; each
   * Lazy creates or fetches its value on the first get() and then caches it. For scoped providers
   * that value is the shared instance. For the unscoped post-login use case, tracking use case,
   * PaymentManager and ServerConfigManager, the PassManager keeps the first instance its Lazy got.
   */
  private PassManager injectPassManager(PassManager instance) {
    PassManagerMembersInjector.injectContext(instance, DoubleCheck.lazy(applicationContextProvider));
    PassManagerMembersInjector.injectAppHelper(instance, DoubleCheck.lazy(appHelperProvider));
    PassManagerMembersInjector.injectSdkSession(instance, DoubleCheck.lazy(sdkSessionProvider));
    PassManagerMembersInjector.injectStoreManager(instance, DoubleCheck.lazy(storeManagerProvider));
    PassManagerMembersInjector.injectPreferenceStore(instance, DoubleCheck.lazy(preferenceStoreProvider));
    PassManagerMembersInjector.injectGameInfo(instance, DoubleCheck.lazy(gameInfoProvider));
    PassManagerMembersInjector.injectLocaleHelper(instance, DoubleCheck.lazy(localeHelperProvider));
    PassManagerMembersInjector.injectBootUseCase(instance, DoubleCheck.lazy(bootUseCaseProvider));
    PassManagerMembersInjector.injectIpInfoUseCase(instance, DoubleCheck.lazy(ipInfoUseCaseProvider));
    PassManagerMembersInjector.injectPostLoginUseCase(instance, DoubleCheck.lazy(postLoginUseCaseProvider));
    PassManagerMembersInjector.injectTrackingUseCase(instance, DoubleCheck.lazy(trackingUseCaseProvider));
    PassManagerMembersInjector.injectCrashReportHandler(instance, DoubleCheck.lazy(crashReportHandlerProvider));
    PassManagerMembersInjector.injectCompositeAnalytics(instance, DoubleCheck.lazy(compositeAnalyticsProvider));
    PassManagerMembersInjector.injectPaymentManager(instance, DoubleCheck.lazy(paymentManagerProvider));
    PassManagerMembersInjector.injectSocialManager(instance, DoubleCheck.lazy(socialManagerProvider));
    PassManagerMembersInjector.injectMigrateUserManager(instance, DoubleCheck.lazy(migrateUserManagerProvider));
    PassManagerMembersInjector.injectServerConfigManager(instance, DoubleCheck.lazy(serverConfigManagerProvider));
    PassManagerMembersInjector.injectGameConfigStore(instance, DoubleCheck.lazy(gameConfigStoreProvider));
    PassManagerMembersInjector.injectUserConfigStore(instance, DoubleCheck.lazy(userConfigStoreProvider));
    // The client is Object-typed, so PassManager receives it without a concrete type from this
    // component.
    PassManagerMembersInjector.injectCleverTapClient(instance, DoubleCheck.lazy(cleverTapClientProvider));
    return instance;
  }

  @Override
  public void inject(PassManager passManager) {
    // The public method only forwards. Injecting the same PassManager again gives it a new set of
    // Lazy wrappers.
    injectPassManager(passManager);
  }

  @Override
  public RepositoryComponent.Builder repositoryComponent() {
    return new RepositoryComponentBuilder();
  }

  /**
   * Inner class with no state, so each MigrationComponentImpl reads the root's config stores
   * directly.
   */
  public final class MigrationComponentImpl implements MigrationComponent {
    private MigrationComponentImpl() {
    }

    /**
     * Calls get() on all five scoped stores at injection time, unlike PassManager's lazy fields. A
     * MigrationBase always receives the same store instances as the rest of the graph.
     */
    private MigrationBase injectMigrationBase(MigrationBase instance) {
      MigrationBaseMembersInjector.injectUserConfigStore(instance, userConfigStoreProvider.get());
      MigrationBaseMembersInjector.injectGameConfigStore(instance, gameConfigStoreProvider.get());
      MigrationBaseMembersInjector.injectZaloConfigStore(instance, zaloConfigStoreProvider.get());
      MigrationBaseMembersInjector.injectTrackingConfigStore(instance, trackingConfigStoreProvider.get());
      MigrationBaseMembersInjector.injectPaymentConfigStore(instance, paymentConfigStoreProvider.get());
      return instance;
    }

    @Override
    public void inject(MigrationBase migrationBase) {
      injectMigrationBase(migrationBase);
    }
  }

  public final class MigrationComponentBuilder implements MigrationComponent.Builder {
    private MigrationComponentBuilder() {
    }

    @Override
    public MigrationComponent build() {
      return new MigrationComponentImpl();
    }
  }

  /**
   * Holds no providers of its own. Each public inject overload forwards to a private injector that
   * asks ExecutorModule factories for values at that moment.
   */
  public final class RepositoryComponentImpl implements RepositoryComponent {
    private RepositoryComponentImpl() {
    }

    @Override
    public void inject(TrackingRepositoryImpl trackingRepositoryImpl) {
      injectTrackingRepositoryImpl(trackingRepositoryImpl);
    }

    @Override
    public void inject(BootRepositoryImpl bootRepositoryImpl) {
      injectBootRepositoryImpl(bootRepositoryImpl);
    }

    @Override
    public void inject(IpInfoFetcherImpl ipInfoFetcherImpl) {
      injectIpInfoFetcherImpl(ipInfoFetcherImpl);
    }

    @Override
    public void inject(LoginRepositoryImpl loginRepositoryImpl) {
      injectLoginRepositoryImpl(loginRepositoryImpl);
    }

    @Override
    public void inject(AutoLoginRepositoryImpl autoLoginRepositoryImpl) {
      injectAutoLoginRepositoryImpl(autoLoginRepositoryImpl);
    }

    @Override
    public void inject(ForgotPasswordRepositoryImpl forgotPasswordRepositoryImpl) {
      injectForgotPasswordRepositoryImpl(forgotPasswordRepositoryImpl);
    }

    @Override
    public void inject(GuestForgotPasswordRepositoryImpl guestForgotPasswordRepositoryImpl) {
      injectGuestForgotPasswordRepositoryImpl(guestForgotPasswordRepositoryImpl);
    }

    @Override
    public void inject(SecureInfoRepositoryImpl secureInfoRepositoryImpl) {
      injectSecureInfoRepositoryImpl(secureInfoRepositoryImpl);
    }

    @Override
    public void inject(VerifyCodeRepositoryImpl verifyCodeRepositoryImpl) {
      injectVerifyCodeRepositoryImpl(verifyCodeRepositoryImpl);
    }

    @Override
    public void inject(ServerConfigRepositoryImpl serverConfigRepositoryImpl) {
      injectServerConfigRepositoryImpl(serverConfigRepositoryImpl);
    }

    @Override
    public void inject(ProtectGuestRepositoryImpl protectGuestRepositoryImpl) {
      injectProtectGuestRepositoryImpl(protectGuestRepositoryImpl);
    }

    @Override
    public void inject(StringFetcherImpl stringFetcherImpl) {
      injectStringFetcherImpl(stringFetcherImpl);
    }

    @Override
    public void inject(PaymentRepositoryImpl paymentRepositoryImpl) {
      injectPaymentRepositoryImpl(paymentRepositoryImpl);
    }

    @Override
    public void inject(LoginStatusRepositoryImpl loginStatusRepositoryImpl) {
      injectLoginStatusRepositoryImpl(loginStatusRepositoryImpl);
    }

    @Override
    public void inject(RecoveryGuestRepositoryImpl recoveryGuestRepositoryImpl) {
      injectRecoveryGuestRepositoryImpl(recoveryGuestRepositoryImpl);
    }

    @Override
    public void inject(SecureAccountRepositoryImpl secureAccountRepositoryImpl) {
      injectSecureAccountRepositoryImpl(secureAccountRepositoryImpl);
    }

    @Override
    public void inject(UserInfoRepositoryImpl userInfoRepositoryImpl) {
      injectUserInfoRepositoryImpl(userInfoRepositoryImpl);
    }

    @Override
    public void inject(AccountRepositoryImpl accountRepositoryImpl) {
      injectAccountRepositoryImpl(accountRepositoryImpl);
    }

    @Override
    public void inject(AccountListRepositoryImpl accountListRepositoryImpl) {
      injectAccountListRepositoryImpl(accountListRepositoryImpl);
    }

    @Override
    public void inject(UpdateUserRepositoryImpl updateUserRepositoryImpl) {
      injectUpdateUserRepositoryImpl(updateUserRepositoryImpl);
    }

    @Override
    public void inject(LoginPolicyRepositoryImpl loginPolicyRepositoryImpl) {
      injectLoginPolicyRepositoryImpl(loginPolicyRepositoryImpl);
    }

    /**
     * ExecutorModuleTrackingServiceFactory.provide() is called on each injection. The result is
     * not stored in this component.
     */
    private TrackingRepositoryImpl injectTrackingRepositoryImpl(TrackingRepositoryImpl instance) {
      TrackingRepositoryImplMembersInjector.injectService(instance, ExecutorModuleTrackingServiceFactory.provide(executorModule));
      return instance;
    }

    /**
     * Gets two values: the BootInfoLocalUseCase from bootApi(), which reads the scoped game config
     * store, and a service from ExecutorModule.
     */
    private BootRepositoryImpl injectBootRepositoryImpl(BootRepositoryImpl instance) {
      BootRepositoryImplMembersInjector.injectBootApi(instance, bootApi());
      BootRepositoryImplMembersInjector.injectService(instance, ExecutorModuleBootServiceFactory.provide(executorModule));
      return instance;
    }

    /**
     * Mirrors the boot injector: the API comes from ipInfoApi() and the service from
     * ExecutorModule, both on each injection.
     */
    private IpInfoFetcherImpl injectIpInfoFetcherImpl(IpInfoFetcherImpl instance) {
      IpInfoFetcherImplMembersInjector.injectIpInfoApi(instance, ipInfoApi());
      IpInfoFetcherImplMembersInjector.injectService(instance, ExecutorModuleIpInfoServiceFactory.provide(executorModule));
      return instance;
    }

    /**
     * Like most repository injectors below, this sets only a service obtained from ExecutorModule
     * during this call.
     */
    private LoginRepositoryImpl injectLoginRepositoryImpl(LoginRepositoryImpl instance) {
      LoginRepositoryImplMembersInjector.injectService(instance, ExecutorModuleLoginServiceFactory.provide(executorModule));
      return instance;
    }

    private AutoLoginRepositoryImpl injectAutoLoginRepositoryImpl(AutoLoginRepositoryImpl instance) {
      AutoLoginRepositoryImplMembersInjector.injectService(instance, ExecutorModuleAutoLoginServiceFactory.provide(executorModule));
      return instance;
    }

    private ForgotPasswordRepositoryImpl injectForgotPasswordRepositoryImpl(ForgotPasswordRepositoryImpl instance) {
      ForgotPasswordRepositoryImplMembersInjector.injectService(instance, ExecutorModuleForgotPasswordServiceFactory.provide(executorModule));
      return instance;
    }

    private GuestForgotPasswordRepositoryImpl injectGuestForgotPasswordRepositoryImpl(GuestForgotPasswordRepositoryImpl instance) {
      GuestForgotPasswordRepositoryImplMembersInjector.injectService(instance, ExecutorModuleGuestForgotPasswordServiceFactory.provide(executorModule));
      return instance;
    }

    private SecureInfoRepositoryImpl injectSecureInfoRepositoryImpl(SecureInfoRepositoryImpl instance) {
      SecureInfoRepositoryImplMembersInjector.injectService(instance, ExecutorModuleSecureInfoServiceFactory.provide(executorModule));
      return instance;
    }

    private VerifyCodeRepositoryImpl injectVerifyCodeRepositoryImpl(VerifyCodeRepositoryImpl instance) {
      VerifyCodeRepositoryImplMembersInjector.injectService(instance, ExecutorModuleVerifyCodeServiceFactory.provide(executorModule));
      return instance;
    }

    /**
     * One of three repository injectors with more than a service. This one also sets a client.
     */
    private ServerConfigRepositoryImpl injectServerConfigRepositoryImpl(ServerConfigRepositoryImpl instance) {
      ServerConfigRepositoryImplMembersInjector.injectService(instance, ExecutorModuleServerConfigServiceFactory.provide(executorModule));
      ServerConfigRepositoryImplMembersInjector.injectClient(instance, ExecutorModuleServerConfigClientFactory.provide(executorModule));
      return instance;
    }

    private ProtectGuestRepositoryImpl injectProtectGuestRepositoryImpl(ProtectGuestRepositoryImpl instance) {
      ProtectGuestRepositoryImplMembersInjector.injectService(instance, ExecutorModuleProtectGuestServiceFactory.provide(executorModule));
      return instance;
    }

    private StringFetcherImpl injectStringFetcherImpl(StringFetcherImpl instance) {
      StringFetcherImplMembersInjector.injectService(instance, ExecutorModuleStringFetcherServiceFactory.provide(executorModule));
      return instance;
    }

    /**
     * Receives three values from ExecutorModule: service, client and API, each requested anew for
     * this instance.
     */
    private PaymentRepositoryImpl injectPaymentRepositoryImpl(PaymentRepositoryImpl instance) {
      PaymentRepositoryImplMembersInjector.injectService(instance, ExecutorModulePaymentServiceFactory.provide(executorModule));
      PaymentRepositoryImplMembersInjector.injectClient(instance, ExecutorModulePaymentClientFactory.provide(executorModule));
      PaymentRepositoryImplMembersInjector.injectApi(instance, ExecutorModulePaymentApiFactory.provide(executorModule));
      return instance;
    }

    private LoginStatusRepositoryImpl injectLoginStatusRepositoryImpl(LoginStatusRepositoryImpl instance) {
      LoginStatusRepositoryImplMembersInjector.injectService(instance, ExecutorModuleLoginStatusServiceFactory.provide(executorModule));
      return instance;
    }

    private RecoveryGuestRepositoryImpl injectRecoveryGuestRepositoryImpl(RecoveryGuestRepositoryImpl instance) {
      RecoveryGuestRepositoryImplMembersInjector.injectService(instance, ExecutorModuleRecoveryGuestServiceFactory.provide(executorModule));
      return instance;
    }

    private SecureAccountRepositoryImpl injectSecureAccountRepositoryImpl(SecureAccountRepositoryImpl instance) {
      SecureAccountRepositoryImplMembersInjector.injectService(instance, ExecutorModuleSecureAccountServiceFactory.provide(executorModule));
      return instance;
    }

    private UserInfoRepositoryImpl injectUserInfoRepositoryImpl(UserInfoRepositoryImpl instance) {
      UserInfoRepositoryImplMembersInjector.injectService(instance, ExecutorModuleUserInfoServiceFactory.provide(executorModule));
      return instance;
    }

    private AccountRepositoryImpl injectAccountRepositoryImpl(AccountRepositoryImpl instance) {
      AccountRepositoryImplMembersInjector.injectService(instance, ExecutorModuleAccountServiceFactory.provide(executorModule));
      return instance;
    }

    /**
     * Sets the client before the service. Both come from ExecutorModule during this call.
     */
    private AccountListRepositoryImpl injectAccountListRepositoryImpl(AccountListRepositoryImpl instance) {
      AccountListRepositoryImplMembersInjector.injectClient(instance, ExecutorModuleAccountListClientFactory.provide(executorModule));
      AccountListRepositoryImplMembersInjector.injectService(instance, ExecutorModuleAccountListServiceFactory.provide(executorModule));
      return instance;
    }

    private UpdateUserRepositoryImpl injectUpdateUserRepositoryImpl(UpdateUserRepositoryImpl instance) {
      UpdateUserRepositoryImplMembersInjector.injectService(instance, ExecutorModuleUpdateUserServiceFactory.provide(executorModule));
      return instance;
    }

    private LoginPolicyRepositoryImpl injectLoginPolicyRepositoryImpl(LoginPolicyRepositoryImpl instance) {
      LoginPolicyRepositoryImplMembersInjector.injectService(instance, ExecutorModuleLoginPolicyServiceFactory.provide(executorModule));
      return instance;
    }
  }

  public final class RepositoryComponentBuilder implements RepositoryComponent.Builder {
    private RepositoryComponentBuilder() {
    }

    @Override
    public RepositoryComponent build() {
      return new RepositoryComponentImpl();
    }
  }

  /**
   * Holds no state. Every injector except injectAppHelper passes the scoped DispatcherProvider
   * through BaseUseCaseMembersInjector.injectLoginSession. Several also set the game or user
   * config store.
   */
  public final class UseCaseComponentImpl implements UseCaseComponent {
    private UseCaseComponentImpl() {
    }

    @Override
    public void inject(ConfigTimeUseCaseImpl fetchServerConfigUseCaseImpl) {
      injectFetchServerConfigUseCaseImpl(fetchServerConfigUseCaseImpl);
    }

    @Override
    public void inject(PassLogUseCase stringToListUseCaseImpl) {
      injectStringToListUseCaseImpl(stringToListUseCaseImpl);
    }

    @Override
    public void inject(AiHelpUseCase gameInfoUseCaseImpl) {
      injectGameInfoUseCaseImpl(gameInfoUseCaseImpl);
    }

    @Override
    public void inject(PolicyTrackingUseCase trackingUseCaseImpl) {
      injectTrackingUseCaseImpl(trackingUseCaseImpl);
    }

    @Override
    public void inject(LogoutUseCase bootUseCaseImpl) {
      injectBootUseCaseImpl(bootUseCaseImpl);
    }

    @Override
    public void inject(DetectCountryUseCase ipInfoUseCaseImpl) {
      injectIpInfoUseCaseImpl(ipInfoUseCaseImpl);
    }

    @Override
    public void inject(OrderRequestUseCase verifyPurchaseUseCaseImpl) {
      injectVerifyPurchaseUseCaseImpl(verifyPurchaseUseCaseImpl);
    }

    @Override
    public void inject(LoginUseCase loginUseCaseImpl) {
      injectLoginUseCaseImpl(loginUseCaseImpl);
    }

    @Override
    public void inject(EventButtonUseCase2 autoLoginUseCaseImpl) {
      injectAutoLoginUseCaseImpl(autoLoginUseCaseImpl);
    }

    @Override
    public void inject(ForgotPasswordUseCase forgotPasswordUseCaseImpl) {
      injectForgotPasswordUseCaseImpl(forgotPasswordUseCaseImpl);
    }

    @Override
    public void inject(GuestForgotPasswordUseCase guestForgotPasswordUseCaseImpl) {
      injectGuestForgotPasswordUseCaseImpl(guestForgotPasswordUseCaseImpl);
    }

    @Override
    public void inject(GetSecureInfoUseCase secureInfoUseCaseImpl) {
      injectSecureInfoUseCaseImpl(secureInfoUseCaseImpl);
    }

    @Override
    public void inject(StringRequestUseCase2 verifyCodeUseCaseImpl) {
      injectVerifyCodeUseCaseImpl(verifyCodeUseCaseImpl);
    }

    @Override
    public void inject(LoginUseCase2 postLoginUseCaseImpl) {
      injectPostLoginUseCaseImpl(postLoginUseCaseImpl);
    }

    @Override
    public void inject(RepositoryBackedUseCase saveServerConfigUseCaseImpl) {
      injectSaveServerConfigUseCaseImpl(saveServerConfigUseCaseImpl);
    }

    @Override
    public void inject(IronSourceUseCase ironSourceUseCaseImpl) {
      injectIronSourceUseCaseImpl(ironSourceUseCaseImpl);
    }

    @Override
    public void inject(AuthRequestUseCase protectGuestUseCaseImpl) {
      injectProtectGuestUseCaseImpl(protectGuestUseCaseImpl);
    }

    @Override
    public void inject(PopupLoginRequestUseCase loginStatusUseCaseImpl) {
      injectLoginStatusUseCaseImpl(loginStatusUseCaseImpl);
    }

    @Override
    public void inject(RecoveryGuestUseCase recoveryGuestUseCaseImpl) {
      injectRecoveryGuestUseCaseImpl(recoveryGuestUseCaseImpl);
    }

    @Override
    public void inject(RepositoryUseCaseImpl queryProductsUseCaseImpl) {
      injectQueryProductsUseCaseImpl(queryProductsUseCaseImpl);
    }

    @Override
    public void inject(SecureAccountUseCase secureAccountUseCaseImpl) {
      injectSecureAccountUseCaseImpl(secureAccountUseCaseImpl);
    }

    @Override
    public void inject(SendLogUseCase3 userInfoUseCaseImpl) {
      injectUserInfoUseCaseImpl(userInfoUseCaseImpl);
    }

    @Override
    public void inject(SubmitTrackingUseCase accountUseCaseImpl) {
      injectAccountUseCaseImpl(accountUseCaseImpl);
    }

    @Override
    public void inject(TranslateUseCase accountListUseCaseImpl) {
      injectAccountListUseCaseImpl(accountListUseCaseImpl);
    }

    @Override
    public void inject(RegisterInfoUseCase updateUserUseCaseImpl) {
      injectUpdateUserUseCaseImpl(updateUserUseCaseImpl);
    }

    @Override
    public void inject(LoginFlowUseCase loginPolicyUseCaseImpl) {
      injectLoginPolicyUseCaseImpl(loginPolicyUseCaseImpl);
    }

    @Override
    public void inject(VerifyReceiptUseCase2 purchaseUseCaseImpl) {
      injectPurchaseUseCaseImpl(purchaseUseCaseImpl);
    }

    @Override
    public void inject(PermissionUseCase permissionUseCaseImpl) {
      injectPermissionUseCaseImpl(permissionUseCaseImpl);
    }

    @Override
    public void inject(AppHelper appHelper) {
      injectAppHelper(appHelper);
    }

    @Override
    public void inject(MetaAudienceNetworkUseCaseImpl metaAudienceNetworkUseCaseImpl) {
      injectMetaAudienceNetworkUseCaseImpl(metaAudienceNetworkUseCaseImpl);
    }

    /**
     * Only the shared DispatcherProvider is injected here, as for several other use cases below.
     */
    private ConfigTimeUseCaseImpl injectFetchServerConfigUseCaseImpl(ConfigTimeUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      return instance;
    }

    private PassLogUseCase injectStringToListUseCaseImpl(PassLogUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      return instance;
    }

    private AiHelpUseCase injectGameInfoUseCaseImpl(AiHelpUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      return instance;
    }

    /**
     * Gets the user config store through setHelper, where most other injectors here pass the game
     * config store.
     */
    private PolicyTrackingUseCase injectTrackingUseCaseImpl(PolicyTrackingUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      PolicyTrackingUseCaseMembersInjector.setHelper(instance, userConfigStoreProvider.get());
      return instance;
    }

    private LogoutUseCase injectBootUseCaseImpl(LogoutUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      return instance;
    }

    private DetectCountryUseCase injectIpInfoUseCaseImpl(DetectCountryUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      return instance;
    }

    /**
     * Gets the dispatcher and, through UseCaseMembersInjector, the game config store.
     */
    private OrderRequestUseCase injectVerifyPurchaseUseCaseImpl(OrderRequestUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      UseCaseMembersInjector.injectHelper(instance, gameConfigStoreProvider.get());
      return instance;
    }

    /**
     * One of the few use cases given both stores: the game config store as entity helper and the
     * user config store as user config.
     */
    private LoginUseCase injectLoginUseCaseImpl(LoginUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      DataUseCaseMembersInjector.injectEntityHelper(instance, gameConfigStoreProvider.get());
      DataUseCaseMembersInjector.injectUserConfig(instance, userConfigStoreProvider.get());
      return instance;
    }

    private EventButtonUseCase2 injectAutoLoginUseCaseImpl(EventButtonUseCase2 instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      return instance;
    }

    /**
     * Gets the game config store through EventUseCaseMembersInjector after the dispatcher.
     */
    private ForgotPasswordUseCase injectForgotPasswordUseCaseImpl(ForgotPasswordUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      EventUseCaseMembersInjector.injectEntityHelper(instance, gameConfigStoreProvider.get());
      return instance;
    }

    /**
     * Gets the game config store through FeatureUseCaseMembersInjector.
     */
    private GuestForgotPasswordUseCase injectGuestForgotPasswordUseCaseImpl(GuestForgotPasswordUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      FeatureUseCaseMembersInjector.injectHelper(instance, gameConfigStoreProvider.get());
      return instance;
    }

    private GetSecureInfoUseCase injectSecureInfoUseCaseImpl(GetSecureInfoUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      return instance;
    }

    private StringRequestUseCase2 injectVerifyCodeUseCaseImpl(StringRequestUseCase2 instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      return instance;
    }

    private LoginUseCase2 injectPostLoginUseCaseImpl(LoginUseCase2 instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      return instance;
    }

    private RepositoryBackedUseCase injectSaveServerConfigUseCaseImpl(RepositoryBackedUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      return instance;
    }

    private IronSourceUseCase injectIronSourceUseCaseImpl(IronSourceUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      return instance;
    }

    /**
     * Gets the game config store through AccountUseCaseMembersInjector.
     */
    private AuthRequestUseCase injectProtectGuestUseCaseImpl(AuthRequestUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      AccountUseCaseMembersInjector.injectHelper(instance, gameConfigStoreProvider.get());
      return instance;
    }

    /**
     * Gets the game config store through PopupLoginRequestUseCaseMembersInjector.setHelper.
     */
    private PopupLoginRequestUseCase injectLoginStatusUseCaseImpl(PopupLoginRequestUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      PopupLoginRequestUseCaseMembersInjector.setHelper(instance, gameConfigStoreProvider.get());
      return instance;
    }

    /**
     * Gets the game config store through SubscriptionUseCaseMembersInjector.
     */
    private RecoveryGuestUseCase injectRecoveryGuestUseCaseImpl(RecoveryGuestUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      SubscriptionUseCaseMembersInjector.injectEntityHelper(instance, gameConfigStoreProvider.get());
      return instance;
    }

    private RepositoryUseCaseImpl injectQueryProductsUseCaseImpl(RepositoryUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      return instance;
    }

    private SecureAccountUseCase injectSecureAccountUseCaseImpl(SecureAccountUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      return instance;
    }

    private SendLogUseCase3 injectUserInfoUseCaseImpl(SendLogUseCase3 instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      return instance;
    }

    /**
     * Gets the game config store through UseCaseInjector.injectHelper.
     */
    private SubmitTrackingUseCase injectAccountUseCaseImpl(SubmitTrackingUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      UseCaseInjector.injectHelper(instance, gameConfigStoreProvider.get());
      return instance;
    }

    /**
     * Gets the game config store through TranslateUseCaseMembersInjector.
     */
    private TranslateUseCase injectAccountListUseCaseImpl(TranslateUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      TranslateUseCaseMembersInjector.injectGameConfig(instance, gameConfigStoreProvider.get());
      return instance;
    }

    private RegisterInfoUseCase injectUpdateUserUseCaseImpl(RegisterInfoUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      return instance;
    }

    /**
     * Gets both config stores through PaymentPresenterMembersInjector after the dispatcher.
     */
    private LoginFlowUseCase injectLoginPolicyUseCaseImpl(LoginFlowUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      PaymentPresenterMembersInjector.injectGameConfig(instance, gameConfigStoreProvider.get());
      PaymentPresenterMembersInjector.injectUserConfig(instance, userConfigStoreProvider.get());
      return instance;
    }

    private VerifyReceiptUseCase2 injectPurchaseUseCaseImpl(VerifyReceiptUseCase2 instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      return instance;
    }

    /**
     * Gets the game config store through setHelper after the dispatcher.
     */
    private PermissionUseCase injectPermissionUseCaseImpl(PermissionUseCase instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      PermissionUseCaseMembersInjector.setHelper(instance, gameConfigStoreProvider.get());
      return instance;
    }

    /**
     * Uses the stored useCaseModule and the static provide(), not permissionUseCaseProvider. The
     * PermissionUseCase set here is obtained separately from the one AppHelperFactory received. No
     * dispatcher is injected into AppHelper.
     */
    private AppHelper injectAppHelper(AppHelper instance) {
      AppHelperMembersInjector.injectPermissionUseCase(instance, UseCaseModulePermissionUseCaseFactory.provide(useCaseModule));
      return instance;
    }

    private MetaAudienceNetworkUseCaseImpl injectMetaAudienceNetworkUseCaseImpl(MetaAudienceNetworkUseCaseImpl instance) {
      BaseUseCaseMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
      return instance;
    }
  }

  public final class UseCaseComponentBuilder implements UseCaseComponent.Builder {
    private UseCaseComponentBuilder() {
    }

    @Override
    public UseCaseComponent build() {
      return new UseCaseComponentImpl();
    }
  }

  /**
   * Holds no state. A PassWorker receives only the scoped game config store, fetched at injection
   * time.
   */
  public final class WorkerComponentImpl implements WorkerComponent {
    private WorkerComponentImpl() {
    }

    private PassWorker injectPassWorker(PassWorker instance) {
      PassWorkerMembersInjector.injectGameConfigStore(instance, gameConfigStoreProvider.get());
      return instance;
    }

    @Override
    public void inject(PassWorker passWorker) {
      injectPassWorker(passWorker);
    }
  }

  public final class WorkerComponentBuilder implements WorkerComponent.Builder {
    private WorkerComponentBuilder() {
    }

    @Override
    public WorkerComponent build() {
      return new WorkerComponentImpl();
    }
  }

  /**
   * Built per SocialComponentBuilder.build() call. Each instance has its own default and quick
   * login providers but shares the root's scoped social logins.
   */
  public final class SocialComponentImpl implements SocialComponent {
    /**
     * Unscoped and local to this component. It is built from SocialModule and the root's
     * googleSocialLoginProvider.
     */
    private Provider<SocialHandler> defaultSocialLoginProvider;

    /**
     * Unlike the other logins in the map, this provider is created per component and not wrapped
     * in DoubleCheck.
     */
    private Provider<QuickSocialLogin> quickSocialLoginProvider;

    private final SocialType socialType;

    private final SocialCallback socialCallback;

    private SocialComponentImpl(SocialModule socialModuleParam, SocialType socialTypeParam,
        SocialCallback socialCallbackParam) {
      // Both values are kept so that each SocialFactory2 built by socialFactory() is given the same
      // type and callback.
      this.socialType = socialTypeParam;
      this.socialCallback = socialCallbackParam;
      // Runs after both fields are set. It reads googleSocialLoginProvider, which initialize2
      // assigned when the root was built.
      initialize(socialModuleParam, socialTypeParam, socialCallbackParam);
    }

    /**
     * The raw casts are needed because a Provider of a subtype is not a Provider<SocialHandler>
     * in Java generics. The map's key class keeps the pairs consistent. The expected size of 13
     * matches the 13 put() calls. ImmutableMap's builder throws at build() if the same key class
     * is put twice. The map is rebuilt on each call.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<? extends SocialHandler>, Provider<SocialHandler>> socialProviderMap() {
      return ImmutableMap.<Class<? extends SocialHandler>, Provider<SocialHandler>>builderWithExpectedSize(13)
          .put(DefaultSocialLogin.class, defaultSocialLoginProvider)
          .put(PhoneSocialLogin.class, (Provider) phoneSocialLoginProvider)
          .put(AppleSocialProvider.class, (Provider) appleSocialProviderProvider)
          .put(GoogleSocialLogin.class, (Provider) googleSocialLoginProvider)
          .put(EmailSocialProvider.class, (Provider) emailSocialProviderProvider)
          .put(QuickSocialLogin.class, (Provider) quickSocialLoginProvider)
          .put(GuestSocialLogin.class, (Provider) guestSocialLoginProvider)
          .put(InstagramSocial.class, (Provider) instagramSocialProvider)
          .put(GgidSocialHelper.class, (Provider) ggidSocialHelperProvider)
          .put(ZingIdSocial.class, (Provider) zingIdSocialProvider)
          .put(UnsupportedSocialProvider.class, (Provider) unsupportedSocialProviderProvider)
          .put(ZaloSocialLogin.class, (Provider) zaloSocialLoginProvider)
          .put(FacebookSocialLogin.class, (Provider) facebookSocialLoginProvider)
          .build();
    }

    /**
     * A new SocialFactory2 and a new map are created on every call, both using the stored type and
     * callback.
     */
    private SocialFactory2 socialFactory() {
      return new SocialFactory2(socialProviderMap(), socialType, socialCallback);
    }

    private SocialManager injectSocialManager(SocialManager instance) {
      // A new SocialFactory2 is built on each injection and set on the shared SocialManager, so
      // each injection replaces the factory the previous one set.
      SocialManagerMembersInjector.injectSocialFactory(instance, socialFactory());
      return instance;
    }

    private void initialize(SocialModule socialModuleParam, SocialType socialTypeParam,
        SocialCallback socialCallbackParam) {
      // The default entry wraps the Google login provider, so its value is built from the same
      // scoped GoogleSocialLogin.
      this.defaultSocialLoginProvider = SocialModuleDefaultSocialLoginFactory.create(socialModuleParam, googleSocialLoginProvider);
      // Uses the same three root providers as the scoped social logins, without DoubleCheck.
      this.quickSocialLoginProvider = QuickSocialLoginFactory.create(dispatcherProviderProvider, activityProviderProvider, userConfigStoreProvider);
    }

    @Override
    public void inject(SocialManager socialManager) {
      // Forwards to the private injector.
      injectSocialManager(socialManager);
    }
  }

  /**
   * Collects the type and callback for one SocialComponentImpl. build() makes a new SocialModule
   * each time.
   */
  public final class SocialComponentBuilder implements SocialComponent.Builder {
    private SocialType socialType;

    private SocialCallback socialCallback;

    private SocialComponentBuilder() {
    }

    @Override
    public SocialComponentBuilder socialType(SocialType socialType) {
      // Preconditions.checkNotNull throws NullPointerException for a null type, so build() never
      // sees a null one set this way.
      this.socialType = Preconditions.checkNotNull(socialType);
      return this;
    }

    @Override
    public SocialComponent build() {
      // Throws IllegalStateException if socialType() was never called. The callback has no such
      // check.
      Preconditions.checkBuilderRequirement(socialType, SocialType.class);
      return new SocialComponentImpl(new SocialModule(), socialType, socialCallback);
    }

    @Override
    public SocialComponentBuilder socialCallback(SocialCallback socialCallback) {
      // This is not null-checked, so a null callback is accepted and passed through to
      // SocialFactory2.
      this.socialCallback = socialCallback;
      return this;
    }
  }

  /**
   * Fields are assigned directly on the instance rather than through a MembersInjector. Every
   * value is fetched with get() at injection time.
   */
  public final class CrashlyticsComponentImpl implements CrashlyticsComponent {
    private CrashlyticsComponentImpl() {
    }

    private PassFirebaseCrashlytics injectPassFirebaseCrashlytics(PassFirebaseCrashlytics instance) {
      // Reading gameId and gameName makes GameInfo exist, since both are derived from it.
      instance.gameId = gameIdProvider.get();
      instance.gameName = gameNameProvider.get();
      instance.userConfigStore = userConfigStoreProvider.get();
      return instance;
    }

    @Override
    public void inject(PassFirebaseCrashlytics passFirebaseCrashlytics) {
      injectPassFirebaseCrashlytics(passFirebaseCrashlytics);
    }

    @Override
    public void inject(PassCrashlyticsRegistrar passCrashlyticsRegistrar) {
      injectPassCrashlyticsRegistrar(passCrashlyticsRegistrar);
    }

    /**
     * The registrar gets the game id and the game config store, but not the game name or user
     * config store.
     */
    private PassCrashlyticsRegistrar injectPassCrashlyticsRegistrar(PassCrashlyticsRegistrar instance) {
      instance.gameId = gameIdProvider.get();
      instance.gameConfigStore = gameConfigStoreProvider.get();
      return instance;
    }
  }

  public final class CrashlyticsComponentBuilder implements CrashlyticsComponent.Builder {
    private CrashlyticsComponentBuilder() {
    }

    @Override
    public CrashlyticsComponent build() {
      return new CrashlyticsComponentImpl();
    }
  }

  /**
   * Keeps the SocketModule so the listener can be requested from it on each SocketManager
   * injection.
   */
  public final class SocketComponentImpl implements SocketComponent {
    private final SocketModule socketModule;

    private SocketComponentImpl(SocketModule socketModuleParam) {
      this.socketModule = socketModuleParam;
    }

    /**
     * Context and GameInfo are fetched now, while the game config store is injected as a Lazy and
     * created on its first get().
     */
    private SocketManager injectSocketManager(SocketManager instance) {
      SocketManagerMembersInjector.injectContext(instance, applicationContextProvider.get());
      SocketManagerMembersInjector.injectGameInfo(instance, gameInfoProvider.get());
      // SocketModuleListenerFactory.provide() runs again for each injected SocketManager.
      SocketManagerMembersInjector.injectListener(instance, SocketModuleListenerFactory.provide(socketModule));
      SocketManagerMembersInjector.injectGameConfigStore(instance, DoubleCheck.lazy(gameConfigStoreProvider));
      return instance;
    }

    @Override
    public void inject(SocketManager socketManager) {
      injectSocketManager(socketManager);
    }

    @Override
    public void inject(GTAnalytics analytics) {
    }
  }

  public final class SocketComponentBuilder implements SocketComponent.Builder {
    private SocketComponentBuilder() {
    }

    @Override
    public SocketComponent build() {
      return new SocketComponentImpl(new SocketModule());
    }
  }

  /**
   * Holds the activity as an InstanceFactory. In this class its only reader is
   * SocialViewModelFactory inside FragmentComponentImpl.
   */
  public final class ActivityComponentImpl implements ActivityComponent {
    private Provider<FragmentActivity> activityProvider;

    private ActivityComponentImpl(FragmentActivity fragmentActivityParam) {
      initialize(fragmentActivityParam);
    }

    private void initialize(FragmentActivity fragmentActivityParam) {
      this.activityProvider = InstanceFactory.create(fragmentActivityParam);
    }

    @Override
    public FragmentComponent fragmentComponent(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return new FragmentComponentImpl(fragmentModule);
    }

    /**
     * The view model providers are created in initialize() and are all unscoped. Each get() builds
     * a new view model, and how long it lives is up to ViewModelFactory2.
     */
    public final class FragmentComponentImpl implements FragmentComponent {
      private Provider<PermissionViewModel> permissionViewModelProvider;

      private Provider<MainViewModel> mainViewModelProvider;

      private Provider<LoginMainViewModel> loginMainViewModelProvider;

      private Provider<ProtectGuestViewModel> protectGuestViewModelProvider;

      private Provider<ZingLoginViewModel> zingLoginViewModelProvider;

      private Provider<EmailLoginViewModel> emailLoginViewModelProvider;

      private Provider<EmailForgotPasswordViewModel> emailForgotPasswordViewModelProvider;

      private Provider<EmailRegisterViewModel> emailRegisterViewModelProvider;

      private Provider<UpdateUserViewModel> updateUserViewModelProvider;

      private Provider<GuestLoginViewModel> guestLoginViewModelProvider;

      private Provider<PaymentViewModel> paymentViewModelProvider;

      private Provider<SocialViewModel> socialViewModelProvider;

      private Provider<EmptyViewModel> emptyViewModelProvider;

      private Provider<SupportItemsViewModel> supportItemsViewModelProvider;

      private Provider<RecoveryGuestViewModel> recoveryGuestViewModelProvider;

      private Provider<GuestForgotPasswordViewModel> guestForgotPasswordViewModelProvider;

      private Provider<SecureAccountViewModel> secureAccountViewModelProvider;

      private Provider<ZingSecureAccountViewModel> secureAccountEmailViewModelProvider;

      private Provider<SecureAccountTwoViewModel> secureAccountVerifyViewModelProvider;

      /**
       * Kept so viewModelFactory() can read the saved-state owner, default arguments and context
       * on each injection.
       */
      private final FragmentModule fragmentModule;

      private FragmentComponentImpl(FragmentModule fragmentModuleParam) {
        this.fragmentModule = fragmentModuleParam;
        // Must run in the constructor because viewModelMap() reads the fields it assigns.
        initialize(fragmentModuleParam);
      }

      @SuppressWarnings({"unchecked", "rawtypes"})
      private Map<Class<? extends BaseViewModel>, Provider<BaseViewModel>> viewModelMap() {
        // Twenty-eight entries: the nineteen fields, plus nine providers from static factory calls
        // (create() or getInstance()). The expected size matches that count. ImmutableMap's
        // builder throws at build() if a key class repeats.
        return ImmutableMap.<Class<? extends BaseViewModel>, Provider<BaseViewModel>>builderWithExpectedSize(28)
            .put(PermissionViewModel.class, (Provider) permissionViewModelProvider)
            .put(InjectedDefaultViewModel.class, (Provider) ConfirmDialogViewModelFactory.create())
            .put(LoginTypeViewModel.class, (Provider) LoginTypeViewModelFactory.getInstance())
            .put(MainViewModel.class, (Provider) mainViewModelProvider)
            .put(LoginMainViewModel.class, (Provider) loginMainViewModelProvider)
            .put(ProtectGuestViewModel.class, (Provider) protectGuestViewModelProvider)
            .put(UrlPagingViewModel.class, (Provider) SimpleProviderFactory.getInstance())
            .put(ZingLoginViewModel.class, (Provider) zingLoginViewModelProvider)
            .put(DefaultScreen.class, (Provider) SingletonFactory.getInstance())
            .put(EmailLoginViewModel.class, (Provider) emailLoginViewModelProvider)
            .put(EmailForgotPasswordViewModel.class, (Provider) emailForgotPasswordViewModelProvider)
            .put(EmailRegisterViewModel.class, (Provider) emailRegisterViewModelProvider)
            .put(UpdateUserViewModel.class, (Provider) updateUserViewModelProvider)
            .put(GuestLoginViewModel.class, (Provider) guestLoginViewModelProvider)
            .put(PaymentViewModel.class, (Provider) paymentViewModelProvider)
            .put(LoadingDialogViewModel.class, (Provider) LoadingDialogViewModelFactory.create())
            .put(SocialViewModel.class, (Provider) socialViewModelProvider)
            .put(EmptyViewModel.class, (Provider) emptyViewModelProvider)
            .put(SupportItemsViewModel.class, (Provider) supportItemsViewModelProvider)
            .put(RecoveryGuestViewModel.class, (Provider) recoveryGuestViewModelProvider)
            .put(GuestForgotPasswordViewModel.class, (Provider) guestForgotPasswordViewModelProvider)
            .put(SecureAccountViewModel.class, (Provider) secureAccountViewModelProvider)
            .put(ZingSecureAccountViewModel.class, (Provider) secureAccountEmailViewModelProvider)
            .put(SecureAccountTwoViewModel.class, (Provider) secureAccountVerifyViewModelProvider)
            .put(ManageAccountViewModel.class, (Provider) ManageAccountViewModelFactory.create())
            .put(ProfileViewModel.class, (Provider) ProfileViewModelFactory.create())
            .put(SwitchAccountViewModel.class, (Provider) SwitchAccountViewModelFactory.create())
            .put(DefaultBaseComponent.class, (Provider) DefaultBaseComponentFactory.getInstance())
            .build();
      }

      /**
       * A new ViewModelFactory2 and a new map are built for every injected screen. The saved-state
       * owner, default arguments and context all come from this component's FragmentModule.
       */
      private ViewModelFactory2 viewModelFactory() {
        return new ViewModelFactory2(viewModelMap(), FragmentModuleSavedStateOwnerFactory.provide(fragmentModule),
            FragmentModuleDefaultArgsFactory.provide(fragmentModule), fragmentModule.context());
      }

      /**
       * MainActivity gets the factory, the scoped LocaleHelper and the DispatcherProvider through
       * MainActivityMembersInjector.injectLoginSession.
       */
      private MainActivity injectMainActivity(MainActivity instance) {
        BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
        BaseActivityMembersInjector.injectLocaleHelper(instance, localeHelperProvider.get());
        MainActivityMembersInjector.injectLoginSession(instance, dispatcherProviderProvider.get());
        return instance;
      }

      /**
       * The PermissionFragment also receives the scoped PreferenceStore.
       */
      private PermissionFragment injectPermissionFragment(PermissionFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        PermissionFragmentMembersInjector.injectPreferenceStore(instance, preferenceStoreProvider.get());
        return instance;
      }

      /**
       * Sets only the ViewModelFactory2. Of the fragments here, only PermissionFragment and
       * AppleLoginFragment get another field.
       */
      private LoginFragment injectLoginMainFragment(LoginFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private ProtectGuestFragment injectProtectGuestFragment(ProtectGuestFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private WebViewFragment injectWebviewFragment(WebViewFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private WebViewDetailFragment injectWebviewDialogFragment(WebViewDetailFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private ZingLoginFragment injectZingLoginFragment(ZingLoginFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      /**
       * Also receives the scoped GameInfo through AppleLoginFragmentInjector.
       */
      private AppleLoginFragment injectAppleLoginFragment(AppleLoginFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        AppleLoginFragmentInjector.injectGameInfo(instance, gameInfoProvider.get());
        return instance;
      }

      private EmailLoginFragment injectEmailLoginFragment(EmailLoginFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private EmailForgotPasswordFragment injectEmailForgotPasswordFragment(EmailForgotPasswordFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private EmailRegisterFragment injectEmailRegisterFragment(EmailRegisterFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private UpdateUserFragment injectUpdateUserFragment(UpdateUserFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private GuestLoginFragment injectGuestLoginFragment(GuestLoginFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private SocialFragment injectSocialFragment(SocialFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private EmptyFragment injectEmptyFragment(EmptyFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private SupportLoginFragment injectSupportFragment(SupportLoginFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private RecoveryGuestFragment injectRecoveryGuestFragment(RecoveryGuestFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private GuestForgotPasswordFragment injectGuestForgotPasswordFragment(GuestForgotPasswordFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      /**
       * Reads root providers and, for the social view model, this ActivityComponentImpl's
       * activityProvider. Changing a root provider's scope changes what each of these view models
       * shares.
       */
      private void initialize(FragmentModule fragmentModuleParam) {
        this.permissionViewModelProvider = PermissionViewModelFactory.create(permissionUseCaseProvider);
        this.mainViewModelProvider = MainActivityFactory.create(userInfoUseCaseProvider, gameInfoProvider, gameConfigStoreProvider);
        // Takes fourteen root providers, the widest set of any view model here, including login,
        // boot, IP info and social manager.
        this.loginMainViewModelProvider = LoginMainViewModelFactory.create(gameInfoProvider, ipInfoUseCaseProvider, bootUseCaseProvider, loginStatusUseCaseProvider, loginUseCaseProvider, loginPolicyUseCaseProvider, postLoginUseCaseProvider,
            localeHelperProvider, appHelperProvider, socialManagerProvider, trackingUseCaseProvider, dispatcherProviderProvider, userConfigStoreProvider, gameConfigStoreProvider);
        this.protectGuestViewModelProvider = ProtectGuestFragmentFactory.create(protectGuestUseCaseProvider, userConfigStoreProvider, gameInfoProvider);
        this.zingLoginViewModelProvider = ZingLoginFactory.create(gameInfoProvider, loginUseCaseProvider, postLoginUseCaseProvider, userConfigStoreProvider);
        this.emailLoginViewModelProvider = EmailLoginViewModelFactory.create(loginUseCaseProvider, postLoginUseCaseProvider, userConfigStoreProvider, gameInfoProvider);
        this.emailForgotPasswordViewModelProvider = EmailForgotPasswordViewModelFactory.create(forgotPasswordUseCaseProvider, gameInfoProvider);
        this.emailRegisterViewModelProvider = EmailRegisterViewModelFactory.create(loginUseCaseProvider, gameInfoProvider);
        this.updateUserViewModelProvider = UpdateUserViewModelFactory.create(updateUserUseCaseProvider, gameInfoProvider);
        this.guestLoginViewModelProvider = GuestLoginViewModelFactory.create(loginUseCaseProvider, gameInfoProvider);
        this.paymentViewModelProvider = PaymentViewModelFactory.create(paymentManagerProvider);
        // The only view model factory given the FragmentActivity, through the enclosing
        // component's activityProvider.
        this.socialViewModelProvider = SocialViewModelFactory.create(socialManagerProvider, activityProvider);
        // Takes eight providers, among them the scoped IronSource and meta audience use cases and
        // three unscoped use cases.
        this.emptyViewModelProvider = EmptyViewModelFactory.create(autoLoginUseCaseProvider, accountListUseCaseProvider, gameInfoUseCaseProvider, gameInfoProvider, ironSourceUseCaseProvider, metaAudienceNetworkUseCaseProvider,
            gameConfigStoreProvider, userConfigStoreProvider);
        this.supportItemsViewModelProvider = SupportItemsViewModelFactory.create(gameConfigStoreProvider);
        this.recoveryGuestViewModelProvider = RecoveryGuestFragmentFactory.create(recoveryGuestUseCaseProvider, gameInfoProvider, userConfigStoreProvider);
        this.guestForgotPasswordViewModelProvider = GuestForgotPasswordViewModelFactory.create(guestForgotPasswordUseCaseProvider, gameInfoProvider);
        this.secureAccountViewModelProvider = SecureAccountFragmentFactory2.create(userConfigStoreProvider, gameInfoProvider, secureAccountUseCaseProvider);
        this.secureAccountEmailViewModelProvider = SecureAccountPresenterFactory.create(userConfigStoreProvider, gameInfoProvider, secureAccountUseCaseProvider);
        // Combines the secure info and verify code use cases with GameInfo and the user config
        // store.
        this.secureAccountVerifyViewModelProvider = SecureAccountVerifyViewModelFactory.create(gameInfoProvider, secureInfoUseCaseProvider, verifyCodeUseCaseProvider, userConfigStoreProvider);
      }

      private SecureAccountFragment injectSecureAccountFragment(SecureAccountFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private EmailSecureAccountFragment injectSecureAccountEmailFragment(EmailSecureAccountFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private ZingSecureAccountFragment injectSecureAccountVerifyFragment(ZingSecureAccountFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private LoginOptionsFragment injectLoginOptionsFragment(LoginOptionsFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private ManageAccountFragment injectManageAccountFragment(ManageAccountFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private SwitchAccountFragment injectSwitchAccountFragment(SwitchAccountFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private ProfileFragment injectProfileFragment(ProfileFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      /**
       * Dialogs use BaseViewBindingInjector, not BaseFragmentInjector, but still get their own new
       * ViewModelFactory2.
       */
      private SdkDialogView injectConfirmDialog(SdkDialogView instance) {
        BaseViewBindingInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private LoadingDialog injectLoadingDialog(LoadingDialog instance) {
        BaseViewBindingInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      private PolicyDialog injectPolicyDialog(PolicyDialog instance) {
        BaseViewBindingInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
      }

      @Override
      public void inject(MainActivity mainActivity) {
        // Each public inject overload only forwards to its private injector. Java chooses the
        // overload from the argument's declared type at compile time.
        injectMainActivity(mainActivity);
      }

      @Override
      public void inject(PermissionFragment permissionFragment) {
        injectPermissionFragment(permissionFragment);
      }

      @Override
      public void inject(LoginFragment loginMainFragment) {
        injectLoginMainFragment(loginMainFragment);
      }

      @Override
      public void inject(ProtectGuestFragment protectGuestFragment) {
        injectProtectGuestFragment(protectGuestFragment);
      }

      @Override
      public void inject(WebViewFragment webviewFragment) {
        injectWebviewFragment(webviewFragment);
      }

      @Override
      public void inject(WebViewDetailFragment webviewDialogFragment) {
        injectWebviewDialogFragment(webviewDialogFragment);
      }

      @Override
      public void inject(ZingLoginFragment zingLoginFragment) {
        injectZingLoginFragment(zingLoginFragment);
      }

      @Override
      public void inject(AppleLoginFragment appleLoginFragment) {
        injectAppleLoginFragment(appleLoginFragment);
      }

      @Override
      public void inject(EmailLoginFragment emailLoginFragment) {
        injectEmailLoginFragment(emailLoginFragment);
      }

      @Override
      public void inject(EmailForgotPasswordFragment emailForgotPasswordFragment) {
        injectEmailForgotPasswordFragment(emailForgotPasswordFragment);
      }

      @Override
      public void inject(EmailRegisterFragment emailRegisterFragment) {
        injectEmailRegisterFragment(emailRegisterFragment);
      }

      @Override
      public void inject(UpdateUserFragment updateUserFragment) {
        injectUpdateUserFragment(updateUserFragment);
      }

      @Override
      public void inject(GuestLoginFragment guestLoginFragment) {
        injectGuestLoginFragment(guestLoginFragment);
      }

      @Override
      public void inject(PaymentFragment paymentFragment) {
        injectPaymentFragment(paymentFragment);
      }

      @Override
      public void inject(SocialFragment socialFragment) {
        injectSocialFragment(socialFragment);
      }

      @Override
      public void inject(EmptyFragment emptyFragment) {
        injectEmptyFragment(emptyFragment);
      }

      @Override
      public void inject(SupportLoginFragment supportFragment) {
        injectSupportFragment(supportFragment);
      }

      @Override
      public void inject(RecoveryGuestFragment recoveryGuestFragment) {
        injectRecoveryGuestFragment(recoveryGuestFragment);
      }

      @Override
      public void inject(GuestForgotPasswordFragment guestForgotPasswordFragment) {
        injectGuestForgotPasswordFragment(guestForgotPasswordFragment);
      }

      @Override
      public void inject(SecureAccountFragment secureAccountFragment) {
        injectSecureAccountFragment(secureAccountFragment);
      }

      @Override
      public void inject(EmailSecureAccountFragment secureAccountEmailFragment) {
        injectSecureAccountEmailFragment(secureAccountEmailFragment);
      }

      @Override
      public void inject(ZingSecureAccountFragment secureAccountVerifyFragment) {
        injectSecureAccountVerifyFragment(secureAccountVerifyFragment);
      }

      @Override
      public void inject(LoginOptionsFragment loginOptionsFragment) {
        injectLoginOptionsFragment(loginOptionsFragment);
      }

      @Override
      public void inject(ManageAccountFragment manageAccountFragment) {
        injectManageAccountFragment(manageAccountFragment);
      }

      @Override
      public void inject(SwitchAccountFragment switchAccountFragment) {
        injectSwitchAccountFragment(switchAccountFragment);
      }

      @Override
      public void inject(ProfileFragment profileFragment) {
        injectProfileFragment(profileFragment);
      }

      @Override
      public void inject(SdkDialogView confirmDialog) {
        injectConfirmDialog(confirmDialog);
      }

      @Override
      public void inject(LoadingDialog loadingDialog) {
        injectLoadingDialog(loadingDialog);
      }

      @Override
      public void inject(PolicyDialog policyDialog) {
        injectPolicyDialog(policyDialog);
      }
    }
  }

  /**
   * Collects the FragmentActivity for one ActivityComponentImpl.
   */
  public final class ActivityComponentBuilder implements ActivityComponent.Builder {
    private FragmentActivity activity;

    private ActivityComponentBuilder() {
    }

    @Override
    public ActivityComponentBuilder activity(FragmentActivity activity) {
      // Null is rejected here with NullPointerException, before build() checks that the activity
      // was set.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException if activity() was never called.
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new ActivityComponentImpl(activity);
    }

    @Override
    @Deprecated
    public ActivityComponentBuilder activityModule(ActivityModule activityModule) {
      // The module is only null-checked and then dropped, since ActivityComponentImpl stores no
      // ActivityModule.
      Preconditions.checkNotNull(activityModule);
      return this;
    }
  }

  /**
   * Static, so it can be created before any DaggerAppComponent exists through builder().
   */
  public static final class AppComponentBuilder implements AppComponent.Builder {
    private Context context;

    private AppComponentBuilder() {
    }

    @Override
    public AppComponentBuilder context(Context context) {
      // A null Context throws NullPointerException here. It later becomes contextProvider.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when context() was not called. Past this check the
      // constructor always receives a Context.
      Preconditions.checkBuilderRequirement(context, Context.class);
      // All thirteen modules are created new for each build() call. Each call yields a graph that
      // shares nothing with earlier ones.
      return new DaggerAppComponent(
          new PreferencesModule(),
          new GameInfoModule(),
          new PaymentModule(),
          new HandlerModule(),
          new ExecutorModule(),
          new UseCaseModule(),
          new RepositoryModule(),
          new ProviderModule(),
          new LoggingModule(),
          new IronSourceModule(),
          new AnalyticsModule(),
          new ConfigModule(),
          new SecurityModule(),
          context);
    }
  }
}
