package vng.com.sdk.internal.core

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import dagger.Lazy
import org.json.JSONObject
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.BootUseCase
import vng.com.sdk.internal.CrashReportHandler
import vng.com.sdk.internal.FirstInstallTimeProvider
import vng.com.sdk.internal.IpInfoUseCase
import vng.com.sdk.internal.MigrateUserManager
import vng.com.sdk.internal.PreferenceStore
import vng.com.sdk.internal.SocialManager
import vng.com.sdk.internal.TrackingUseCase
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.core.analytic.CompositeAnalytics
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.Social
import vng.com.sdk.internal.core.di.components.AppComponent
import vng.com.sdk.internal.core.helper.ActivityProvider
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.locale.LocaleHelper
import vng.com.sdk.internal.core.payment.PaymentManager

/**
 * The SDK's central object: one instance, reached as `PassManager.instance` or
 * `PassManager.getInstance()`. Its members are set by the object graph that builds the SDK
 * ([SdkContext.init] builds `DaggerAppComponent` and injects them through
 * `PassManagerMembersInjector`); each dependency is a lazy, built on its first `get()`.
 */
class PassManager {

    /** The application context the SDK works with (resources, system services). */
    lateinit var contextSDK: Context

    internal lateinit var applicationContext: Lazy<Context>
    internal lateinit var activityProvider: Lazy<ActivityProvider>
    internal lateinit var preferenceStore: Lazy<PreferenceStore>
    internal lateinit var gameInfo: Lazy<GameInfo>
    internal lateinit var localeHelper: Lazy<LocaleHelper>
    internal lateinit var bootUseCase: Lazy<BootUseCase>
    internal lateinit var ipInfoUseCase: Lazy<IpInfoUseCase>
    internal lateinit var trackingUseCase: Lazy<TrackingUseCase>
    internal lateinit var crashReportHandler: Lazy<CrashReportHandler>
    internal lateinit var compositeAnalytics: Lazy<CompositeAnalytics>
    internal lateinit var paymentManager: Lazy<PaymentManager>
    internal lateinit var socialManager: Lazy<SocialManager>
    internal lateinit var migrateUserManager: Lazy<MigrateUserManager>
    internal lateinit var gameConfigStore: Lazy<SecureDataStoreSerializer<GameConfig>>
    internal lateinit var userConfigStore: Lazy<SecureDataStoreSerializer<UserConfig>>
    internal lateinit var cleverTapClient: Lazy<Any>

    /** The object graph, set when the SDK is initialised. */
    lateinit var appComponent: AppComponent

    /** The analytics fan-out every tracking call goes through. */
    internal val analytics: CompositeAnalytics
        get() = compositeAnalytics.get()

    /** The encrypted store of the runtime game config (boot info, IP info, device id). */
    internal val gameConfig: SecureDataStoreSerializer<GameConfig>
        get() = gameConfigStore.get()

    /** The encrypted store of the user config (current and known users). */
    internal val userConfig: SecureDataStoreSerializer<UserConfig>
        get() = userConfigStore.get()

    /** True when the game is built debuggable. */
    val isDebugMode: Boolean
        get() = contextSDK.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** The game's version name, empty when the package can't be read. */
    fun getVersionName(): String = packageInfo()?.versionName.orEmpty()

    /** The game's version code, empty when the package can't be read. */
    fun getVersionCode(): String = packageInfo()?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode.toString()
        else @Suppress("DEPRECATION") it.versionCode.toString()
    }.orEmpty()

    private fun packageInfo() = try {
        contextSDK.packageManager.getPackageInfo(contextSDK.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /** Reaches the SDK's core objects from code that gets only the holder. */
    class SdkCoreHolder(val sdkContext: SdkContext) {
        val core: PassManager
            get() = instance
    }

    /** The context the public API runs in: the object graph and the SDK-wide values. */
    class SdkContext {

        /** The object graph built by [init]. */
        fun appComponent(): AppComponent = PassManager.instance.appComponent

        /** The game config's settings for one social login (app id, keys); empty when it has none. */
        fun getSocial(socialType: SocialType): Social = PassManager.instance.gameInfo.get().getSocial(socialType) ?: Social()

        /** The version the SDK reports, the game's unique key as the requests send it. */
        fun getSdkVersion(): String = PassManager.instance.gameInfo.get().uniqueKey

        /** The game build's version, `<name>_<code>`. */
        fun getBuildVersion(): String = "${PassManager.instance.getVersionName()}_${PassManager.instance.getVersionCode()}"

        fun getContext(): Context = PassManager.instance.contextSDK

        /** Sends one SDK event (its "EventType" and values) to the trackers' event sockets. */
        fun trackEvent(params: HashMap<String, String>) =
            PassManager.instance.analytics.sendJson(JSONObject(params as Map<*, *>))

        /** AppsFlyer's id for this install, null before AppsFlyer knows it. */
        val appsflyerId: String?
            get() = com.appsflyer.AppsFlyerLib.getInstance().getAppsFlyerUID(PassManager.instance.contextSDK)

        /** The core as the tracking requests read it: the context and the first install time. */
        fun getCore(): SdkCore = SdkCore

        object SdkCore {
            fun getContext(): Context = PassManager.instance.contextSDK
            fun getFirstInstallTime(): String = FirstInstallTimeProvider.getFirstInstallTime(PassManager.instance.contextSDK).orEmpty()
        }

        companion object {
            @JvmField
            val instance = SdkContext()

            @JvmStatic
            fun getInstance(): SdkContext = instance

            @JvmStatic
            fun get(): SdkContext = instance
        }
    }

    companion object {
        @JvmField
        val instance = PassManager()

        @JvmField
        val sdkContext = SdkContext.instance

        /** The SDK's context once it is initialised, null before. */
        @JvmStatic
        var sdk: SdkContext? = null

        @JvmStatic
        fun getInstance(): PassManager = instance
    }
}
