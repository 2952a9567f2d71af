package vng.com.sdk.internal.core

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import dagger.Lazy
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
import vng.com.sdk.internal.core.data.models.SdkSession
import vng.com.sdk.internal.core.data.models.Social
import vng.com.sdk.internal.core.di.components.AppComponent
import vng.com.sdk.internal.core.helper.ActivityProvider
import vng.com.sdk.internal.core.helper.AppHelper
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

    lateinit var applicationContext: Lazy<Context>
    lateinit var appHelper: Lazy<AppHelper>
    lateinit var activityProvider: Lazy<ActivityProvider>
    lateinit var sdkSession: Lazy<SdkSession>
    lateinit var preferenceStore: Lazy<PreferenceStore>
    lateinit var gameInfo: Lazy<GameInfo>
    lateinit var localeHelper: Lazy<LocaleHelper>
    lateinit var bootUseCase: Lazy<BootUseCase>
    lateinit var ipInfoUseCase: Lazy<IpInfoUseCase>
    lateinit var trackingUseCase: Lazy<TrackingUseCase>
    lateinit var crashReportHandler: Lazy<CrashReportHandler>
    internal lateinit var compositeAnalytics: Lazy<CompositeAnalytics>
    lateinit var paymentManager: Lazy<PaymentManager>
    lateinit var socialManager: Lazy<SocialManager>
    lateinit var migrateUserManager: Lazy<MigrateUserManager>
    lateinit var gameConfigStore: Lazy<SecureDataStoreSerializer<GameConfig>>
    lateinit var userConfigStore: Lazy<SecureDataStoreSerializer<UserConfig>>
    lateinit var cleverTapClient: Lazy<Any>

    /** The object graph, set when the SDK is initialised. */
    lateinit var appComponent: AppComponent

    /** The analytics fan-out every tracking call goes through. */
    internal val analytics: CompositeAnalytics
        get() = compositeAnalytics.get()

    /** The encrypted store of the runtime game config (boot info, IP info, device id). */
    val gameConfig: SecureDataStoreSerializer<GameConfig>
        get() = gameConfigStore.get()

    /** The encrypted store of the user config (current and known users). */
    val userConfig: SecureDataStoreSerializer<UserConfig>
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
        fun appComponent(): AppComponent = instance.appComponent

        /** The game config's settings for one social login (app id, keys); empty when it has none. */
        fun getSocial(socialType: SocialType): Social = instance.gameInfo.get().getSocial(socialType) ?: Social()

        /** The version the SDK reports, the game's unique key as the requests send it. */
        fun getSdkVersion(): String = instance.gameInfo.get().uniqueKey

        /** The game build's version, `<name>_<code>`. */
        fun getBuildVersion(): String = "${instance.getVersionName()}_${instance.getVersionCode()}"

        fun getContext(): Context = instance.contextSDK

        /** AppsFlyer's id for this install, null before AppsFlyer knows it. */
        val appsflyerId: String?
            get() = com.appsflyer.AppsFlyerLib.getInstance().getAppsFlyerUID(instance.contextSDK)

        /** The core as the tracking requests read it: the context and the first install time. */
        fun getCore(): SdkCore = SdkCore

        object SdkCore {
            fun getContext(): Context = instance.contextSDK
            fun getFirstInstallTime(): String = FirstInstallTimeProvider.getFirstInstallTime(instance.contextSDK).orEmpty()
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
