/*
 * Wires PassManager's twenty fields from the providers the dependency graph passes to the
 * constructor or to create(). injectMembers wraps each provider in DoubleCheck.lazy and hands it
 * to a static setter, one per field. Each setter only stores the Lazy, so injection itself calls
 * no provider. On the first get() of a field's Lazy its provider runs once, and later get() calls
 * return the same object. The only piece two fields share is the AppHelper Lazy, which
 * injectAppHelper stores both as appHelper and behind activityProvider.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import vng.com.sdk.internal.core.PassManager;
import vng.com.sdk.internal.core.ServerConfigManager;
import vng.com.sdk.internal.core.analytic.CompositeAnalytics;
import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.SdkSession;
import vng.com.sdk.internal.core.helper.AppHelper;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.helper.locale.LocaleHelper;
import vng.com.sdk.internal.core.payment.PaymentManager;

/**
 * Fills PassManager's members. Every member is a Lazy: nothing is built while PassManager is
 * injected, each part is made on the first get() of its lazy. The app helper is also PassManager's
 * activity provider.
 */
public final class PassManagerMembersInjector implements MembersInjector<PassManager> {
  /**
   * Held unevaluated: the constructor calls none of these providers, and injectMembers only wraps
   * them.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppHelper> appHelperProvider;

  private final Provider<SdkSession> sdkSessionProvider;

  private final Provider<StoreManager> storeManagerProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  private final Provider<BootUseCase> bootUseCaseProvider;

  private final Provider<IpInfoUseCase> ipInfoUseCaseProvider;

  /**
   * Feeds PassManager.postLoginUseCase, a field that holds a SendLogUseCase.
   */
  private final Provider<SendLogUseCase> postLoginUseCaseProvider;

  /**
   * Feeds PassManager.trackingUseCase, a field that holds a BootInfoUseCase2.
   */
  private final Provider<BootInfoUseCase2> trackingUseCaseProvider;

  private final Provider<CrashReportHandler> crashReportHandlerProvider;

  private final Provider<CompositeAnalytics> compositeAnalyticsProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<SocialManager> socialManagerProvider;

  private final Provider<MigrateUserManager> migrateUserManagerProvider;

  private final Provider<ServerConfigManager> serverConfigManagerProvider;

  /**
   * The two store providers differ only in the payload type of SecureDataStoreSerializer:
   * GameConfig here, UserConfig in the next field.
   */
  private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider;

  /**
   * Typed only as Object, so the compiler checks nothing about what this provider yields; using it
   * as anything more specific needs a cast.
   */
  private final Provider<Object> cleverTapClientProvider;

  /**
   * Only stores the providers, so building the injector builds no part of the SDK.
   */
  public PassManagerMembersInjector(Provider<Context> contextProvider,
      Provider<AppHelper> appHelperProvider, Provider<SdkSession> sdkSessionProvider,
      Provider<StoreManager> storeManagerProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<GameInfo> gameInfoProvider,
      Provider<LocaleHelper> localeHelperProvider, Provider<BootUseCase> bootUseCaseProvider,
      Provider<IpInfoUseCase> ipInfoUseCaseProvider,
      Provider<SendLogUseCase> postLoginUseCaseProvider,
      Provider<BootInfoUseCase2> trackingUseCaseProvider,
      Provider<CrashReportHandler> crashReportHandlerProvider,
      Provider<CompositeAnalytics> compositeAnalyticsProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<SocialManager> socialManagerProvider,
      Provider<MigrateUserManager> migrateUserManagerProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider,
      Provider<Object> cleverTapClientProvider) {
    this.contextProvider = contextProvider;
    this.appHelperProvider = appHelperProvider;
    this.sdkSessionProvider = sdkSessionProvider;
    this.storeManagerProvider = storeManagerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.localeHelperProvider = localeHelperProvider;
    this.bootUseCaseProvider = bootUseCaseProvider;
    this.ipInfoUseCaseProvider = ipInfoUseCaseProvider;
    this.postLoginUseCaseProvider = postLoginUseCaseProvider;
    this.trackingUseCaseProvider = trackingUseCaseProvider;
    this.crashReportHandlerProvider = crashReportHandlerProvider;
    this.compositeAnalyticsProvider = compositeAnalyticsProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.socialManagerProvider = socialManagerProvider;
    this.migrateUserManagerProvider = migrateUserManagerProvider;
    this.serverConfigManagerProvider = serverConfigManagerProvider;
    this.gameConfigStoreProvider = gameConfigStoreProvider;
    this.userConfigStoreProvider = userConfigStoreProvider;
    this.cleverTapClientProvider = cleverTapClientProvider;
  }

  /**
   * Static entry for the graph. It forwards the providers to the constructor in the same order, so
   * a new member has to be added to both parameter lists and to this call.
   */
  public static MembersInjector<PassManager> create(Provider<Context> contextProvider,
      Provider<AppHelper> appHelperProvider, Provider<SdkSession> sdkSessionProvider,
      Provider<StoreManager> storeManagerProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<GameInfo> gameInfoProvider,
      Provider<LocaleHelper> localeHelperProvider, Provider<BootUseCase> bootUseCaseProvider,
      Provider<IpInfoUseCase> ipInfoUseCaseProvider,
      Provider<SendLogUseCase> postLoginUseCaseProvider,
      Provider<BootInfoUseCase2> trackingUseCaseProvider,
      Provider<CrashReportHandler> crashReportHandlerProvider,
      Provider<CompositeAnalytics> compositeAnalyticsProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<SocialManager> socialManagerProvider,
      Provider<MigrateUserManager> migrateUserManagerProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider,
      Provider<Object> cleverTapClientProvider) {
    return new PassManagerMembersInjector(contextProvider, appHelperProvider, sdkSessionProvider,
        storeManagerProvider, preferenceStoreProvider, gameInfoProvider, localeHelperProvider,
        bootUseCaseProvider, ipInfoUseCaseProvider, postLoginUseCaseProvider,
        trackingUseCaseProvider, crashReportHandlerProvider, compositeAnalyticsProvider,
        paymentManagerProvider, socialManagerProvider, migrateUserManagerProvider,
        serverConfigManagerProvider, gameConfigStoreProvider, userConfigStoreProvider,
        cleverTapClientProvider);
  }

  /**
   * Runs once for each PassManager to be filled. Each call makes its own wrappers, so for unscoped
   * providers two injected PassManagers memoize separately. The order of the setters carries no
   * dependency, because each one only assigns fields.
   */
  @Override
  public void injectMembers(PassManager instance) {
    // DoubleCheck.lazy locks around the first get(), so concurrent first reads still run the
    // provider once. It returns a provider that is already a Lazy as it is, and it throws if the
    // provider is null.
    injectContext(instance, DoubleCheck.lazy(contextProvider));
    injectAppHelper(instance, DoubleCheck.lazy(appHelperProvider));
    injectSdkSession(instance, DoubleCheck.lazy(sdkSessionProvider));
    injectStoreManager(instance, DoubleCheck.lazy(storeManagerProvider));
    injectPreferenceStore(instance, DoubleCheck.lazy(preferenceStoreProvider));
    injectGameInfo(instance, DoubleCheck.lazy(gameInfoProvider));
    injectLocaleHelper(instance, DoubleCheck.lazy(localeHelperProvider));
    injectBootUseCase(instance, DoubleCheck.lazy(bootUseCaseProvider));
    injectIpInfoUseCase(instance, DoubleCheck.lazy(ipInfoUseCaseProvider));
    injectPostLoginUseCase(instance, DoubleCheck.lazy(postLoginUseCaseProvider));
    injectTrackingUseCase(instance, DoubleCheck.lazy(trackingUseCaseProvider));
    injectCrashReportHandler(instance, DoubleCheck.lazy(crashReportHandlerProvider));
    injectCompositeAnalytics(instance, DoubleCheck.lazy(compositeAnalyticsProvider));
    injectPaymentManager(instance, DoubleCheck.lazy(paymentManagerProvider));
    injectSocialManager(instance, DoubleCheck.lazy(socialManagerProvider));
    injectMigrateUserManager(instance, DoubleCheck.lazy(migrateUserManagerProvider));
    injectServerConfigManager(instance, DoubleCheck.lazy(serverConfigManagerProvider));
    injectGameConfigStore(instance, DoubleCheck.lazy(gameConfigStoreProvider));
    injectUserConfigStore(instance, DoubleCheck.lazy(userConfigStoreProvider));
    injectCleverTapClient(instance, DoubleCheck.lazy(cleverTapClientProvider));
  }

  /**
   * The Context is resolved on PassManager's first applicationContext.get(), so a failing Context
   * provider throws there and not during injection.
   */
  @InjectedFieldSignature("vng.com.sdk.internal.core.PassManager.applicationContext")
  public static void injectContext(PassManager instance, Lazy<Context> context) {
    instance.applicationContext = context;
  }

  /**
   * The app helper is also an ActivityProvider (it follows the app's activities), so the same lazy
   * is the one PassManager reads its current activity from; the method reference keeps it lazy.
   */
  @InjectedFieldSignature("vng.com.sdk.internal.core.PassManager.appHelper")
  public static void injectAppHelper(PassManager instance, Lazy<AppHelper> appHelper) {
    instance.appHelper = appHelper;
    // Both fields reach the same memoized AppHelper, so whichever of the two is read first builds
    // it, and later reads through activityProvider call get() again and get that same object.
    instance.activityProvider = appHelper::get;
  }

  /**
   * Public and static, so a single field can be set on an existing PassManager without an injector
   * instance.
   */
  @InjectedFieldSignature("vng.com.sdk.internal.core.PassManager.sdkSession")
  public static void injectSdkSession(PassManager instance, Lazy<SdkSession> sdkSession) {
    instance.sdkSession = sdkSession;
  }

  /**
   * The setters write PassManager's fields directly. Those fields must therefore stay accessible
   * from this package; making one private breaks this class at compile time.
   */
  @InjectedFieldSignature("vng.com.sdk.internal.core.PassManager.storeManager")
  public static void injectStoreManager(PassManager instance, Lazy<StoreManager> storeManager) {
    instance.storeManager = storeManager;
  }

  /**
   * Replaces any Lazy already in the field. If the same PassManager is injected twice, the first
   * wrappers are dropped, and wrappers over unscoped providers build their objects afresh.
   */
  @InjectedFieldSignature("vng.com.sdk.internal.core.PassManager.preferenceStore")
  public static void injectPreferenceStore(PassManager instance,
      Lazy<PreferenceStore> preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }

  /**
   * The annotation records the full name of the field this setter writes, so it has to change
   * together with that field.
   */
  @InjectedFieldSignature("vng.com.sdk.internal.core.PassManager.gameInfo")
  public static void injectGameInfo(PassManager instance, Lazy<GameInfo> gameInfo) {
    instance.gameInfo = gameInfo;
  }

  @InjectedFieldSignature("vng.com.sdk.internal.core.PassManager.localeHelper")
  public static void injectLocaleHelper(PassManager instance, Lazy<LocaleHelper> localeHelper) {
    instance.localeHelper = localeHelper;
  }

  @InjectedFieldSignature("vng.com.sdk.internal.core.PassManager.bootUseCase")
  public static void injectBootUseCase(PassManager instance, Lazy<BootUseCase> bootUseCase) {
    instance.bootUseCase = bootUseCase;
  }

  @InjectedFieldSignature("vng.com.sdk.internal.core.PassManager.ipInfoUseCase")
  public static void injectIpInfoUseCase(PassManager instance,
      Lazy<IpInfoUseCase> ipInfoUseCase) {
    instance.ipInfoUseCase = ipInfoUseCase;
  }

  /**
   * The setter and the annotation follow the field's name. The Lazy follows the field's type,
   * SendLogUseCase.
   */
  @InjectedFieldSignature("vng.com.sdk.internal.core.PassManager.postLoginUseCase")
  public static void injectPostLoginUseCase(PassManager instance,
      Lazy<SendLogUseCase> postLoginUseCase) {
    instance.postLoginUseCase = postLoginUseCase;
  }

  /**
   * As with postLoginUseCase, the name and the held type differ: this Lazy carries a
   * BootInfoUseCase2.
   */
  @InjectedFieldSignature("vng.com.sdk.internal.core.PassManager.trackingUseCase")
  public static void injectTrackingUseCase(PassManager instance,
      Lazy<BootInfoUseCase2> trackingUseCase) {
    instance.trackingUseCase = trackingUseCase;
  }

  @InjectedFieldSignature("vng.com.sdk.internal.core.PassManager.crashReportHandler")
  public static void injectCrashReportHandler(PassManager instance,
      Lazy<CrashReportHandler> crashReportHandler) {
    instance.crashReportHandler = crashReportHandler;
  }

  @InjectedFieldSignature("vng.com.sdk.internal.core.PassManager.compositeAnalytics")
  public static void injectCompositeAnalytics(PassManager instance,
      Lazy<CompositeAnalytics> compositeAnalytics) {
    instance.compositeAnalytics = compositeAnalytics;
  }

  @InjectedFieldSignature("vng.com.sdk.internal.core.PassManager.paymentManager")
  public static void injectPaymentManager(PassManager instance,
      Lazy<PaymentManager> paymentManager) {
    instance.paymentManager = paymentManager;
  }

  @InjectedFieldSignature("vng.com.sdk.internal.core.PassManager.socialManager")
  public static void injectSocialManager(PassManager instance, Lazy<SocialManager> socialManager) {
    instance.socialManager = socialManager;
  }

  @InjectedFieldSignature("vng.com.sdk.internal.core.PassManager.migrateUserManager")
  public static void injectMigrateUserManager(PassManager instance,
      Lazy<MigrateUserManager> migrateUserManager) {
    instance.migrateUserManager = migrateUserManager;
  }

  @InjectedFieldSignature("vng.com.sdk.internal.core.PassManager.serverConfigManager")
  public static void injectServerConfigManager(PassManager instance,
      Lazy<ServerConfigManager> serverConfigManager) {
    instance.serverConfigManager = serverConfigManager;
  }

  /**
   * Gets the GameConfig store; the setter after it gets the UserConfig store of the same
   * serializer type.
   */
  @InjectedFieldSignature("vng.com.sdk.internal.core.PassManager.gameConfigStore")
  public static void injectGameConfigStore(PassManager instance,
      Lazy<SecureDataStoreSerializer<GameConfig>> gameConfigStore) {
    instance.gameConfigStore = gameConfigStore;
  }

  @InjectedFieldSignature("vng.com.sdk.internal.core.PassManager.userConfigStore")
  public static void injectUserConfigStore(PassManager instance,
      Lazy<SecureDataStoreSerializer<UserConfig>> userConfigStore) {
    instance.userConfigStore = userConfigStore;
  }

  /**
   * Stored as Lazy<Object>, so no type is checked when this member is injected.
   */
  @InjectedFieldSignature("vng.com.sdk.internal.core.PassManager.cleverTapClient")
  public static void injectCleverTapClient(PassManager instance, Lazy<Object> cleverTapClient) {
    instance.cleverTapClient = cleverTapClient;
  }
}
