/*
 * Runs the SDK as one shared PassManager plus its SdkContext, and routes each public call to the
 * part that handles it. SdkContext.init first injects the lazy dependencies, then runs the
 * start-up chain: crash handler, id worker, account migration, AIHelp, Crashlytics keys, boot
 * lookup and IP lookup. Screen calls register a result receiver with BroadcastHelper and open a
 * fragment in MainActivity. Tracking goes to CompositeAnalytics, payments to PaymentManager, voice
 * to VoiceManager, and config reads to the two encrypted stores. Background work runs on one
 * main-thread scope, and its SupervisorJob keeps one failing launch from cancelling the others.
 */
package vng.com.sdk.internal.core

import android.content.Context
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import com.clevertap.android.sdk.CleverTapAPI
import com.facebook.appevents.AppEventsConstants
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.components.PassCrashlyticsRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import net.aihelp.init.AIHelpSupport
import org.json.JSONException
import vng.com.sdk.core.data.models.AIHelpApiConfig
import vng.com.sdk.core.data.models.AIHelpUserInfo
import vng.com.sdk.core.data.models.CustomerSupportInfo
import vng.com.sdk.core.data.models.GameUser
import vng.com.sdk.core.data.models.GetFriendsSocialType
import vng.com.sdk.core.data.models.IronAdapter
import vng.com.sdk.core.data.models.InviteFriendsSocialType
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.core.data.models.RewardVideo
import vng.com.sdk.core.data.models.ShareType
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.data.models.UserNotificationInfo
import vng.com.sdk.core.enums.EventButtonPosition
import vng.com.sdk.core.interfaces.*
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.AIHelpUseCaseParam
import vng.com.sdk.internal.AdEventHandler
import vng.com.sdk.internal.AiHelpUseCase
import vng.com.sdk.internal.BootInfoUseCaseParam
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.ButtonEventReceiver
import vng.com.sdk.internal.CountryUseCaseParam
import vng.com.sdk.internal.core.broadcastReceiver.EventDispatcher
import vng.com.sdk.internal.SecureAcnChecker
import vng.com.sdk.internal.EventNames
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.LoginAction
import vng.com.sdk.internal.LoginResultHandler
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.SdkPath
import vng.com.sdk.internal.SecureAccountResultHandler
import vng.com.sdk.internal.ShowHelpRequest
import vng.com.sdk.internal.ShowPageResultHandler
import vng.com.sdk.internal.SocialListenerCallback
import vng.com.sdk.internal.SocialLoginCallback
import vng.com.sdk.internal.SocialLoginHandler
import vng.com.sdk.internal.SocialResultHandler
import vng.com.sdk.internal.TranslateUseCaseParam
import vng.com.sdk.internal.TranslationExecutorImpl
import vng.com.sdk.internal.UpdateUserInfoRequest
import vng.com.sdk.internal.core.broadcastReceiver.PermissionResultHandler
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.data.models.TranslationInfo
import vng.com.sdk.internal.core.data.models.Translate
import vng.com.sdk.internal.core.data.models.VoiceManager
import vng.com.sdk.internal.core.di.components.DaggerAppComponent
import vng.com.sdk.internal.core.ui.base.BaseActivity
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.domain.usecases.TranslateUseCase
import vng.com.sdk.internal.core.helper.extensions.blockingValue
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.extensions.readData
import vng.com.sdk.internal.core.helper.extensions.updateData
import vng.com.sdk.internal.core.helper.lib352.Signer
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyAction
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment
import vng.com.sdk.internal.core.ui.fragments.manageAccount.ManageAccountFragment
import vng.com.sdk.internal.core.ui.fragments.permission.PermissionFragment
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction
import vng.com.sdk.internal.core.ui.fragments.social.SocialFragment
import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountFragment
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewFragment
import vng.com.sdk.internal.core.ui.views.EventButtonView
import vng.com.sdk.internal.core.helper.AppHelper
import vng.com.sdk.internal.core.data.models.SdkSession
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
import vng.com.sdk.internal.BootInfoUseCase2
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.core.analytic.CompositeAnalytics
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.Social
import vng.com.sdk.internal.core.di.components.AppComponent
import vng.com.sdk.internal.core.helper.ActivityProvider
import vng.com.sdk.internal.core.helper.PassWorker
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.locale.LocaleHelper
import vng.com.sdk.internal.core.payment.PaymentManager
import vng.com.sdk.internal.SendLogUseCase
import vng.com.sdk.internal.StoreManager

/**
 * The SDK's central object: one instance, reached as `PassManager.instance` or
 * `PassManager.getInstance()`. Its members are set by the object graph that builds the SDK
 * ([SdkContext.init] builds `DaggerAppComponent` and injects them through
 * `PassManagerMembersInjector`); each dependency is a lazy, built on its first `get()`.
 */
class PassManager {

    /** The application context the SDK works with (resources, system services). */
    lateinit var contextSDK: Context

    /**
     * All of these are written by component.inject(pm) in SdkContext.init. Reading any of them, or
     * any getter built on them, before init throws UninitializedPropertyAccessException. After the
     * first get(), Dagger's Lazy hands back the same object every time.
     */
    internal lateinit var applicationContext: Lazy<Context>
    internal lateinit var appHelper: Lazy<AppHelper>
    internal lateinit var sdkSession: Lazy<SdkSession>
    internal lateinit var activityProvider: Lazy<ActivityProvider>
    internal lateinit var preferenceStore: Lazy<PreferenceStore>
    internal lateinit var gameInfo: Lazy<GameInfo>
    internal lateinit var localeHelper: Lazy<LocaleHelper>
    internal lateinit var bootUseCase: Lazy<BootUseCase>
    internal lateinit var ipInfoUseCase: Lazy<IpInfoUseCase>
    internal lateinit var trackingUseCase: Lazy<BootInfoUseCase2>
    internal lateinit var crashReportHandler: Lazy<CrashReportHandler>
    internal lateinit var compositeAnalytics: Lazy<CompositeAnalytics>
    internal lateinit var paymentManager: Lazy<PaymentManager>
    internal lateinit var socialManager: Lazy<SocialManager>
    internal lateinit var migrateUserManager: Lazy<MigrateUserManager>
    internal lateinit var gameConfigStore: Lazy<SecureDataStoreSerializer<GameConfig>>
    internal lateinit var userConfigStore: Lazy<SecureDataStoreSerializer<UserConfig>>
    internal lateinit var cleverTapClient: Lazy<Any>
    internal lateinit var postLoginUseCase: Lazy<SendLogUseCase>
    internal lateinit var serverConfigManager: Lazy<ServerConfigManager>
    internal lateinit var storeManager: Lazy<StoreManager>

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
        // Android 9 (API 28) added the long version code and deprecated the int one, so this
        // branch reads whichever one the running system has. For example, versionCode 42 gives
        // "42" on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode.toString()
        else @Suppress("DEPRECATION") it.versionCode.toString()
    }.orEmpty()

    /**
     * Asks the package manager for this app's own package, with no flags. A NameNotFoundException
     * becomes null, which both version getters turn into an empty string.
     */
    private fun packageInfo() = try {
        contextSDK.packageManager.getPackageInfo(contextSDK.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }


    // ---- The API that PASS hands each call to (PassManager.sdkContext.manager()) ----

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The voice engine's manager, built on first use. */
    internal val voiceManager: VoiceManager by kotlin.lazy { VoiceManager(gameInfo.get(), userConfig) }

    /**
     * Looked up on every call from contextSDK, so every receiver in this class registers with the
     * instance for the SDK's context.
     */
    private fun broadcast() = BroadcastHelper.getInstance(contextSDK)

    /** Opens [screen] in the SDK's activity, the answer coming back to [receiver] under its key. */
    private fun open(screen: Class<out Fragment>, receiver: EventDispatcher<*>?, args: Bundle) {
        // The receiver is registered before the activity starts, so an answer the screen sends
        // straight away still finds it. With a null receiver, the screen runs with no one
        // listening.
        receiver?.let { broadcast().register(it) }
        // Starts from the game's current activity when AppHelper knows one, and otherwise from the
        // application context.
        MainActivity.start(appHelper.get().currentActivity ?: contextSDK, screen, args)
    }

    /**
     * Every EmptyAction runs through EmptyFragment. The request key is the receiver's own key, or
     * INIT_IRON_SOURCE when no receiver is given, which is the case for initAdQuality and most of
     * the ad calls.
     */
    private fun runAction(action: EmptyAction, receiver: EventDispatcher<*>? = null) = open(
        EmptyFragment::class.java, receiver,
        bundleOf(SdkKeys.EMPTY_ACTION to action, SdkKeys.REQUEST_KEY to (receiver?.key ?: EventNames.INIT_IRON_SOURCE))
    )

    /**
     * Every login variant opens LoginFragment and differs only in the LoginMode in the bundle.
     * Which game callback hears the result depends on which listener field the caller set on the
     * handler.
     */
    private fun login(mode: LoginMode, handler: LoginResultHandler) =
        open(LoginFragment::class.java, handler, bundleOf(SdkKeys.LOGIN_MODE to mode))

    /**
     * Creates a new handler on every call, always keyed LOGIN_SOCIAL. Login, switch, bind and
     * manage all share this key and differ only in the listener field their caller sets.
     */
    private fun loginHandler() = LoginResultHandler(EventNames.LOGIN_SOCIAL)

    fun validateIntegration() {
        val info = gameInfo.get()
        // When socketMap is null, the log shows sockets=null.
        Logger.log("PASS", "gameID=${info.gameID} version=${getSDKVersion()} sockets=${info.socketMap?.keys}")
    }

    fun getSDKVersion(): String = sdkContext.getSdkVersion()

    fun stopSocket() = analytics.disconnect()

    fun initAdQuality() = runAction(EmptyAction.IronSourceInitAdQuality)

    fun logAdRevenue(
        monetizationNetwork: String, mediationNetwork: MediationNetwork, eventRevenueCurrency: Currency,
        eventRevenue: Double, nonMandatory: MutableMap<String, String>,
    ) = analytics.trackAdRevenue(monetizationNetwork, mediationNetwork, eventRevenueCurrency, eventRevenue, nonMandatory)

    /**
     * Sends to every tracker listed in types with isSendToDP set. The single-tracker methods below
     * clear that flag, so only this method and its cdn and resource wrappers set it.
     */
    fun customEvent(eventName: String, params: HashMap<String, Any>?, vararg types: TrackingType) =
        analytics.trackMapEvent(eventName, params, *types, isSendToDP = true)

    /**
     * A null profile is replaced by an empty map, so the analytics layer gets no null from here.
     * The second argument is always null.
     */
    fun cleverTapOnUserLogin(profile: HashMap<String, Any>?) = analytics.setUserProfile(profile ?: HashMap(), null)

    /** The game's role, kept with every event as super properties. */
    fun setRole(roleID: String, roleName: String) =
        analytics.setSuperProperties(hashMapOf("role_id" to roleID, "role_name" to roleName))

    fun cleverTapPushChargedEvent(chargeDetails: HashMap<String, Any>, items: ArrayList<HashMap<String, Any>>) =
        analytics.trackCharge(chargeDetails, items)

    fun thinkingDataCustomEvent(eventName: String, params: HashMap<String, Any>?) =
        analytics.trackMapEvent(eventName, params, TrackingType.THINKING_DATA(), isSendToDP = false)

    fun cleverTapCustomEvent(eventName: String, params: HashMap<String, Any>?) =
        analytics.trackMapEvent(eventName, params, TrackingType.CLEVERTAP(), isSendToDP = false)

    fun appsflyerCustomEvent(appsflyerEventType: String, params: HashMap<String, Any>?) =
        analytics.trackMapEvent(appsflyerEventType, params, TrackingType.APPSFLYER(), isSendToDP = false)

    fun facebookCustomEvent(eventName: String, bundle: Bundle) =
        analytics.trackBundleEvent(eventName, bundle, TrackingType.FACEBOOK(), isSendToDP = false)

    fun firebaseCustomEvent(eventName: String, bundle: Bundle) =
        analytics.trackBundleEvent(eventName, bundle, TrackingType.FIREBASE(), isSendToDP = false)

    fun cleverTapPushProfile(profile: HashMap<String, Any>) = analytics.updateUserProfile(profile)

    fun cleverTapRecordScreen(screenName: String) = analytics.trackScreenView(screenName)

    fun cleverTapPushError(errorMessage: String, errorCode: Int) = analytics.trackError(errorMessage, errorCode)

    fun setCleverTapInAppNotificationButtonListener(listener: CleverTapInAppNotificationButtonListener) {
        // When getDefaultInstance gives null, the ?. skips the call and the game's listener is
        // never installed. Otherwise each in-app button payload is forwarded to it unchanged.
        CleverTapAPI.getDefaultInstance(contextSDK)?.setInAppNotificationButtonListener { payload ->
            listener.onInAppButtonClick(payload)
        }
    }

    /**
     * These four methods all go through customEvent, so their fixed event names are sent with
     * isSendToDP set, to whichever trackers the caller lists. If no trackers are listed, an empty
     * vararg is passed on.
     */
    fun cdnDownloadStartTracking(params: HashMap<String, Any>?, vararg trackingTypes: TrackingType) =
        customEvent("cdn_download_start", params, *trackingTypes)

    fun cdnDownloadCompleteTracking(params: HashMap<String, Any>?, vararg trackingTypes: TrackingType) =
        customEvent("cdn_download_finish", params, *trackingTypes)

    fun resourceExtractStartTracking(params: HashMap<String, Any>?, vararg trackingTypes: TrackingType) =
        customEvent("extract_resource_start", params, *trackingTypes)

    fun resourceExtractCompleteTracking(params: HashMap<String, Any>?, vararg trackingTypes: TrackingType) =
        customEvent("extract_resource_end", params, *trackingTypes)

    /**
     * Short routes that give every named Facebook and Firebase helper below one shared path into
     * trackBundleEvent, with isSendToDP cleared.
     */
    private fun facebookEvent(name: String, bundle: Bundle) = facebookCustomEvent(name, bundle)
    private fun firebaseEvent(name: String, bundle: Bundle) = firebaseCustomEvent(name, bundle)

    fun facebookEventLogin(bundle: Bundle) = facebookEvent("fb_login", bundle)
    fun facebookEventTutorialBegin(bundle: Bundle) = facebookEvent("fb_tutorial_begin", bundle)
    fun facebookEventTutorialComplete(bundle: Bundle) = facebookEvent(AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL, bundle)
    fun facebookEventJoinGroup(bundle: Bundle) = facebookEvent("fb_join_group", bundle)
    fun facebookEventEarnVirtualCurrency(bundle: Bundle) = facebookEvent("fb_earn_virtual_currency", bundle)
    fun facebookEventSpendVirtualCurrency(bundle: Bundle) = facebookEvent(AppEventsConstants.EVENT_NAME_SPENT_CREDITS, bundle)
    fun facebookEventLevelUp(bundle: Bundle) = facebookEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, bundle)

    /**
     * A null role, server or level stays null inside the bundle that bundleOf builds, and the key
     * is sent either way.
     */
    fun facebookEventAchievedLevel(roleId: String?, serverId: String?, level: String?) = facebookEvent(
        AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL,
        bundleOf("role_id" to roleId, "server_id" to serverId, AppEventsConstants.EVENT_PARAM_LEVEL to level)
    )

    fun facebookEventUnlockedAchievement(roleId: String?, serverId: String?, description: String?) = facebookEvent(
        AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT,
        bundleOf("role_id" to roleId, "server_id" to serverId, AppEventsConstants.EVENT_PARAM_DESCRIPTION to description)
    )

    /**
     * Unlike the other Facebook helpers, this goes to trackCheckoutInitiated, and price is passed
     * beside the bundle rather than inside it.
     */
    fun facebookEventInitiatedCheckout(itemId: String?, price: Double, currency: String?) =
        analytics.trackCheckoutInitiated(
            bundleOf(AppEventsConstants.EVENT_PARAM_CONTENT_ID to itemId, AppEventsConstants.EVENT_PARAM_CURRENCY to currency),
            price
        )

    /**
     * A null currency is sent as an empty string, and the bundle carries only the content id.
     */
    fun facebookEventPurchased(itemId: String?, price: Double, currency: String?) = analytics.trackPurchase(
        bundleOf(AppEventsConstants.EVENT_PARAM_CONTENT_ID to itemId), price, currency.orEmpty()
    )

    fun facebookEventCompletedRegistration(loginChannel: String, userId: String) = facebookEvent(
        AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION,
        bundleOf(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD to loginChannel, "user_id" to userId)
    )

    fun facebookEventSpentCredits(roleId: String?, serverId: String?, itemId: String?, itemType: String?) = facebookEvent(
        AppEventsConstants.EVENT_NAME_SPENT_CREDITS,
        bundleOf(
            "role_id" to roleId, "server_id" to serverId,
            AppEventsConstants.EVENT_PARAM_CONTENT_ID to itemId, AppEventsConstants.EVENT_PARAM_CONTENT_TYPE to itemType
        )
    )

    /**
     * isCompleted is written as Facebook's yes or no value constant, not as a boolean.
     */
    fun facebookEventCompletedTutorial(roleId: String?, serverId: String?, isCompleted: Boolean) = facebookEvent(
        AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL,
        bundleOf(
            "role_id" to roleId, "server_id" to serverId,
            AppEventsConstants.EVENT_PARAM_SUCCESS to if (isCompleted) AppEventsConstants.EVENT_PARAM_VALUE_YES else AppEventsConstants.EVENT_PARAM_VALUE_NO
        )
    )

    fun firebaseEventLogin(bundle: Bundle) = firebaseEvent(FirebaseAnalytics.Event.LOGIN, bundle)
    fun firebaseEventLevelUp(bundle: Bundle) = firebaseEvent(FirebaseAnalytics.Event.LEVEL_UP, bundle)
    fun firebaseEventTutorialBegin(bundle: Bundle) = firebaseEvent(FirebaseAnalytics.Event.TUTORIAL_BEGIN, bundle)
    fun firebaseEventTutorialComplete(bundle: Bundle) = firebaseEvent(FirebaseAnalytics.Event.TUTORIAL_COMPLETE, bundle)
    fun firebaseEventJoinGroup(bundle: Bundle) = firebaseEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle)
    fun firebaseEventEarnVirtualCurrency(bundle: Bundle) = firebaseEvent(FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY, bundle)
    fun firebaseEventSpendVirtualCurrency(bundle: Bundle) = firebaseEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle)

    fun sendLogDPSDK(socketMode: SdkPath, jsonObject: JSONObject?) = analytics.sendSocketMessage(socketMode, jsonObject)

    /**
     * The map is wrapped in a JSONObject before sending, the same path that SdkContext.trackEvent
     * uses.
     */
    @Throws(JSONException::class)
    fun sendLog(map: HashMap<String, String>) = analytics.sendJson(JSONObject(map as Map<*, *>))

    // ---- ads (IronSource through the SDK's activity) ----

    fun setIronSourceAdapter(ironAdapters: ArrayList<IronAdapter>) = runAction(EmptyAction.IronSourceSetAdapter(ironAdapters))

    /**
     * The ad callbacks are registered before the init action runs, so events raised during init
     * reach them. The action itself has no receiver and uses the fallback request key.
     */
    fun initIronSource(listener: PassLevelPlayRewardedVideoListener, callback: PassInitIronSourceCallback) {
        AdEventHandler.register(contextSDK, callback, listener)
        runAction(EmptyAction.InitIronSourceAction)
    }

    fun showVideoAds(rewardVideo: RewardVideo) = runAction(EmptyAction.IronSourceShowRewardVideo(rewardVideo))

    /**
     * The user id travels inside the action itself, with no receiver for an answer.
     */
    fun setDynamicUserId(userID: String) = runAction(EmptyAction.IronSetDynamicUserId(userID))

    // ---- login and accounts ----

    fun autoLogin(listener: LoginListener) = login(LoginMode.AutoLoginMode, loginHandler().apply { loginListener = listener })

    fun showLogin(listener: LoginListener) = login(LoginMode.ShowLoginFormMode, loginHandler().apply { loginListener = listener })

    /**
     * The QuickLogin modes share LoginFragment and differ only in their LoginAction: automatic
     * login, playing as guest, the form, the channel list, and, further down, switch and bind.
     */
    fun quickLogin(listener: LoginListener) =
        login(LoginMode.QuickLogin(LoginAction.AUTO_LOGIN), loginHandler().apply { loginListener = listener })

    fun quickLoginPlayAsGuest(listener: LoginListener) =
        login(LoginMode.QuickLogin(LoginAction.PLAY_AS_GUEST), loginHandler().apply { loginListener = listener })

    fun showQuickLoginForm(listener: LoginListener) =
        login(LoginMode.QuickLogin(LoginAction.SHOW_FORM), loginHandler().apply { loginListener = listener })

    fun showQuickLoginChannelForm(listener: LoginListener) =
        login(LoginMode.QuickLogin(LoginAction.SHOW_CHANNEL), loginHandler().apply { loginListener = listener })

    fun directLogin(type: SocialType, listener: LoginListener) =
        login(LoginMode.DirectLogin(type), loginHandler().apply { loginListener = listener })

    /** Visible once this device has played as a guest. */
    fun checkVisibilityQuickLoginAsGuestButton(listener: CheckVisibilityQuickLoginAsGuestListener) {
        // The read is launched on the main-thread scope, so listener.onResult runs on the main
        // thread, asynchronously to this call.
        scope.launch { listener.onResult(userConfig.readData().hasGuestLogins) }
    }

    /**
     * Opens SwitchAccountFragment directly instead of LoginFragment, but the bundle still carries
     * a QuickLogin SWITCH_ACCOUNT mode for that fragment to read.
     */
    fun switchAccount(listener: SwitchAccountListener) = open(
        SwitchAccountFragment::class.java, loginHandler().apply { switchAccountListener = listener },
        bundleOf(SdkKeys.LOGIN_MODE to LoginMode.QuickLogin(LoginAction.SWITCH_ACCOUNT))
    )

    fun bindAccount(listener: BindAccountListener) =
        login(LoginMode.QuickLogin(LoginAction.BIND_ACCOUNT), loginHandler().apply { bindAccountListener = listener })

    /**
     * The bundle carries no arguments; only the handler's manageAccountListener is set.
     */
    fun manageAccount(listener: ManageAccountListener) = open(
        ManageAccountFragment::class.java, loginHandler().apply { manageAccountListener = listener }, Bundle()
    )

    /**
     * Answers synchronously. No current user and an unbound user both give false, because == true
     * turns a null into false.
     */
    fun checkUserBindingAccount(listener: CheckUserBindingAccountListener) =
        listener.onResult(getCurrentUserInfo()?.isBoundAccount() == true)

    /**
     * The handler's key, EVENT_LINKING_ACCOUNT, is what runAction puts in as the request key, so
     * the linking screen's answer is routed back to this handler.
     */
    fun linkingAccount(listener: SecureAccountListener) = runAction(
        EmptyAction.LinkingAccountAction,
        SecureAccountResultHandler(EventNames.EVENT_LINKING_ACCOUNT).apply { this.listener = listener }
    )

    /**
     * Builds a new checker over both stores on every call, so the answer reflects whatever the
     * stores hold at that moment.
     */
    fun linkingAccountEnabled(): Boolean = SecureAcnChecker(gameConfig, userConfig).isSecureAcnEnabled()

    /** Signs the user out of the SDK (and of the social login when [isClearSocial]). */
    fun logout(isClearSocial: Boolean) {
        // All of logout runs later on the scope, so this method returns before the session is
        // cleared.
        scope.launch {
            // The last user is read before clearSession because that user's loginType picks which
            // social login to sign out of.
            val user = userConfig.readData().lastUserInfo
            // When isClearSocial is false, or no user is stored, only the SDK session is cleared.
            if (isClearSocial && user != null) {
                socialManager.get().getInstance(SocialType.createFromLoginType(user.loginType))
                    .performAction(SocialAction.SIGN_OUT, null)
            }
            userConfig.updateData { clearSession() }
        }
    }

    /**
     * Read in place from the user config rather than launched, so the caller gets the value when
     * the call returns. Returns null when no user is stored.
     */
    fun getCurrentUserInfo(): UserInfo? = userConfig.blockingValue().lastUserInfo

    fun setUserGame(serverId: String?, roleId: String?) {
        // The write is launched, so a getUserGame call made right after this one may not see the
        // new value yet.
        scope.launch { userConfig.updateData { setGameUser(GameUser(serverId, roleId)) } }
    }

    fun getUserGame(): GameUser? = userConfig.blockingValue().getGameUser()

    /**
     * Empty until a device id is stored in the game config.
     */
    fun getDeviceID(): String = gameConfig.blockingValue().getDeviceId().orEmpty()

    fun getLanguage(): String = localeHelper.get().getLanguage(contextSDK)

    /**
     * Both country getters read the IP info that init's IP lookup stores, and both give an empty
     * string while the game config holds no IP info.
     */
    fun getCountryCode(): String = gameConfig.blockingValue().getIpInfo()?.getCountryCode().orEmpty()

    fun getCountry(): String = gameConfig.blockingValue().getIpInfo()?.getCountry().orEmpty()

    // ---- pages, permissions, event button ----

    fun showPage(url: String?, listener: ShowPageListener) = open(
        WebViewFragment::class.java, ShowPageResultHandler(EventNames.SHOW_PAGE).apply { this.listener = listener },
        bundleOf(SdkKeys.URL to url, SdkKeys.REQUEST_KEY to EventNames.SHOW_PAGE)
    )

    /**
     * Opens the same screen with the same SHOW_PAGE key as showPage.
     */
    fun showWebView(url: String?, listener: ShowPageListener) = showPage(url, listener)

    /**
     * The page opens only once getLink hands back a URL. The anonymous listener passes
     * ShowPageListener's callbacks on to the notification listener.
     */
    fun showUserNotification(info: UserNotificationInfo, listener: UserNotificationListener) = info.getLink { url ->
        showPage(url, object : ShowPageListener {
            override fun onComplete() = listener.onComplete()
            override fun onError(error: Error) = listener.onError(error)
        })
    }

    /**
     * Built like the permission step in SdkContext.init, but with KEY_IS_INITIALIZED true and
     * CHECK_GAME_REQUEST_PERMISSION set. The game's listener is wrapped as the InitListener that
     * the handler expects.
     */
    fun requestPermission(permissions: ArrayList<String>, listener: RequestPermissionListener) {
        val handler = PermissionResultHandler(EventNames.PERMISSIONS_RESULT, gameConfig).apply {
            this.listener = object : InitListener {
                override fun onComplete() = listener.onComplete()
                override fun onFail(code: Int, message: String) = listener.onFail(code, message)
            }
        }
        open(
            PermissionFragment::class.java, handler, bundleOf(
                SdkKeys.PERMISSIONS to permissions, SdkKeys.REQUEST_KEY to EventNames.PERMISSIONS_RESULT,
                SdkKeys.CHECK_GAME_REQUEST_PERMISSION to true, PermissionFragment.KEY_IS_INITIALIZED to true
            )
        )
    }

    /** Opens the game's page in the store, where the player rates it. */
    fun rating() {
        // The store app's own URI scheme is tried first, aimed at this game's package page.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${contextSDK.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // When no app accepts the market intent, startActivity throws and the same page is opened
        // as a web link instead. That second start sits outside runCatching, so its failure
        // reaches the caller.
        runCatching { contextSDK.startActivity(intent) }.onFailure {
            contextSDK.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${contextSDK.packageName}"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /**
     * At most one button is tracked at a time; showEventButton replaces it and hideEventButton
     * clears it.
     */
    private var eventButton: EventButtonView? = null

    fun showEventButton(activity: Activity, position: EventButtonPosition?) {
        // Any earlier button is removed first, so repeated calls do not stack buttons on screen.
        hideEventButton()
        val view = EventButtonView(activity)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            when (position) {
                // TOP_RIGHT, BOTTOM_LEFT and BOTTOM_RIGHT map to their own corners. A null
                // position and any other value fall through to top start.
                EventButtonPosition.TOP_RIGHT -> Gravity.TOP or Gravity.END
                EventButtonPosition.BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
                EventButtonPosition.BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
                else -> Gravity.TOP or Gravity.START
            }
        )
        // addContentView places the button over the activity's existing content, whose root is a
        // FrameLayout. That is why FrameLayout.LayoutParams carries the gravity.
        activity.addContentView(view, params)
        eventButton = view
        // The receiver pushes each data update from EventButtonAction into this view.
        runAction(EmptyAction.EventButtonAction, ButtonEventReceiver(EventNames.EVENT_BUTTON) { data -> view.setData(data) })
    }

    fun hideEventButton() {
        // Detaches the button only if it still has a ViewGroup parent; when no button is held,
        // this does nothing.
        eventButton?.let { (it.parent as? ViewGroup)?.removeView(it) }
        eventButton = null
    }

    // ---- payments ----

    fun getProductList(items: List<String>, listener: ProductListListener) = paymentManager.get().getProductList(items, listener)

    /**
     * Payments go to PaymentManager, which is built on the first of these calls, and the listener
     * gets its answer from there.
     */
    fun pay(paymentInfo: PaymentInfo, listener: PaymentListener) = paymentManager.get().pay(paymentInfo, listener)

    fun checkItemReward(listener: CheckHasRewardListener) = paymentManager.get().checkItemReward(listener)

    fun verifyReward(rewardInfo: RewardInfo, listener: VerifyRewardListener) = paymentManager.get().verifyReward(rewardInfo, listener)

    // ---- social ----

    private fun social(action: SocialAction, key: String, receiver: EventDispatcher<*>) =
        open(SocialFragment::class.java, receiver, bundleOf(SdkKeys.SOCIAL_ACTION to action))

    /**
     * The receiver's own key routes the answer back, GET_FRIENDS in this case. Each social helper
     * uses its own handler type, and each handler holds the listener in its own way.
     */
    fun getFriendsSocial(type: GetFriendsSocialType, listener: SocialListener<List<SocialUserInfo>>) = social(
        SocialAction.GET_FRIENDS(type), EventNames.GET_FRIENDS,
        SocialListenerCallback(EventNames.GET_FRIENDS).apply { this.listener = listener }
    )

    fun inviteFriends(type: InviteFriendsSocialType, listener: SocialListener<List<String>>) = social(
        SocialAction.INVITE_FRIENDS(type), EventNames.INVITE_FRIENDS,
        SocialLoginHandler(EventNames.INVITE_FRIENDS).apply { setListener(listener) }
    )

    fun getProfileSocial(type: SocialType, listener: SocialListener<SocialUserInfo>) = social(
        SocialAction.GET_PROFILE(type), EventNames.GET_PROFILE,
        SocialLoginCallback(EventNames.GET_PROFILE).apply { socialListener = listener }
    )

    /**
     * Generic so the listener's result type follows what the caller expects from this share type;
     * the handler is built for the same T.
     */
    fun <T : Any> shareToSocial(shareType: ShareType, listener: SocialListener<T>) = social(
        SocialAction.SHARE_TO_SOCIAL(shareType), EventNames.SHARE_PHOTO,
        SocialResultHandler<T>(EventNames.SHARE_PHOTO).apply { this.listener = listener }
    )

    // ---- voice ----

    fun initVoice(activity: Activity) = voiceManager.initVoice(activity)
    /**
     * Each voice call returns VoiceManager's int result as it is. The first such call builds
     * VoiceManager from gameInfo and the user config store, so all of them need init to have run.
     */
    fun openMic(): Int = voiceManager.openMic()
    fun closeMic(): Int = voiceManager.closeMic()
    fun openSpeaker(): Int = voiceManager.openSpeaker()
    fun closeSpeaker(): Int = voiceManager.closeSpeaker()
    fun startRecording(filePath: String): Int = voiceManager.startRecording(filePath)
    fun stopRecording(): Int = voiceManager.stopRecording()
    fun downloadRecordedFile(filePath: String, downloadPath: String, timeOut: Int): Int =
        voiceManager.downloadRecordedFile(filePath, downloadPath, timeOut)
    fun uploadRecordedFile(path: String, timeOut: Int): Int = voiceManager.uploadRecordedFile(path, timeOut)
    fun playRecordedFile(path: String): Int = voiceManager.playRecordedFile(path)
    fun stopPlayFile(): Int = voiceManager.stopPlayFile()
    fun applyMessageKey(timeOut: Int): Int = voiceManager.applyMessageKey(timeOut)
    fun joinRoomID(idRoom: String, timeOut: Int): Int = voiceManager.joinTeamRoom(idRoom, timeOut)
    fun quitRoom(room: String, timeOut: Int): Int = voiceManager.quitRoom(room, timeOut)
    fun setVoiceMessageNotify(listener: VoiceMessageNotify) = voiceManager.setMessageNotify(listener)
    fun setVoiceChatNotify(listener: VoiceChatNotify) = voiceManager.setChatNotify(listener)
    fun setValidatePollTimer(time: Long) = voiceManager.setPeriod(time)

    // ---- support, translation, remote config ----

    private fun <O> runUseCase(results: Flow<Result2<O>>, onResult: (Result2<O>) -> Unit) {
        // Launched on the main scope. The callback runs once, with the first result that is
        // neither Loading nor Idle, and not at all if the flow completes without one.
        scope.launch {
            // take(1) ends collection after that first result, so any later emissions are ignored.
            results.filter { it !is Result2.Loading && it !is Result2.Idle }.take(1).collect { onResult(it) }
        }
    }

    /**
     * Wraps the error or message carried by an error, client error, validation error or cancel
     * result in an Error. Any other result, Success included, gives an Error whose message is
     * null.
     */
    private fun Result2<*>.failure(): Error = Error(
        when (this) {
            is Result2.Error -> error
            is Result2.ErrorClient -> error
            is Result2.ErrorValidation -> error
            is Result2.Cancel -> message
            else -> null
        }
    )

    fun showCustomerSupport(info: CustomerSupportInfo, listener: CustomerSupportListener) {
        // The user is read once, at call time, and fixed into the URL.
        val user = getCurrentUserInfo()
        open(
            WebViewFragment::class.java,
            ShowPageResultHandler(EventNames.SUPPORT_VIEW).apply {
                this.listener = object : ShowPageListener {
                    override fun onComplete() = listener.onComplete()
                    override fun onError(error: Error) = listener.onError(error)
                }
            },
            bundleOf(SdkKeys.URL to supportUrl(info, user), SdkKeys.REQUEST_KEY to EventNames.SUPPORT_VIEW)
        )
    }

    /** The support page of the game portal for the player, signed like the event button's support link. */
    private fun supportUrl(info: CustomerSupportInfo, user: UserInfo?): String {
        // gameID goes into both the host and the gameID parameter.
        val gameId = gameInfo.get().gameID
        // Taken once so that the signature and the ts parameter carry the same value.
        val ts = currentTimestamp()
        // With no current user, token, accType and userId render as the text null, and Signer.sign
        // gets an empty id plus the text null as the login type. Only the role, level, guild,
        // content and server fields go through Uri.encode.
        return "https://login-$gameId.portal.example//?do=Cskh.show&token=${user?.tokenForBusiness}" +
            "&accType=${user?.loginType?.code}&userId=${user?.userId}&os=android&packageName=${contextSDK.packageName}" +
            "&deviceId=${getDeviceID()}&rolename=${Uri.encode(info.roleName.orEmpty())}&level=${Uri.encode(info.level.orEmpty())}" +
            "&guild=${Uri.encode(info.guild.orEmpty())}&content=${Uri.encode(info.content.orEmpty())}&serverid=${Uri.encode(info.serverId.orEmpty())}" +
            "&sig=${Signer.sign(user?.userId ?: "", user?.loginType?.code.toString(), ts)}&ts=$ts&gameID=$gameId"
    }

    /**
     * Builds a new AiHelpUseCase from gameInfo on every call. Success is silent; any other final
     * result only logs the failure's message under the AIHelp tag.
     */
    fun setAIHelpUser(aiHelpUserInfo: AIHelpUserInfo) =
        runUseCase(AiHelpUseCase(gameInfo.get()).executeAsFlow(AIHelpUseCaseParam(UpdateUserInfoRequest(aiHelpUserInfo)))) {
            if (it !is Result2.Success) Logger.log("AIHelp", it.failure().message.orEmpty())
        }

    fun showAIHelpConfig(aiHelpApiConfig: AIHelpApiConfig) =
        runUseCase(AiHelpUseCase(gameInfo.get()).executeAsFlow(AIHelpUseCaseParam(ShowHelpRequest(aiHelpApiConfig)))) {
            if (it !is Result2.Success) Logger.log("AIHelp", it.failure().message.orEmpty())
        }

    fun translate(info: TranslationInfo, listener: TranslateListener) {
        // The boot info read and the use case both run inside this launch. When the boot info has
        // no translate block, a default Translate() is used.
        scope.launch {
            val translate = gameConfig.readData().getBootInfo()?.getTranslate() ?: Translate()
            // The listener gets the translated text on success, and otherwise the original text,
            // or an empty string when that is null. For example, a failed call for "hello" answers
            // "hello".
            runUseCase(
                TranslateUseCase(TranslationExecutorImpl()).executeAsFlow(TranslateUseCaseParam(gameInfo.get(), info, translate))
            ) { result -> listener.onComplete((result as? Result2.Success)?.data ?: info.text.orEmpty()) }
        }
    }

    /** The game's remote config: the server config the boot answered with, as JSON. */
    fun fetchConfig(listener: RemoteConfigListener) {
        // Reads the boot info at call time. While none is stored, the listener gets onFail;
        // otherwise it gets the boot info as Gson JSON.
        scope.launch {
            val boot = gameConfig.readData().getBootInfo()
            if (boot != null) listener.onSuccess(GsonHelper.toJson(boot)) else listener.onFail("No config")
        }
    }

    /** Reaches the SDK's core objects from code that gets only the holder. */
    class SdkCoreHolder(val sdkContext: SdkContext) {
        /**
         * Always the shared PassManager.instance, whichever sdkContext the holder was built with.
         */
        val core: PassManager
            get() = instance
    }

    /** The context the public API runs in: the object graph and the SDK-wide values. */
    class SdkContext {

        /** The API PASS hands each call to. */
        fun manager(): PassManager = PassManager.instance

        /**
         * Starts the SDK, then asks for [permissions] in the SDK's activity; [listener] hears when
         * both are done (onFail with -1 when a permission is refused, -2 when the config store
         * can't be read).
         */
        fun init(context: Context, permissions: ArrayList<String>, listener: InitListener) = init(context, listener::onFail) {
            // Runs only after the base init has completed. From then on, the permission handler,
            // not init, decides when the listener hears onComplete or onFail.
            val pm = PassManager.instance
            // The handler reads the game config, so it can only be built after injection has
            // filled gameConfigStore.
            val handler = PermissionResultHandler(EventNames.PERMISSIONS_RESULT, pm.gameConfig).apply {
                this.listener = listener
            }
            // Registered before MainActivity starts, as in open, so the handler is already in
            // place when the permission answer arrives.
            BroadcastHelper.getInstance(pm.contextSDK).register(handler)
            // Passes KEY_IS_INITIALIZED false, unlike requestPermission, which passes true and
            // also sets CHECK_GAME_REQUEST_PERMISSION.
            MainActivity.start(
                pm.appHelper.get().currentActivity ?: context, PermissionFragment::class.java, bundleOf(
                    SdkKeys.PERMISSIONS to permissions, SdkKeys.REQUEST_KEY to EventNames.PERMISSIONS_RESULT,
                    PermissionFragment.KEY_IS_INITIALIZED to false
                )
            )
        }

        /**
         * Builds the object graph, installs the crash handler, starts the device-id worker
         * ([PassWorker]), moves the accounts of an older SDK, starts AIHelp with the game config's
         * aiHelp block, gives Crashlytics the game's keys, then fetches the boot config and where the
         * IP lookup places the device (both stored in the game config), and calls [onComplete];
         * without the game's config (GTSDK.json in its assets) it calls [onFail] instead.
         */
        fun init(context: Context, onFail: ((Int, String) -> Unit)? = null, onComplete: () -> Unit) {
            val pm = PassManager.instance
            // applicationContext can be null on a context that is still being set up, so the given
            // context is used in that case.
            val app = context.applicationContext ?: context
            // Set before anything else reads it, because the graph, the worker and the getters all
            // depend on it.
            pm.contextSDK = app
            val component = DaggerAppComponent.builder().context(app).build()
            pm.appComponent = component
            // Fills every Lazy field of pm. Every later step here calls get() on them, so this
            // must come first.
            component.inject(pm)
            // Lets every SDK activity build its fragment components from this graph; a later init
            // replaces it with the new graph's.
            BaseActivity.componentFactory = { activity, module ->
                component.activityComponent().activity(activity).build().fragmentComponent(module)
            }
            // Marks the SDK as initialised for callers that check PassManager.sdk.
            sdk = this
            CrashReportHandler.install(pm.appHelper.get())
            // The install's own ids (device id, push token, advertising id) into the game config.
            val worker = PassWorker(app).also { component.workerComponent().build().inject(it) }
            // doWork is launched and not awaited, so the start-up chain below does not wait for
            // the ids.
            pm.scope.launch { worker.doWork() }
            // Everything below waits for migrateUser to call back, so the boot steps and
            // onComplete come after the old accounts have been moved.
            pm.appHelper.get().migrateUser {
                pm.scope.launch {
                    // If the game's config can't be built, onFail gets the INIT_GAME_INFO code
                    // with the exception's message, and onComplete never runs.
                    val info = runCatching { pm.gameInfo.get() }.getOrElse {
                        onFail?.invoke(ErrorCode.INIT_GAME_INFO.errorCode, it.message.orEmpty())
                        return@launch
                    }
                    // AIHelp starts only when the block exists and isValid. An exception from its
                    // init is logged and does not stop start-up.
                    info.aiHelp?.takeIf { it.isValid }?.let { aiHelp ->
                        runCatching { AIHelpSupport.init(app, aiHelp.appKey, aiHelp.domain, aiHelp.appId) }
                            .onFailure { Logger.log("AIHelp", it.message.orEmpty()) }
                    }
                    // Firebase's start-up may have built the Crashlytics registrar before PASS had the game's keys
                    runCatching {
                        // Any failure here, for example when FirebaseApp has no default instance,
                        // is swallowed by runCatching.
                        FirebaseApp.getInstance().get(PassCrashlyticsRegistrar::class.java)
                            .applyKeys(FirebaseCrashlytics.getInstance())
                    }
                    // Waits for the first non-Loading result, then discards it, so an error from
                    // boot does not stop init. If the flow ends with only Loading results,
                    // firstOrNull returns null and init moves on.
                    pm.bootUseCase.get().executeAsFlow(BootInfoUseCaseParam(info)).firstOrNull { it !is Result2.Loading }
                    // Runs after the boot step rather than alongside it, because it starts only
                    // once boot's flow has answered.
                    pm.ipInfoUseCase.get().executeAsFlow(CountryUseCaseParam(info)).firstOrNull { it !is Result2.Loading }
                    // Reached whether the boot and IP steps succeeded or failed; only a game info
                    // failure skips it.
                    onComplete()
                }
            }
        }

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

        /**
         * A fixed object that reads through PassManager.instance, so its answers follow the
         * current contextSDK and need init to have run first.
         */
        object SdkCore {
            fun getContext(): Context = PassManager.instance.contextSDK
            /**
             * Empty when the provider gives null.
             */
            fun getFirstInstallTime(): String = FirstInstallTimeProvider.getFirstInstallTime(PassManager.instance.contextSDK).orEmpty()
        }

        /**
         * instance, getInstance and get all return the same SdkContext, and the annotations expose
         * them to Java as static members.
         */
        companion object {
            @JvmField
            val instance = SdkContext()

            @JvmStatic
            fun getInstance(): SdkContext = instance

            @JvmStatic
            fun get(): SdkContext = instance
        }
    }

    /**
     * The PassManager is created when this class is first loaded, before init runs; only init
     * gives it a context and its dependencies.
     */
    companion object {
        @JvmField
        val instance = PassManager()

        /**
         * The same object as SdkContext.instance, reachable from PassManager.
         */
        @JvmField
        val sdkContext = SdkContext.instance

        /** The SDK's context once it is initialised, null before. */
        @JvmStatic
        var sdk: SdkContext? = null

        @JvmStatic
        fun getInstance(): PassManager = instance
    }
}
