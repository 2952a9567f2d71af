/*
 * Fills a PassManager's dependency fields. Each field receives a DoubleCheck Lazy wrapped around
 * one provider, so no service is created during injection. A service is built on the first get of
 * its Lazy, and that result is reused by later gets on the same Lazy. injectMembers calls one
 * static setter per provider, and each setter only assigns its field. Every injection wraps the
 * providers anew, so two PassManager instances hold separate Lazy objects. Each may trigger its
 * own construction unless the provider itself returns a shared instance.
 */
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

public final class CoreMembersInjector implements MembersInjector<PassManager> {
    /**
     * Providers are stored unwrapped and are wrapped only inside injectMembers. The injector
     * therefore holds no resolved values and can be applied to many PassManager instances.
     */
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
    /**
     * Bound as plain Object. It reaches PassManager.lazyObject through setObject.
     */
    private final Provider<Object> objectProvider;
    /**
     * Ends up in PassManager.latencyMonitor through setCore.
     */
    private final Provider<LatencyMonitor> coreProvider;

    /**
     * This parameter order, not the field declaration order, is the sequence injectMembers
     * follows. Every parameter has a distinct Provider type argument, so the compiler rejects a
     * swapped argument here or in create.
     */
    public CoreMembersInjector(Provider<Context> contextProvider, Provider<ActivityProvider> helperProvider, Provider<VoiceManager> dataProvider, Provider<SecureAcnChecker> secureAcnCheckerProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<GameInfo> gameInfoProvider, Provider<LocaleHelper> localeProvider, Provider<BootUseCase> bootUseCaseProvider, Provider<IpInfoUseCase> ipInfoUseCaseProvider, Provider<SendLogUseCase> sendLogUseCaseProvider, Provider<BootInfoUseCase2> bootInfoUseCaseProvider, Provider<CrashReportHandler> crashReportHandlerProvider, Provider<CompositeAnalytics> analyticsProvider, Provider<PaymentManager> paymentProvider, Provider<SocialManager> socialManagerProvider, Provider<MigrateUserManager> migrateUserManagerProvider, Provider<LatencyMonitor> coreProvider, Provider<SecureDataStoreSerializer<GameConfig>> entityHelperProvider, Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider, Provider<Object> objectProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
        this.dataProvider = dataProvider;
        this.secureAcnCheckerProvider = secureAcnCheckerProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.gameInfoProvider = gameInfoProvider;
        this.localeProvider = localeProvider;
        this.bootUseCaseProvider = bootUseCaseProvider;
        this.ipInfoUseCaseProvider = ipInfoUseCaseProvider;
        this.sendLogUseCaseProvider = sendLogUseCaseProvider;
        this.bootInfoUseCaseProvider = bootInfoUseCaseProvider;
        this.crashReportHandlerProvider = crashReportHandlerProvider;
        this.analyticsProvider = analyticsProvider;
        this.paymentProvider = paymentProvider;
        this.socialManagerProvider = socialManagerProvider;
        this.migrateUserManagerProvider = migrateUserManagerProvider;
        this.coreProvider = coreProvider;
        this.entityHelperProvider = entityHelperProvider;
        this.userConfigHelperProvider = userConfigHelperProvider;
        this.objectProvider = objectProvider;
    }

    /**
     * Returns the instance typed only as MembersInjector of PassManager, so callers see just
     * injectMembers.
     */
    public static MembersInjector<PassManager> create(Provider<Context> contextProvider, Provider<ActivityProvider> helperProvider, Provider<VoiceManager> dataProvider, Provider<SecureAcnChecker> secureAcnCheckerProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<GameInfo> gameInfoProvider, Provider<LocaleHelper> localeProvider, Provider<BootUseCase> bootUseCaseProvider, Provider<IpInfoUseCase> ipInfoUseCaseProvider, Provider<SendLogUseCase> sendLogUseCaseProvider, Provider<BootInfoUseCase2> bootInfoUseCaseProvider, Provider<CrashReportHandler> crashReportHandlerProvider, Provider<CompositeAnalytics> analyticsProvider, Provider<PaymentManager> paymentProvider, Provider<SocialManager> socialManagerProvider, Provider<MigrateUserManager> migrateUserManagerProvider, Provider<LatencyMonitor> coreProvider, Provider<SecureDataStoreSerializer<GameConfig>> entityHelperProvider, Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider, Provider<Object> objectProvider) {
        return new CoreMembersInjector(contextProvider, helperProvider, dataProvider, secureAcnCheckerProvider, preferenceStoreProvider, gameInfoProvider, localeProvider, bootUseCaseProvider, ipInfoUseCaseProvider, sendLogUseCaseProvider, bootInfoUseCaseProvider, crashReportHandlerProvider, analyticsProvider, paymentProvider, socialManagerProvider, migrateUserManagerProvider, coreProvider, entityHelperProvider, userConfigHelperProvider, objectProvider);
    }

    /**
     * Setter names do not always match the field they write. setHelper writes activityProvider,
     * setData writes voiceManager, setCore writes latencyMonitor, setEntityHelper writes
     * gameConfigHelper, setObject writes lazyObject and setLocale writes localeHelper.
     */
    public static void setHelper(PassManager passManager, Lazy<ActivityProvider> lazy) {
        // Like every setter here, this assigns without a null check and replaces whatever Lazy the
        // field held before.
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

    /**
     * Context is wrapped like the other dependencies, so PassManager gets the provider's value at
     * its first get, not a value captured at injection time.
     */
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

    /**
     * Stores the Lazy for LatencyMonitor. Its construction, including its own three dependencies,
     * waits until PassManager first calls get.
     */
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

    /**
     * Separate from setEntityHelper: that one stores the GameConfig serializer, this one the
     * UserConfig serializer.
     */
    public static void setUserConfigHelper(PassManager passManager, Lazy<SecureDataStoreSerializer<UserConfig>> lazy) {
        passManager.userConfigHelper = lazy;
    }

    public static void setData(PassManager passManager, Lazy<VoiceManager> lazy) {
        passManager.voiceManager = lazy;
    }

    @Override
    public void injectMembers(PassManager passManager) {
        // No provider is called in this sequence, because DoubleCheck.lazy only wraps it. An
        // exception from a service's construction therefore surfaces at that service's first get,
        // not during injection.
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
        // setBootInfoUseCase is declared after this method, but it is still part of this sequence.
        // Where a method is declared has no effect.
        setBootInfoUseCase(passManager, DoubleCheck.lazy(this.bootInfoUseCaseProvider));
        setCrashReportHandler(passManager, DoubleCheck.lazy(this.crashReportHandlerProvider));
        setAnalytics(passManager, DoubleCheck.lazy(this.analyticsProvider));
        setPayment(passManager, DoubleCheck.lazy(this.paymentProvider));
        setSocialManager(passManager, DoubleCheck.lazy(this.socialManagerProvider));
        setMigrateUserManager(passManager, DoubleCheck.lazy(this.migrateUserManagerProvider));
        setCore(passManager, DoubleCheck.lazy(this.coreProvider));
        setEntityHelper(passManager, DoubleCheck.lazy(this.entityHelperProvider));
        setUserConfigHelper(passManager, DoubleCheck.lazy(this.userConfigHelperProvider));
        // The calls carry no ordering dependency. Each writes a different field and resolves
        // nothing, so reordering them changes nothing observable.
        setObject(passManager, DoubleCheck.lazy(this.objectProvider));
    }

    /**
     * Writes bootInfoUseCase with the Lazy built from the BootInfoUseCase2 provider.
     */
    public static void setBootInfoUseCase(PassManager passManager, Lazy<BootInfoUseCase2> lazy) {
        passManager.bootInfoUseCase = lazy;
    }
}
