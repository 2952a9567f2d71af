package vng.com.sdk.internal;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import vng.com.sdk.internal.core.LatencyMonitor;
import vng.com.sdk.internal.core.PassManager;
import vng.com.sdk.internal.core.analytic.CompositeAnalytics;
import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.VoiceManager;
import vng.com.sdk.internal.core.helper.ActivityProvider;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.helper.locale.LocaleHelper;
import vng.com.sdk.internal.core.payment.PaymentManager;

/**
 * Injects PassManager with Lazy wrappers rather than resolved objects, so none of the twenty
 * dependencies is built until PassManager first calls get() on it.
 */
public final class CoreMembersInjector implements MembersInjector<PassManager> {
    private final Provider<BootInfoUseCase2> bootInfoUseCaseProvider;
    private final Provider<BootUseCase> bootUseCaseProvider;
    private final Provider<CompositeAnalytics> analyticsProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CrashReportHandler> crashReportHandlerProvider;
    private final Provider<VoiceManager> dataProvider;
    private final Provider<SendLogUseCase> sendLogUseCaseProvider;
    private final Provider<PaymentManager> paymentProvider;
    private final Provider<SecureDataStoreSerializer<GameConfig>> entityHelperProvider;
    private final Provider<ActivityProvider> helperProvider;
    private final Provider<GameInfo> gameInfoProvider;
    private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider;
    private final Provider<SecureAcnChecker> secureAcnCheckerProvider;
    private final Provider<LocaleHelper> localeProvider;
    private final Provider<MigrateUserManager> migrateUserManagerProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;
    private final Provider<IpInfoUseCase> ipInfoUseCaseProvider;
    private final Provider<SocialManager> socialManagerProvider;
    private final Provider<Object> objectProvider;
    private final Provider<LatencyMonitor> coreProvider;

    /**
     * The parameter order here is the order the component passes providers in. Field names such as
     * coreProvider and dataProvider do not match their types, so go by type when reordering.
     */
    public CoreMembersInjector(Provider<Context> provider, Provider<ActivityProvider> provider2, Provider<VoiceManager> provider3, Provider<SecureAcnChecker> provider4, Provider<PreferenceStore> provider5, Provider<GameInfo> provider6, Provider<LocaleHelper> provider7, Provider<BootUseCase> provider8, Provider<IpInfoUseCase> provider9, Provider<SendLogUseCase> provider10, Provider<BootInfoUseCase2> provider11, Provider<CrashReportHandler> provider12, Provider<CompositeAnalytics> provider13, Provider<PaymentManager> provider14, Provider<SocialManager> provider15, Provider<MigrateUserManager> provider16, Provider<LatencyMonitor> provider17, Provider<SecureDataStoreSerializer<GameConfig>> provider18, Provider<SecureDataStoreSerializer<UserConfig>> provider19, Provider<Object> provider20) {
        this.contextProvider = provider;
        this.helperProvider = provider2;
        this.dataProvider = provider3;
        this.secureAcnCheckerProvider = provider4;
        this.preferenceStoreProvider = provider5;
        this.gameInfoProvider = provider6;
        this.localeProvider = provider7;
        this.bootUseCaseProvider = provider8;
        this.ipInfoUseCaseProvider = provider9;
        this.sendLogUseCaseProvider = provider10;
        this.bootInfoUseCaseProvider = provider11;
        this.crashReportHandlerProvider = provider12;
        this.analyticsProvider = provider13;
        this.paymentProvider = provider14;
        this.socialManagerProvider = provider15;
        this.migrateUserManagerProvider = provider16;
        this.coreProvider = provider17;
        this.entityHelperProvider = provider18;
        this.userConfigHelperProvider = provider19;
        this.objectProvider = provider20;
    }

    public static MembersInjector<PassManager> create(Provider<Context> provider, Provider<ActivityProvider> provider2, Provider<VoiceManager> provider3, Provider<SecureAcnChecker> provider4, Provider<PreferenceStore> provider5, Provider<GameInfo> provider6, Provider<LocaleHelper> provider7, Provider<BootUseCase> provider8, Provider<IpInfoUseCase> provider9, Provider<SendLogUseCase> provider10, Provider<BootInfoUseCase2> provider11, Provider<CrashReportHandler> provider12, Provider<CompositeAnalytics> provider13, Provider<PaymentManager> provider14, Provider<SocialManager> provider15, Provider<MigrateUserManager> provider16, Provider<LatencyMonitor> provider17, Provider<SecureDataStoreSerializer<GameConfig>> provider18, Provider<SecureDataStoreSerializer<UserConfig>> provider19, Provider<Object> provider20) {
        return new CoreMembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20);
    }

    /**
     * Each setter only assigns a field on PassManager. Those fields must stay reachable from this
     * package, or these assignments will not compile.
     */
    public static void setHelper(PassManager passManager, Lazy<ActivityProvider> lazy) {
        passManager.activityProvider = lazy;
    }

    public static void setAnalytics(PassManager passManager, Lazy<CompositeAnalytics> lazy) {
        passManager.analytics = lazy;
    }

    public static void setBootUseCase(PassManager passManager, Lazy<BootUseCase> lazy) {
        passManager.bootUseCase = lazy;
    }

    public static void setObject(PassManager passManager, Lazy<Object> lazy) {
        passManager.lazyObject = lazy;
    }

    public static void setContext(PassManager passManager, Lazy<Context> lazy) {
        passManager.context = lazy;
    }

    public static void setIpInfoUseCase(PassManager passManager, Lazy<IpInfoUseCase> lazy) {
        passManager.ipInfoUseCase = lazy;
    }

    public static void setEntityHelper(PassManager passManager, Lazy<SecureDataStoreSerializer<GameConfig>> lazy) {
        passManager.gameConfigHelper = lazy;
    }

    public static void setGameInfo(PassManager passManager, Lazy<GameInfo> lazy) {
        passManager.gameInfo = lazy;
    }

    public static void setSecureAcnChecker(PassManager passManager, Lazy<SecureAcnChecker> lazy) {
        passManager.secureAcnChecker = lazy;
    }

    public static void setLocale(PassManager passManager, Lazy<LocaleHelper> lazy) {
        passManager.localeHelper = lazy;
    }

    public static void setSendLogUseCase(PassManager passManager, Lazy<SendLogUseCase> lazy) {
        passManager.sendLogUseCase = lazy;
    }

    public static void setMigrateUserManager(PassManager passManager, Lazy<MigrateUserManager> lazy) {
        passManager.migrateUserManager = lazy;
    }

    public static void setPayment(PassManager passManager, Lazy<PaymentManager> lazy) {
        passManager.paymentManager = lazy;
    }

    public static void setCore(PassManager passManager, Lazy<LatencyMonitor> lazy) {
        passManager.latencyMonitor = lazy;
    }

    public static void setPreferenceStore(PassManager passManager, Lazy<PreferenceStore> lazy) {
        passManager.preferenceStore = lazy;
    }

    public static void setSocialManager(PassManager passManager, Lazy<SocialManager> lazy) {
        passManager.socialManager = lazy;
    }

    public static void setCrashReportHandler(PassManager passManager, Lazy<CrashReportHandler> lazy) {
        passManager.crashReportHandler = lazy;
    }

    public static void setUserConfigHelper(PassManager passManager, Lazy<SecureDataStoreSerializer<UserConfig>> lazy) {
        passManager.userConfigHelper = lazy;
    }

    public static void setData(PassManager passManager, Lazy<VoiceManager> lazy) {
        passManager.voiceManager = lazy;
    }

    /**
     * DoubleCheck.lazy memoises per wrapper, so each PassManager computes a dependency at most
     * once even when its binding is unscoped. Two PassManager instances get separate wrappers.
     */
    @Override
    public void injectMembers(PassManager passManager) {
        setContext(passManager, DoubleCheck.lazy(this.contextProvider));
        setHelper(passManager, DoubleCheck.lazy(this.helperProvider));
        setData(passManager, DoubleCheck.lazy(this.dataProvider));
        setSecureAcnChecker(passManager, DoubleCheck.lazy(this.secureAcnCheckerProvider));
        setPreferenceStore(passManager, DoubleCheck.lazy(this.preferenceStoreProvider));
        setGameInfo(passManager, DoubleCheck.lazy(this.gameInfoProvider));
        setLocale(passManager, DoubleCheck.lazy(this.localeProvider));
        setBootUseCase(passManager, DoubleCheck.lazy(this.bootUseCaseProvider));
        setIpInfoUseCase(passManager, DoubleCheck.lazy(this.ipInfoUseCaseProvider));
        setSendLogUseCase(passManager, DoubleCheck.lazy(this.sendLogUseCaseProvider));
        setBootInfoUseCase(passManager, DoubleCheck.lazy(this.bootInfoUseCaseProvider));
        setCrashReportHandler(passManager, DoubleCheck.lazy(this.crashReportHandlerProvider));
        setAnalytics(passManager, DoubleCheck.lazy(this.analyticsProvider));
        setPayment(passManager, DoubleCheck.lazy(this.paymentProvider));
        setSocialManager(passManager, DoubleCheck.lazy(this.socialManagerProvider));
        setMigrateUserManager(passManager, DoubleCheck.lazy(this.migrateUserManagerProvider));
        setCore(passManager, DoubleCheck.lazy(this.coreProvider));
        setEntityHelper(passManager, DoubleCheck.lazy(this.entityHelperProvider));
        setUserConfigHelper(passManager, DoubleCheck.lazy(this.userConfigHelperProvider));
        // The Object binding is injected untyped, so PassManager must cast whatever lazyObject
        // returns.
        setObject(passManager, DoubleCheck.lazy(this.objectProvider));
    }

    /**
     * It sits after injectMembers but is called from it like the other setters.
     */
    public static void setBootInfoUseCase(PassManager passManager, Lazy<BootInfoUseCase2> lazy) {
        passManager.bootInfoUseCase = lazy;
    }
}
