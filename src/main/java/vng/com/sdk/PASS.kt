/*
 * Exposes the SDK's public calls as one Kotlin object whose members Java code can call as static
 * methods through @JvmStatic. The two initialisers hand the context to
 * PassManager.sdkContext.init. Most other members look up PassManager.sdkContext.manager() afresh
 * on each call, pass their arguments through in the same order, and return the manager's result
 * unchanged. A few members adapt their input first: two deprecated SocialType overloads build the
 * newer GetFriendsSocialType or InviteFriendsSocialType values, translate wraps its text and
 * language in a TranslationInfo, and logout fixes the manager's flag to false. PASS declares no
 * fields, so any state that persists between calls lives behind sdkContext.
 */
package vng.com.sdk

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork

import java.util.Currency

import org.json.JSONException
import org.json.JSONObject

import vng.com.sdk.core.data.models.AIHelpApiConfig
import vng.com.sdk.core.data.models.AIHelpUserInfo
import vng.com.sdk.core.data.models.CustomerSupportInfo
import vng.com.sdk.core.data.models.GameUser
import vng.com.sdk.core.data.models.GetFriendsSocialType
import vng.com.sdk.core.data.models.InviteFriendsSocialType
import vng.com.sdk.core.data.models.IronAdapter
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.core.data.models.RewardVideo
import vng.com.sdk.core.data.models.ShareType
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.data.models.UserNotificationInfo
import vng.com.sdk.core.enums.EventButtonPosition
import vng.com.sdk.core.enums.SocialFriendType
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.core.interfaces.BindAccountListener
import vng.com.sdk.core.interfaces.CheckHasRewardListener
import vng.com.sdk.core.interfaces.CheckUserBindingAccountListener
import vng.com.sdk.core.interfaces.CheckVisibilityQuickLoginAsGuestListener
import vng.com.sdk.core.interfaces.CleverTapInAppNotificationButtonListener
import vng.com.sdk.core.interfaces.CustomerSupportListener
import vng.com.sdk.core.interfaces.InitListener
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.core.interfaces.ManageAccountListener
import vng.com.sdk.core.interfaces.PassInitIronSourceCallback
import vng.com.sdk.core.interfaces.PassLevelPlayRewardedVideoListener
import vng.com.sdk.core.interfaces.PaymentListener
import vng.com.sdk.core.interfaces.ProductListListener
import vng.com.sdk.core.interfaces.RemoteConfigListener
import vng.com.sdk.core.interfaces.RequestPermissionListener
import vng.com.sdk.core.interfaces.SecureAccountListener
import vng.com.sdk.core.interfaces.ShowPageListener
import vng.com.sdk.core.interfaces.SocialListener
import vng.com.sdk.core.interfaces.SwitchAccountListener
import vng.com.sdk.core.interfaces.TranslateListener
import vng.com.sdk.core.interfaces.UserNotificationListener
import vng.com.sdk.core.interfaces.VerifyRewardListener
import vng.com.sdk.core.interfaces.VoiceChatNotify
import vng.com.sdk.core.interfaces.VoiceMessageNotify
import vng.com.sdk.internal.SdkPath
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.TranslationInfo

object PASS {

    /**
     * Xác nhận rằng SDK đã được tích hợp đúng
     */
    @JvmStatic
    fun validateIntegration() = PassManager.sdkContext.manager().validateIntegration()

    /**
     * Khởi tạo SDK
     *
     * Lưu ý: Đây là một hàm bắt buộc
     *
     * @param context - Activity context của game, được sử dụng để khởi chạy Application Context (Singleton)
     * @param listener - Một Listener điều khiển sau khi khởi chạy hàm
     */
    @JvmStatic
    internal fun initInternal(context: Context, listener: InitListener) {
        // Passes a lambda that calls listener.onComplete(), not the listener itself, and no
        // permission list. Being internal, this overload can be called only from inside this
        // module.
        PassManager.sdkContext.init(context) { listener.onComplete() }
    }

    /**
     * Khởi tạo SDK
     *
     * Lưu ý: Đây là một hàm bắt buộc
     *
     * @param context - Activity context của game, được sử dụng để khởi chạy Application Context (Singleton)
     * @param permissions - Danh sách quyền cần yêu cầu
     * @param listener - Một Listener điều khiển sau khi khởi chạy hàm
     */
    @JvmStatic
    fun init(context: Context, permissions: ArrayList<String>, listener: InitListener) {
        // Unlike initInternal, the listener and the permission list go through unwrapped. Which
        // listener callbacks fire, and when, is decided inside sdkContext.init, not here.
        PassManager.sdkContext.init(context, permissions, listener)
    }

    /**
     * Forwards with no arguments. PASS does not record whether a socket was ever opened, so early
     * or repeated calls reach the manager as they are.
     */
    @JvmStatic
    fun stopSocket() = PassManager.sdkContext.manager().stopSocket()

    /**
     * Log the ad revenue to AppsFlyer
     *
     * Set eventRevenueCurrency to an ISO 4217 currency code.
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun logAdRevenue(
        monetizationNetwork: String,
        mediationNetwork: MediationNetwork,
        eventRevenueCurrency: Currency,
        eventRevenue: Double,
        nonMandatory: MutableMap<String, String>
    ) = PassManager.sdkContext.manager().logAdRevenue(monetizationNetwork, mediationNetwork, eventRevenueCurrency, eventRevenue, nonMandatory)

    /**
     * Khởi tạo cho AdQuality
     */
    @JvmStatic
    fun initAdQuality() = PassManager.sdkContext.manager().initAdQuality()

    /**
     * The spread operator * hands types on as the manager's own vararg; without it the array would
     * count as a single argument. Calling with no types forwards an empty array, and a null params
     * map reaches the manager as null.
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun customEvent(eventName: String, params: HashMap<String, Any>?, vararg types: TrackingType) = PassManager.sdkContext.manager().customEvent(eventName, params, *types)

    /**
     * profile may be null and is forwarded as null. PASS does not check or copy the map before
     * passing it on.
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun cleverTapOnUserLogin(profile: HashMap<String, Any>?) = PassManager.sdkContext.manager().cleverTapOnUserLogin(profile)

    /**
     * Both values are Strings and go through in roleID, roleName order, so a call with the two
     * swapped still compiles.
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun setRole(roleID: String, roleName: String) = PassManager.sdkContext.manager().setRole(roleID, roleName)

    /**
     * Unlike most trackers here, both arguments are non-null. items holds one map per item, and
     * this layer builds no copy of either collection.
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun cleverTapPushChargedEvent(chargeDetails: HashMap<String, Any>, items: ArrayList<HashMap<String, Any>>) = PassManager.sdkContext.manager().cleverTapPushChargedEvent(chargeDetails, items)

    /**
     * Takes the same shape as cleverTapCustomEvent: an event name plus an optional map, with null
     * passed through unchanged.
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun thinkingDataCustomEvent(eventName: String, params: HashMap<String, Any>?) = PassManager.sdkContext.manager().thinkingDataCustomEvent(eventName, params)

    /**
     * This is an expression body, so its public return type is inferred from the manager's method.
     * If the manager's return type changes, this API's signature changes with it. The same holds
     * for every other member written with = and no declared type.
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun cleverTapCustomEvent(eventName: String, params: HashMap<String, Any>?) = PassManager.sdkContext.manager().cleverTapCustomEvent(eventName, params)

    /**
     * Takes an Android Bundle rather than a map, like the other Facebook and Firebase forwarders.
     * The bundle is passed on exactly as the caller built it.
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun facebookCustomEvent(eventName: String, bundle: Bundle) = PassManager.sdkContext.manager().facebookCustomEvent(eventName, bundle)

    /**
     * Shares its parameter types with facebookCustomEvent. A caller who wants an event in both
     * sinks must call each forwarder separately, because neither one calls the other.
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun firebaseCustomEvent(eventName: String, bundle: Bundle) = PassManager.sdkContext.manager().firebaseCustomEvent(eventName, bundle)

    /**
     * The event type string is passed through verbatim. PASS does not check it against any list of
     * known types.
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun appsflyerCustomEvent(appsflyerEventType: String, params: HashMap<String, Any>?) = PassManager.sdkContext.manager().appsflyerCustomEvent(appsflyerEventType, params)

    @JvmStatic
    fun cleverTapPushProfile(profile: HashMap<String, Any>) = PassManager.sdkContext.manager().cleverTapPushProfile(profile)

    /**
     * Only the screen name is forwarded. This layer adds no timestamp or other context to it.
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun cleverTapRecordScreen(screenName: String) = PassManager.sdkContext.manager().cleverTapRecordScreen(screenName)

    /**
     * The message and the code go through in that order. The Int code is not range-checked here.
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun cleverTapPushError(errorMessage: String, errorCode: Int) = PassManager.sdkContext.manager().cleverTapPushError(errorMessage, errorCode)

    /**
     * Hands the listener to the manager and keeps no reference to it. Whether a second call
     * replaces the first listener therefore depends on the manager, not on PASS.
     */
    @JvmStatic
    fun setCleverTapInAppNotificationButtonListener(listener: CleverTapInAppNotificationButtonListener) = PassManager.sdkContext.manager().setCleverTapInAppNotificationButtonListener(listener)

    /**
     * Follows the same pattern as customEvent: params may be null, the TrackingType vararg is
     * spread, and passing no types gives an empty array.
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun cdnDownloadCompleteTracking(params: HashMap<String, Any>?, vararg trackingTypes: TrackingType) = PassManager.sdkContext.manager().cdnDownloadCompleteTracking(params, *trackingTypes)

    /**
     * Pairs with cdnDownloadCompleteTracking, but the two calls are independent here. PASS does
     * not check that a start came before a complete.
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun cdnDownloadStartTracking(params: HashMap<String, Any>?, vararg trackingTypes: TrackingType) = PassManager.sdkContext.manager().cdnDownloadStartTracking(params, *trackingTypes)

    /**
     * This is the start half of the resource-extract pair. It follows the same rules as the CDN
     * trackers for nullable params and the spread vararg.
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun resourceExtractStartTracking(params: HashMap<String, Any>?, vararg trackingTypes: TrackingType) = PassManager.sdkContext.manager().resourceExtractStartTracking(params, *trackingTypes)

    /**
     * This is the complete half of the pair. No order relative to resourceExtractStartTracking is
     * enforced in this layer.
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun resourceExtractCompleteTracking(params: HashMap<String, Any>?, vararg trackingTypes: TrackingType) = PassManager.sdkContext.manager().resourceExtractCompleteTracking(params, *trackingTypes)

    /**
     * Khi người dùng đăng nhập
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun facebookEventLogin(bundle: Bundle) = PassManager.sdkContext.manager().facebookEventLogin(bundle)

    /**
     * Khi người dùng đăng nhập
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun firebaseEventLogin(bundle: Bundle) = PassManager.sdkContext.manager().firebaseEventLogin(bundle)

    /**
     * Khi người dùng đạt được level mới.
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun facebookEventAchievedLevel(roleId: String?, serverId: String?, level: String?) = PassManager.sdkContext.manager().facebookEventAchievedLevel(roleId, serverId, level)

    /**
     * Khi người dùng đã mở khóa một thành tựu trong game
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun facebookEventUnlockedAchievement(roleId: String?, serverId: String?, description: String?) =
        PassManager.sdkContext.manager().facebookEventUnlockedAchievement(roleId, serverId, description)

    /**
     * Khi người dùng bấm thanh toán
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun facebookEventInitiatedCheckout(itemId: String?, price: Double, currency: String?) =
        PassManager.sdkContext.manager().facebookEventInitiatedCheckout(itemId, price, currency)

    /**
     * Khi người dùng đã thanh toán thành công
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun facebookEventPurchased(
        itemId: String?,
        price: Double,
        currency: String?
    ) = PassManager.sdkContext.manager().facebookEventPurchased(itemId, price, currency)

    /**
     * Khi người dùng bắt đầu hướng dẫn
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun facebookEventTutorialBegin(bundle: Bundle) = PassManager.sdkContext.manager().facebookEventTutorialBegin(bundle)

    /**
     * Khi người dùng đã hoàn thành hướng dẫn
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun facebookEventTutorialComplete(bundle: Bundle) = PassManager.sdkContext.manager().facebookEventTutorialComplete(bundle)

    /**
     * Khi người dùng tham gia một nhóm game
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun facebookEventJoinGroup(bundle: Bundle) = PassManager.sdkContext.manager().facebookEventJoinGroup(bundle)

    /**
     * Khi người dùng đã hoàn thành đăng ký uniqueRegisterId duy nhất
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun facebookEventCompletedRegistration(loginChannel: String, userId: String) =
        PassManager.sdkContext.manager().facebookEventCompletedRegistration(loginChannel, userId)

    /**
     * Ghi lại sự kiện việc người chơi điều chỉnh tiền (xu, kim cương, tinh thạch, ...)
     * (tăng)
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun facebookEventEarnVirtualCurrency(bundle: Bundle) = PassManager.sdkContext.manager().facebookEventEarnVirtualCurrency(bundle)

    /**
     * Ghi lại sự kiện khi người chơi chi mua 1 item
     * (giảm)
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun facebookEventSpendVirtualCurrency(bundle: Bundle) = PassManager.sdkContext.manager().facebookEventSpendVirtualCurrency(bundle)

    /**
     * Sự kiện FB AppEvents
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun facebookEventSpentCredits(roleId: String?, serverId: String?, itemId: String?, itemType: String?) =
        PassManager.sdkContext.manager().facebookEventSpentCredits(roleId, serverId, itemId, itemType)

    /**
     * Khi người dùng hoàn thành hướng dẫn
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun facebookEventCompletedTutorial(roleId: String?, serverId: String?, isCompleted: Boolean) =
        PassManager.sdkContext.manager().facebookEventCompletedTutorial(roleId, serverId, isCompleted)

    /**
     * Khi người dùng nâng cấp level
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun facebookEventLevelUp(bundle: Bundle) = PassManager.sdkContext.manager().facebookEventLevelUp(bundle)

    /**
     * Khi người dùng nâng cấp level
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun firebaseEventLevelUp(bundle: Bundle) = PassManager.sdkContext.manager().firebaseEventLevelUp(bundle)

    /**
     * Khi người dùng bắt đầu hướng dẫn
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun firebaseEventTutorialBegin(bundle: Bundle) = PassManager.sdkContext.manager().firebaseEventTutorialBegin(bundle)

    /**
     * Khi người dùng đã hoàn thành hướng dẫn
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun firebaseEventTutorialComplete(bundle: Bundle) = PassManager.sdkContext.manager().firebaseEventTutorialComplete(bundle)

    /**
     * Khi người dùng tham gia một nhóm game
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun firebaseEventJoinGroup(bundle: Bundle) = PassManager.sdkContext.manager().firebaseEventJoinGroup(bundle)

    /**
     * Ghi lại sự kiện việc người chơi điều chỉnh tiền (xu, kim cương, tinh thạch, ...)
     * (tăng)
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun firebaseEventEarnVirtualCurrency(bundle: Bundle) = PassManager.sdkContext.manager().firebaseEventEarnVirtualCurrency(bundle)

    /**
     * Ghi lại sự kiện khi người chơi chi mua 1 item
     * (giảm)
     */
    @Deprecated("This function is now deprecated and will be removed by the end of March 2025. Please consider using the equivalent function from the VGSDKAnalytics module instead for continued support and enhanced functionality.")
    @JvmStatic
    fun firebaseEventSpendVirtualCurrency(bundle: Bundle) = PassManager.sdkContext.manager().firebaseEventSpendVirtualCurrency(bundle)

    /**
     * The RewardVideo value goes straight to the manager. PASS does not itself require
     * setIronSourceAdapter or initIronSource to have run first.
     */
    @JvmStatic
    fun showVideoAds(rewardVideo: RewardVideo) = PassManager.sdkContext.manager().showVideoAds(rewardVideo)

    /**
     * socketMode is an SdkPath value and jsonObject may be null. Both are forwarded without
     * checks.
     */
    @JvmStatic
    fun sendLogDPSDK(socketMode: SdkPath, jsonObject: JSONObject?) = PassManager.sdkContext.manager().sendLogDPSDK(socketMode, jsonObject)

    /**
     * Tải cấu hình từ xa và xử lý phản hồi
     */
    @JvmStatic
    fun fetchConfig(listener: RemoteConfigListener) = PassManager.sdkContext.manager().fetchConfig(listener)

    @Deprecated("This function is deprecated. Use getFriendsSocial instead.", ReplaceWith("getFriendsSocial"))
    @JvmStatic
    fun getFriendsSocial(
        socialType: SocialType,
        listener: SocialListener<List<SocialUserInfo>>,
        offset: Int = 0,
        count: Int = 0,
        startIndex: Int = 0,
        friendType: SocialFriendType? = null
    ) {
        // Only FACEBOOK leads to a request. Any other SocialType calls listener.onCancel() without
        // reaching the manager, so the caller still gets a callback.
        when (socialType) {
            // This call resolves to the GetFriendsSocialType overload because of the type of its
            // first argument. Example: offset = 10 and count = 25 become
            // GetFriendsSocialType.Facebook(10, 25).
            SocialType.FACEBOOK -> PASS.getFriendsSocial(
                GetFriendsSocialType.Facebook(offset, count),
                listener
            )

            else -> listener.onCancel()
        }
    }

    /**
     * The network choice and its paging values travel together inside one GetFriendsSocialType
     * value. This is the form that the deprecated overload above builds and delegates to.
     */
    @JvmStatic
    fun getFriendsSocial(getFriendsSocialType: GetFriendsSocialType, listener: SocialListener<List<SocialUserInfo>>) {
        // The block body with no declared type fixes this signature to Unit. If the manager's
        // method began returning a value, this line would fail to compile instead of quietly
        // changing the API.
        return PassManager.sdkContext.manager().getFriendsSocial(getFriendsSocialType, listener)
    }

    /**
     * Đăng nhập Game
     */
    @JvmStatic
    fun autoLogin(listener: LoginListener) = PassManager.sdkContext.manager().autoLogin(listener)

    /**
     * This is the current form, taking an InviteFriendsSocialType. The deprecated SocialType
     * overload below funnels its FACEBOOK case into it.
     */
    @JvmStatic
    fun inviteFriends(inviteFriendsSocialType: InviteFriendsSocialType, listener: SocialListener<List<String>>) {
        // As with getFriendsSocial, the block body keeps the public return type at Unit whatever
        // the manager's method returns.
        return PassManager.sdkContext.manager().inviteFriends(inviteFriendsSocialType, listener)
    }

    /**
     * listener comes after parameters that have defaults, so Kotlin callers who skip those must
     * name it, as in listener = l. Java callers see a single method that needs all five arguments.
     */
    @Deprecated("This function is deprecated. Use inviteFriends instead.", ReplaceWith("inviteFriends"))
    @JvmStatic
    fun inviteFriends(
        socialType: SocialType,
        friends: List<String>? = null,
        message: String? = null,
        friendType: SocialFriendType? = null,
        listener: SocialListener<List<String>>
    ) {
        // Only FACEBOOK is forwarded. Every other SocialType calls listener.onCancel() and never
        // reaches the manager.
        when (socialType) {
            // A null message becomes an empty string, and a null friendType becomes APP_NON_USERS.
            // Example: inviteFriends(SocialType.FACEBOOK, listener = l) builds
            // InviteFriendsSocialType.Facebook("", SocialFriendType.APP_NON_USERS).
            SocialType.FACEBOOK -> PASS.inviteFriends(
                InviteFriendsSocialType.Facebook(message.orEmpty(), friendType ?: SocialFriendType.APP_NON_USERS),
                listener
            )

            else -> listener.onCancel()
        }
    }

    /**
     * Unlike getFriendsSocial and inviteFriends, this takes a SocialType directly. No adapter step
     * sits between the caller and the manager, and no value is turned away here.
     */
    @JvmStatic
    fun getProfileSocial(loginType: SocialType, listener: SocialListener<SocialUserInfo>) =
        PassManager.sdkContext.manager().getProfileSocial(loginType, listener)

    /**
     * Đăng nhập tất cả
     */
    @JvmStatic
    fun showLogin(listener: LoginListener) = PassManager.sdkContext.manager().showLogin(listener)

    /**
     * Forwards the listener unchanged. PASS picks no login path itself; the manager does that.
     */
    @JvmStatic
    fun quickLogin(listener: LoginListener) = PassManager.sdkContext.manager().quickLogin(listener)

    /**
     * The game can call checkVisibilityQuickLoginAsGuestButton first to decide whether to offer
     * this path. PASS does not run that check on the caller's behalf.
     */
    @JvmStatic
    fun quickLoginPlayAsGuest(listener: LoginListener) = PassManager.sdkContext.manager().quickLoginPlayAsGuest(listener)

    /**
     * Kiểm tra xem nút đăng nhập Quick login dưới dạng khách có được hiển thị hay không
     */
    @JvmStatic
    fun checkVisibilityQuickLoginAsGuestButton(listener: CheckVisibilityQuickLoginAsGuestListener) =
        PassManager.sdkContext.manager().checkVisibilityQuickLoginAsGuestButton(listener)

    /**
     * Show QuickLogin Form
     */
    @JvmStatic
    fun showQuickLoginForm(listener: LoginListener) = PassManager.sdkContext.manager().showQuickLoginForm(listener)

    /**
     * Đăng nhập bằng tài khoản bất kì
     */
    @JvmStatic
    fun showQuickLoginChannelForm(listener: LoginListener) = PassManager.sdkContext.manager().showQuickLoginChannelForm(listener)

    /**
     * loginType picks the network. Unlike the deprecated social overloads, no branch here filters
     * or cancels any SocialType value.
     */
    @JvmStatic
    fun directLogin(loginType: SocialType, listener: LoginListener) = PassManager.sdkContext.manager().directLogin(loginType, listener)

    /**
     * Đăng xuất game
     */
    @JvmStatic
    fun logout() = PassManager.sdkContext.manager().logout(false)

    /**
     * Chuyển đổi tài khoản
     */
    @JvmStatic
    fun switchAccount(listener: SwitchAccountListener) = PassManager.sdkContext.manager().switchAccount(listener)

    /**
     * Hiển thị nút sự kiện
     */
    @JvmStatic
    fun showEventButton(activity: Activity, position: EventButtonPosition?) = PassManager.sdkContext.manager().showEventButton(activity, position)

    /**
     * Ẩn nút sự kiện
     */
    @JvmStatic
    fun hideEventButton() = PassManager.sdkContext.manager().hideEventButton()

    /**
     * Nhận bất kỳ danh sách sản phẩm nào chúng tôi đã thiết lập ở Backoffice
     */
    @JvmStatic
    fun getProductList(items: List<String>, listener: ProductListListener) = PassManager.sdkContext.manager().getProductList(items, listener)

    /**
     * Gọi để lấy mặt hàng (gói) phấn thưởng đăng nhập
     */
    @JvmStatic
    fun checkItemReward(listener: CheckHasRewardListener) = PassManager.sdkContext.manager().checkItemReward(listener)

    /**
     * Kiểm tra tài khoản người dùng có liên kết hay không
     */
    @JvmStatic
    fun checkUserBindingAccount(listener: CheckUserBindingAccountListener) = PassManager.sdkContext.manager().checkUserBindingAccount(listener)

    /**
     * Để liên kết tài khoản
     */
    @JvmStatic
    fun bindAccount(listener: BindAccountListener) = PassManager.sdkContext.manager().bindAccount(listener)

    /**
     * Xem trang quản lý tài khoản
     */
    @JvmStatic
    fun manageAccount(listener: ManageAccountListener) = PassManager.sdkContext.manager().manageAccount(listener)

    /**
     * Xem liên kết tài khoản
     */
    @JvmStatic
    fun linkingAccount(secureAccountListener: SecureAccountListener) = PassManager.sdkContext.manager().linkingAccount(secureAccountListener)

    /**
     * Kiểm tra liên kết tài khoản có được bật hay không
     */
    @JvmStatic
    fun linkingAccountEnabled(): Boolean = PassManager.sdkContext.manager().linkingAccountEnabled()

    /**
     * Mở trang nhận xét về trò chơi
     */
    @JvmStatic
    fun rating() = PassManager.sdkContext.manager().rating()

    /**
     * Yêu cầu các quyền trong danh sách
     */
    @JvmStatic
    fun requestPermission(permissions: ArrayList<String>, listener: RequestPermissionListener) = PassManager.sdkContext.manager().requestPermission(permissions, listener)

    /**
     * Mở trang Web ở Tab
     */
    @JvmStatic
    fun showPage(url: String?, pageListener: ShowPageListener) = PassManager.sdkContext.manager().showPage(url, pageListener)

    /// Payment

    /**
     * Trò chơi lấy thông tin của Người dùng
     */
    @JvmStatic
    fun getCurrentUserInfo(): UserInfo? = PassManager.sdkContext.manager().getCurrentUserInfo()

    /**
     * Kích hoạt Payment
     */
    @JvmStatic
    fun pay(paymentInfo: PaymentInfo, listener: PaymentListener) = PassManager.sdkContext.manager().pay(paymentInfo, listener)

    /**
     * Lấy ngôn ngữ được sử dụng trên điện thoại
     */
    @JvmStatic
    fun getLanguage(): String = PassManager.sdkContext.manager().getLanguage()

    /**
     * Lấy quốc tịch của người chơi
     */
    @JvmStatic
    fun getCountryCode(): String = PassManager.sdkContext.manager().getCountryCode()

    /**
     * Lấy nước mà mạng của bạn phục vụ
     */
    @JvmStatic
    fun getCountry(): String = PassManager.sdkContext.manager().getCountry()

    /**
     * Trò chơi lấy thông tin của thiết bị
     */
    @JvmStatic
    fun getDeviceID(): String = PassManager.sdkContext.manager().getDeviceID()

    /// Voice. Mic, Speaker, Recorder,...
    @JvmStatic
    fun initVoice(activity: Activity) = PassManager.sdkContext.manager().initVoice(activity)

    /**
     * The Int return type is declared, so a change in the manager's return type shows up as a
     * compile error instead of a new public signature. The code is returned without being
     * interpreted.
     */
    @JvmStatic
    fun openMic(): Int = PassManager.sdkContext.manager().openMic()

    /**
     * This is the counterpart to openMic. It returns the manager's Int result as it is.
     */
    @JvmStatic
    fun closeMic(): Int = PassManager.sdkContext.manager().closeMic()

    /**
     * Forwards with no arguments and returns the manager's Int result unchanged.
     */
    @JvmStatic
    fun openSpeaker(): Int = PassManager.sdkContext.manager().openSpeaker()

    /**
     * This is the counterpart to openSpeaker. PASS keeps no open or closed flag, so calling it
     * twice reaches the manager twice.
     */
    @JvmStatic
    fun closeSpeaker(): Int = PassManager.sdkContext.manager().closeSpeaker()

    /**
     * The path is forwarded unchanged. PASS does not check that it is writable, or that no
     * recording is already running.
     */
    @JvmStatic
    fun startRecording(filePath: String): Int = PassManager.sdkContext.manager().startRecording(filePath)

    /**
     * Returns the manager's Int result. Nothing in this layer ties it to a preceding
     * startRecording.
     */
    @JvmStatic
    fun stopRecording(): Int = PassManager.sdkContext.manager().stopRecording()

    /**
     * The arguments go in the order filePath, then downloadPath, then timeOut. Both paths are
     * Strings, so a call with them swapped still compiles. The unit of timeOut is not defined in
     * this layer.
     */
    @JvmStatic
    fun downloadRecordedFile(filePath: String, downloadPath: String, timeOut: Int): Int =
        PassManager.sdkContext.manager().downloadRecordedFile(filePath, downloadPath, timeOut)

    /**
     * timeOut is passed through unchanged, and a zero or negative value is not rejected here.
     */
    @JvmStatic
    fun uploadRecordedFile(path: String, timeOut: Int): Int = PassManager.sdkContext.manager().uploadRecordedFile(path, timeOut)

    /**
     * The path is forwarded unchanged, and the result is the manager's Int.
     */
    @JvmStatic
    fun playRecordedFile(path: String): Int = PassManager.sdkContext.manager().playRecordedFile(path)

    /**
     * Stops playback through the manager. PASS does not track whether anything is currently
     * playing.
     */
    @JvmStatic
    fun stopPlayFile(): Int = PassManager.sdkContext.manager().stopPlayFile()

    /**
     * This is the only voice call without a declared return type, so its public type follows
     * whatever the manager's applyMessageKey returns.
     */
    @JvmStatic
    fun applyMessageKey(timeOut: Int) = PassManager.sdkContext.manager().applyMessageKey(timeOut)

    /**
     * The room id and timeout pass through in that order, and the Int result is returned as it is.
     */
    @JvmStatic
    fun joinRoomID(idRoom: String, timeOut: Int): Int = PassManager.sdkContext.manager().joinRoomID(idRoom, timeOut)

    /**
     * Takes the room as a String, like joinRoomID. PASS does not check that the room was joined
     * before.
     */
    @JvmStatic
    fun quitRoom(room: String, timeOut: Int): Int = PassManager.sdkContext.manager().quitRoom(room, timeOut)

    /**
     * Thiết lập adapter cho IronSource
     */
    @JvmStatic
    fun setIronSourceAdapter(ironAdapters: ArrayList<IronAdapter>) = PassManager.sdkContext.manager().setIronSourceAdapter(ironAdapters)

    /**
     * Takes two separate callbacks and forwards both in the same order. Adapters are set through
     * setIronSourceAdapter, and PASS enforces no order between that call and this one.
     */
    @JvmStatic
    fun initIronSource(
        passLevelPlayRewardedVideoListener: PassLevelPlayRewardedVideoListener,
        passInitIronSourceCallback: PassInitIronSourceCallback
    ) = PassManager.sdkContext.manager().initIronSource(passLevelPlayRewardedVideoListener, passInitIronSourceCallback)

    /**
     * Both ids may be null and are passed on in serverId, roleId order. getUserGame asks the same
     * manager for its GameUser, because PASS keeps no copy.
     */
    @JvmStatic
    fun setUserGame(serverId: String?, roleId: String?) {
        PassManager.sdkContext.manager().setUserGame(serverId, roleId)
    }

    /**
     * The result is nullable, so callers must handle null before using it.
     */
    @JvmStatic
    fun getUserGame(): GameUser? {
        return PassManager.sdkContext.manager().getUserGame()
    }

    /**
     * The id is forwarded as given. No empty or blank check happens here.
     */
    @JvmStatic
    fun setDynamicUserId(userID: String) = PassManager.sdkContext.manager().setDynamicUserId(userID)

    /**
     * Registers the listener with the manager. PASS holds no reference of its own.
     */
    @JvmStatic
    fun setVoiceMessageNotify(listener: VoiceMessageNotify) = PassManager.sdkContext.manager().setVoiceMessageNotify(listener)

    /**
     * Works like setVoiceMessageNotify, but for the VoiceChatNotify listener.
     */
    @JvmStatic
    fun setVoiceChatNotify(listener: VoiceChatNotify) = PassManager.sdkContext.manager().setVoiceChatNotify(listener)

    @JvmStatic
    @Throws(JSONException::class)
    fun sendLog(map: HashMap<String, String>) {
        PassManager.sdkContext.manager().sendLog(map)
    }

    /**
     * The caller's listener fixes T. The compiler does not tie T to the ShareType value chosen, so
     * matching the two is up to the caller.
     */
    @JvmStatic
    fun <T : Any> shareToSocial(shareType: ShareType, listener: SocialListener<T>) {
        PassManager.sdkContext.manager().shareToSocial(shareType, listener)
    }

    /**
     * time is a Long passed on unchanged. Its unit and any lower bound are not checked in this
     * layer.
     */
    @JvmStatic
    fun setValidatePollTimer(time: Long) {
        PassManager.sdkContext.manager().setValidatePollTimer(time)
    }

    /**
     * Both the support info and the listener go to the manager unchanged.
     */
    @JvmStatic
    fun showCustomerSupport(info: CustomerSupportInfo, supportListener: CustomerSupportListener) {
        PassManager.sdkContext.manager().showCustomerSupport(info, supportListener)
    }

    /**
     * The reward info and the listener are forwarded unchanged. PASS makes no check of its own
     * before passing them on.
     */
    @JvmStatic
    fun verifyReward(rewardInfo: RewardInfo, listener: VerifyRewardListener) {
        PassManager.sdkContext.manager().verifyReward(rewardInfo, listener)
    }

    /**
     * Passes the user info to the manager. Calling showAIHelpConfig without it is not prevented
     * here.
     */
    @JvmStatic
    fun setAIHelpUser(aiHelpUserInfo: AIHelpUserInfo) {
        PassManager.sdkContext.manager().setAIHelpUser(aiHelpUserInfo)
    }

    /**
     * The config object is forwarded as it is, and nothing is returned to the caller.
     */
    @JvmStatic
    fun showAIHelpConfig(aiHelpApiConfig: AIHelpApiConfig) {
        PassManager.sdkContext.manager().showAIHelpConfig(aiHelpApiConfig)
    }

    /**
     * Takes the same parameters as showPage but goes to the manager's showWebView. url may be null
     * in both.
     */
    @JvmStatic
    fun showWebView(url: String?, pageListener: ShowPageListener) {
        PassManager.sdkContext.manager().showWebView(url, pageListener)
    }

    /**
     * Hàm dịch tin nhắn
     */
    @JvmStatic
    fun translate(text: String, language: String, translateListener: TranslateListener) {
        // Wraps text and language into a TranslationInfo in that order. This keeps the public API
        // to two plain strings, so the internal model type never appears in PASS's signature.
        PassManager.sdkContext.manager().translate(TranslationInfo(text, language), translateListener)
    }

    /**
     * The notification info and its listener pass straight to the manager.
     */
    @JvmStatic
    fun showUserNotification(info: UserNotificationInfo, userNotificationListener: UserNotificationListener) {
        PassManager.sdkContext.manager().showUserNotification(info, userNotificationListener)
    }

    /**
     * The declared String return type and block body keep this signature fixed even if the
     * manager's method changes.
     */
    @JvmStatic
    fun getSDKVersion(): String {
        return PassManager.sdkContext.manager().getSDKVersion()
    }
}
