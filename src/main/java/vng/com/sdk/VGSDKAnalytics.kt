package vng.com.sdk

import android.app.ActivityManager
import android.os.Environment
import android.os.StatFs
import java.util.Currency
import kotlin.jvm.JvmStatic
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.core.data.models.VGSDKAnalyticsPlatform
import vng.com.sdk.core.enums.IAPStatus
import vng.com.sdk.core.enums.VGSDKAdRevenueMediationNetwork
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.MemoryInfoUtils
import vng.com.sdk.internal.SdkConstants
import vng.com.sdk.internal.SdkPath
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.analytic.trackMapEvent
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.mapToJson
import vng.com.sdk.internal.isClassPresent

/**
 * Singleton object for handling analytics events in the VG SDK
 */
object VGSDKAnalytics {
    /**
     * Reports whether PassManager.sdk has been set. None of the tracking methods in this object
     * consult it; they reach PassManager.instance directly.
     */
    private fun isInitSDK(): Boolean {
        return PassManager.sdk != null
    }

    // ========== MDA ==========

    /**
     * Tracks when a player buys an item.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param itemId The ID of the item
     * @param itemName The name of the item
     * @param itemPrice The price of the item
     * @param itemCurrency The currency of the item
     * @param itemQuantity The quantity of the item
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun mdaBuyItem(
        roleId: String, serverId: String, itemId: String,
        itemName: String, itemPrice: String, itemCurrency: String,
        itemQuantity: String, extraData: HashMap<String, Any>
    ) {
        // Every public tracker sends the same five tracking types, each carrying its own name
        // prefix. Add or remove a platform in all of them together, or events will differ between
        // destinations.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "buy_item",
            parameters = hashMapOf(
                "role_id" to roleId, "server_id" to serverId, "item_id" to itemId,
                "item_name" to itemName, "item_price" to itemPrice, "item_currency" to itemCurrency,
                "item_quantity" to itemQuantity, "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player grants a daily quest reward.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param dailyQuestId The ID of the daily quest reward
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun mdaDailyQuest(
        roleId: String, serverId: String,
        dailyQuestId: String, extraData: HashMap<String, Any>
    ) {
        // The quest ID is passed as given, with no check. An empty string is sent as an empty
        // value.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "daily_quest",
            parameters = hashMapOf(
                "role_id" to roleId, "server_id" to serverId, "daily_quest_id" to dailyQuestId,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player plays the gacha.
     *
     * @param roleId The ID of the player
     * @param serverId The server ID of the player
     * @param gachaType The type of gacha
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun mdaGacha(roleId: String, serverId: String, gachaType: String, extraData: HashMap<String, Any>) {
        // Only gacha_type identifies the pull. Counts or costs belong in extraData, which is sent
        // as one JSON string.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "gacha",
            parameters = hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "gacha_type" to gachaType,
                "extra_data" to GsonHelper.toJson2(extraData),

                ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player grants a daily reward.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param dailyRewardId The ID of the daily reward
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun mdaGrantDailyReward(
        roleId: String, serverId: String,
        dailyRewardId: String, extraData: HashMap<String, Any>
    ) {
        // The reward ID is sent as given, with no check.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "grant_daily_reward",
            parameters = hashMapOf(
                "role_id" to roleId, "server_id" to serverId, "daily_reward_id" to dailyRewardId,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player levels up in the game.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param currentLevel The new level of the player
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun mdaLevelUp(
        roleId: String, serverId: String,
        currentLevel: String, extraData: HashMap<String, Any>
    ) {
        // The level is a String, so it is sent as text, not as a number. Any numeric handling
        // happens downstream.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "level_up",
            parameters = hashMapOf(
                "role_id" to roleId, "server_id" to serverId, "current_level" to currentLevel,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player grants a main quest reward.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param mainQuestId The ID of the main quest
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun mdaMainQuest(
        roleId: String, serverId: String,
        mainQuestId: String, extraData: HashMap<String, Any>
    ) {
        // This uses the same field layout as the daily quest event, but under main_quest_id.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "main_quest",
            parameters = hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "main_quest_id" to mainQuestId,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }


    /**
     * Tracks when a player spends an item.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param itemId The ID of the item
     * @param itemName The name of the item
     * @param itemPrice The price of the item
     * @param itemCurrency The currency of the item
     * @param itemQuantity The quantity of the item
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun mdaSpendItem(roleId: String, serverId: String, itemId: String,
                     itemName: String, itemPrice: String, itemCurrency: String,
                     itemQuantity: String, extraData: HashMap<String, Any>) {
        // This has the same fields as buy_item. Only the event name tells spending apart from
        // buying.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "spend_item",
            parameters = hashMapOf(
                "role_id" to roleId, "server_id" to serverId, "item_id" to itemId,
                "item_name" to itemName, "item_price" to itemPrice, "item_currency" to itemCurrency,
                "item_quantity" to itemQuantity, "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    // ========== Misc Analytics ==========

    /**
     * Sets the player's role for analytics.
     *
     * @param roleId The ID of the player
     * @param roleName The name of the player
     */
    @JvmStatic
    fun miscConfigAnalytics(roleId: String, roleName: String) {
        // Role setup is delegated to PASS.setRole. This call does not send a tracking event
        // itself.
        PASS.setRole(roleId, roleName)
    }

    /**
     * Tracks when the game finds out something that crashed the game.
     *
     * @param parameters Additional data for the event
     */
    @JvmStatic
    fun miscCrashDetection(parameters: HashMap<String, Any>) {
        // Unlike the other trackers, this one goes through trackEventWithLastEvent and passes
        // parameters as is, without wrapping them into an "extra_data" JSON string.
        PassManager.instance.analytics.trackEventWithLastEvent(
            "crash_detection",
            parameters,
            TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_")
        )
    }

    /**
     * Tracks a custom event with the given name and parameters.
     *
     * @param eventName The name of the custom event
     * @param parameters Data for the event
     */
    @JvmStatic
    fun miscCustomEvent(eventName: String, parameters: HashMap<String, Any>) {
        // The caller's parameters are sent directly as the event's fields, with no "extra_data"
        // wrapping and no added role or server keys.
        PassManager.instance.analytics.trackMapEvent(
            eventName = eventName,
            parameters = parameters,
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when ad revenue is generated from the game.
     *
     * @param monetizationNetwork The monetization network
     * @param mediationNetwork The mediation network
     * @param revenue The revenue amount
     * @param currencyCode The currency code of the revenue
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun miscAdRevenue(monetizationNetwork: String, mediationNetwork: VGSDKAdRevenueMediationNetwork, revenue: Double,
                      currencyCode: String, extraData: Map<String, String>){
        // The ad revenue call runs only when the AppsFlyer ad revenue class can be found on the
        // classpath. Without it, the call returns quietly and nothing is logged or reported.
        if ("com.appsflyer.adrevenue.AppsFlyerAdRevenue".isClassPresent()) {
            // Currency.getInstance throws IllegalArgumentException for a code that is not a known
            // ISO 4217 currency. It throws NullPointerException for a null code. Either one
            // escapes to the caller, because this line has no catch.
            PASS.logAdRevenue(monetizationNetwork, mediationNetwork.toMediationNetwork(), Currency.getInstance(currencyCode), revenue, extraData.toMutableMap())
        }
    }

    /**
     * Tracks when a player contacts customer support from the game.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun miscCustomerSupport(roleId: String, serverId: String, extraData: HashMap<String, Any>) {
        // Only role and server IDs plus the serialised extraData are sent.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "customer_support",
            parameters = hashMapOf(
                "role_id" to roleId, "server_id" to serverId,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player switches account from the game.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun miscSwitchAccount(roleId: String, serverId: String, extraData: HashMap<String, Any>) {
        // Only role and server IDs plus the serialised extraData are sent. The account details
        // themselves are not part of the event.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "switch_account",
            parameters = hashMapOf(
                "role_id" to roleId, "server_id" to serverId,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }



    // ========== SC (Socials) ==========

    /**
     * Tracks when a player adds a friend to their friends list.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param platform The platform on which the friend was added
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun scAddFriendToList(roleId: String, serverId: String, platform: String, extraData: HashMap<String, Any>) {
        // platform is a free-form String taken from the caller.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "add_friend_to_list", parameters = hashMapOf(
                "role_id" to roleId, "server_id" to serverId, "platform" to platform,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player creates a guild in the game.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param guildId The ID of the guild
     * @param guildName The name of the guild
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun scCreateGuild(
        roleId: String,
        serverId: String,
        guildId: String,
        guildName: String,
        extraData: HashMap<String, Any>
    ) {
        // Both the guild ID and the guild name are sent, so a renamed guild can still be matched
        // by its ID.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "create_guild", parameters = hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "guild_id" to guildId,
                "guild_name" to guildName,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player invites a Facebook friend to the game.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun scInviteFacebookFriend(roleId: String, serverId: String, extraData: HashMap<String, Any>) {
        // Role and server IDs plus the serialised extraData are sent.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "invite_facebook_friend",
            parameters = hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player joins a guild in the game.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param guildId The ID of the guild
     * @param guildName The name of the guild
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun scJoinGuild(roleId: String, serverId: String, guildId: String,
                    guildName: String, extraData: HashMap<String, Any>) {
        // This uses the same field layout as create_guild and quit_guild.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "join_guild",
            parameters = hashMapOf(
                "role_id" to roleId, "server_id" to serverId, "guild_id" to guildId,
                "guild_name" to guildName, "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player quits a guild in the game.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param guildId The ID of the guild
     * @param guildName The name of the guild
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun scQuitGuild(roleId: String, serverId: String, guildId: String,
                    guildName: String, extraData: HashMap<String, Any>) {
        // This uses the same field layout as join_guild. Only the event name differs.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "quit_guild",
            parameters = hashMapOf(
                "role_id" to roleId, "server_id" to serverId, "guild_id" to guildId,
                "guild_name" to guildName, "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player removes a friend from their friends list.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param platform The platform on which the friend was removed
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun scRemoveFriendFromList(roleId: String, serverId: String, platform: String, extraData: HashMap<String, Any>) {
        // This mirrors add_friend_to_list, with the same free-form platform string.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "remove_friend_from_list", parameters = hashMapOf(
                "role_id" to roleId, "server_id" to serverId, "platform" to platform,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player shares to Facebook from the game.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun scShareToFacebook(roleId: String, serverId: String, extraData: HashMap<String, Any>) {
        // Role and server IDs plus the serialised extraData are sent.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "share_to_facebook",
            parameters = hashMapOf(
                "role_id" to roleId, "server_id" to serverId,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }


    /**
     * Tracks when a player shares to Instagram from the game.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun scShareToInstagram(roleId: String, serverId: String, extraData: HashMap<String, Any>) {
        // Role and server IDs plus the serialised extraData are sent.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "share_to_instagram", parameters = hashMapOf(
                "role_id" to roleId, "server_id" to serverId,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }


    // ========== IAP (In App Purchase) ==========

    /**
     * Tracks when a player purchases a VIP level reward.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param itemId The ID of the item
     * @param itemName The name of the item
     * @param itemVipLevel The VIP level of the item
     * @param itemPrice The price of the item
     * @param itemCurrency The currency of the item
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun iapBuyVipRewardLevel(
        roleId: String, serverId: String, itemId: String, itemName: String,
        itemVipLevel: String, itemPrice: String, itemCurrency: String, extraData: HashMap<String, Any>
    ) {
        // The VIP level and price are Strings and are sent unparsed.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "buy_vip_reward_level",
            parameters = hashMapOf(
                "role_id" to roleId, "server_id" to serverId, "item_id" to itemId,
                "item_name" to itemName, "item_vip_level" to itemVipLevel, "item_price" to itemPrice,
                "item_currency" to itemCurrency, "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player clicks to buy an item using IAP.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param itemId The ID of the item
     * @param itemName The name of the item
     * @param itemPrice The price of the item
     * @param itemCurrency The currency of the item
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun iapClickToBuyItem(
        roleId: String, serverId: String, itemId: String, itemName: String,
        itemPrice: String, itemCurrency: String, extraData: HashMap<String, Any>
    ) {
        // This event marks intent only. The completed purchase is reported separately by
        // iapPurchasedItem.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "clicktobuy_item_iap",
            parameters = hashMapOf(
                "role_id" to roleId, "server_id" to serverId, "item_id" to itemId,
                "item_name" to itemName, "item_price" to itemPrice,
                "item_currency" to itemCurrency, "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }


    /**
     * Tracks when a player opens the IAP shop.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun iapOpenShop(roleId: String, serverId: String, extraData: HashMap<String, Any>) {
        // Role and server IDs plus the serialised extraData are sent.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "open_iap_shop",
            parameters = hashMapOf(
                "role_id" to roleId, "server_id" to serverId,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )

    }


    /**
     * Tracks when a player cancels a purchase of an item using IAP.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param itemId The ID of the item
     * @param itemName The name of the item
     * @param itemPrice The price of the item
     * @param itemCurrency The currency of the item
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun iapPurchasedCanceledItem(
        roleId: String, serverId: String, itemId: String, itemName: String,
        itemPrice: String, itemCurrency: String, extraData: HashMap<String, Any>
    ) {
        // This uses the same fields as iap_purchased_item, so cancels and purchases can be matched
        // by item_id.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "iap_purchased_canceled_item",
            parameters = hashMapOf(
                "role_id" to roleId, "server_id" to serverId, "item_id" to itemId,
                "item_name" to itemName, "item_price" to itemPrice, "item_currency" to itemCurrency,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player purchases an item using IAP.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param itemId The ID of the item
     * @param itemName The name of the item
     * @param itemPrice The price of the item
     * @param itemCurrency The currency of the item
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun iapPurchasedItem(
        roleId: String, serverId: String, itemId: String, itemName: String,
        itemPrice: String, itemCurrency: String, extraData: HashMap<String, Any>
    ) {
        // The price and currency are sent as the caller gives them, with no conversion.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "iap_purchased_item", parameters = hashMapOf(
                "role_id" to roleId, "server_id" to serverId, "item_id" to itemId,
                "item_name" to itemName, "item_price" to itemPrice, "item_currency" to itemCurrency,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player levels up to a new VIP level using IAP.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param currentVipLevel The new VIP level of the player
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun iapVipLevelUp(roleId: String, serverId: String, currentVipLevel: String, extraData: HashMap<String, Any>) {
        // The VIP level is sent as text.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "vip_level_up",
            parameters = hashMapOf(
                "role_id" to roleId, "server_id" to serverId, "current_vip_level" to currentVipLevel,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }





    // ========== Register Analytics ==========

    /**
     * Tracks when a player checks configuration end in the game.
     *
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun regCheckConfigurationEnd(extraData: HashMap<String, Any>) {
        // This event carries no fields of its own, only extraData as a JSON string.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "check_configuration_finish",
            parameters = hashMapOf("extra_data" to GsonHelper.toJson2(extraData)),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player is downloading CDN at 25%.
     *
     * @param size The size of the CDN download
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun regCDNDownload25(size: String, extraData: HashMap<String, Any>) {
        // Every device-size figure in this event is sent in whole mebibytes. Each byte count is
        // divided by 1048576 (2^20) using Long integer division, which truncates. For example,
        // availMem 3221225472 becomes 3072.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "cdn_download_25",
            parameters = hashMapOf(
                "size" to size,
                "free_ram_size" to MemoryInfoUtils.getMemoryInfo(
                    PassManager.instance.contextSDK.getSystemService("activity") as ActivityManager
                ).availMem / 1048576,
                "total_ram_size" to MemoryInfoUtils.getMemoryInfo(
                    PassManager.instance.contextSDK.getSystemService("activity") as ActivityManager
                ).totalMem / 1048576,
                "free_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    // Free disk size is the available block count times the block size. For
                    // example, 1000000 blocks × 4096 bytes is 4096000000 bytes, which the division
                    // below turns into 3906. The remainder is dropped.
                    it.availableBlocksLong * it.blockSizeLong
                } / 1048576,
                "total_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    // Total disk size uses blockCountLong, which counts every block on the volume,
                    // including ones not available to the app. So this value is at least as large
                    // as free_disk_size.
                    it.blockCountLong * it.blockSizeLong
                } / 1048576,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player is downloading CDN at 50%.
     *
     * @param size The size of the CDN download
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun regCDNDownload50(size: String, extraData: HashMap<String, Any>) {
        // The memory info is fetched twice, once for availMem and once for totalMem. The two
        // values can therefore come from slightly different moments. The system service cast
        // throws ClassCastException if "activity" does not resolve to an ActivityManager.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "cdn_download_50",
            parameters = hashMapOf(
                "size" to size,
                "free_ram_size" to MemoryInfoUtils.getMemoryInfo(
                    PassManager.instance.contextSDK.getSystemService("activity") as ActivityManager
                ).availMem / 1048576,
                "total_ram_size" to MemoryInfoUtils.getMemoryInfo(
                    PassManager.instance.contextSDK.getSystemService("activity") as ActivityManager
                ).totalMem / 1048576,
                "free_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    // Free disk size is the available block count times the block size. For
                    // example, 1000000 × 4096 bytes gives 3906 MiB after the truncating division.
                    it.availableBlocksLong * it.blockSizeLong
                } / 1048576,
                "total_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    // Total disk size is the full block count times the block size, in whole MiB
                    // after division.
                    it.blockCountLong * it.blockSizeLong
                } / 1048576,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player is downloading CDN at 75%.
     *
     * @param size The size of the CDN download
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun regCDNDownload75(size: String, extraData: HashMap<String, Any>) {
        // The RAM and disk figures are read at the moment of the call, so each progress event
        // carries its own snapshot. They are not reused from an earlier step.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "cdn_download_75",
            parameters = hashMapOf(
                "size" to size,
                "free_ram_size" to MemoryInfoUtils.getMemoryInfo(
                    PassManager.instance.contextSDK.getSystemService("activity") as ActivityManager
                ).availMem / 1048576,
                "total_ram_size" to MemoryInfoUtils.getMemoryInfo(
                    PassManager.instance.contextSDK.getSystemService("activity") as ActivityManager
                ).totalMem / 1048576,
                "free_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    // Free disk size is the available block count times the block size, truncated
                    // to whole MiB below.
                    it.availableBlocksLong * it.blockSizeLong
                } / 1048576,
                "total_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    // Total disk size is the full block count times the block size, truncated to
                    // whole MiB below.
                    it.blockCountLong * it.blockSizeLong
                } / 1048576,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player finishes downloading CDN.
     *
     * @param size The size of the CDN download
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun regCDNDownloadFinish(size: String, extraData: HashMap<String, Any>) {
        // The same MiB conversion as in the other download events applies here. Keep these
        // formulas identical across events so that values from different steps can be compared.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "cdn_download_finish",
            parameters = hashMapOf(
                "size" to size,
                "free_ram_size" to MemoryInfoUtils.getMemoryInfo(
                    PassManager.instance.contextSDK.getSystemService("activity") as ActivityManager
                ).availMem / 1048576,
                "total_ram_size" to MemoryInfoUtils.getMemoryInfo(
                    PassManager.instance.contextSDK.getSystemService("activity") as ActivityManager
                ).totalMem / 1048576,
                "free_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    // Free disk size is the available block count times the block size, truncated
                    // to whole MiB below.
                    it.availableBlocksLong * it.blockSizeLong
                } / 1048576,
                "total_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    // Total disk size is the full block count times the block size, truncated to
                    // whole MiB below.
                    it.blockCountLong * it.blockSizeLong
                } / 1048576,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player starts downloading CDN.
     *
     * @param size The size of the CDN download
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun regCDNDownloadStart(size: String, extraData: HashMap<String, Any>) {
        // This is the first event in the download sequence. Its free RAM and disk figures act as
        // the baseline for the later 25, 50, 75 and finish events.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "cdn_download_start",
            parameters = hashMapOf(
                "size" to size,
                "free_ram_size" to MemoryInfoUtils.getMemoryInfo(
                    PassManager.instance.contextSDK.getSystemService("activity") as ActivityManager
                ).availMem / 1048576,
                "total_ram_size" to MemoryInfoUtils.getMemoryInfo(
                    PassManager.instance.contextSDK.getSystemService("activity") as ActivityManager
                ).totalMem / 1048576,
                "free_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    // Free disk size is the available block count times the block size, truncated
                    // to whole MiB below.
                    it.availableBlocksLong * it.blockSizeLong
                } / 1048576,
                "total_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    // Total disk size is the full block count times the block size, truncated to
                    // whole MiB below.
                    it.blockCountLong * it.blockSizeLong
                } / 1048576,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player starts check configuration in the game.
     *
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun regCheckConfigurationStart(extraData: HashMap<String, Any>) {
        // This is paired with check_configuration_finish and has the same single "extra_data"
        // field.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "check_configuration_start",
            parameters = hashMapOf("extra_data" to GsonHelper.toJson2(extraData)),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player ends the extract resource action.
     *
     * @param size The size of the resource extracted
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun regExtractResourceEnd(size: String, extraData: HashMap<String, Any>) {
        // The resource events send the same RAM and disk fields as the download events, with sizes
        // in whole MiB.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "extract_resource_end",
            parameters = hashMapOf(
                "size" to size,
                "free_ram_size" to MemoryInfoUtils.getMemoryInfo(
                    PassManager.instance.contextSDK.getSystemService("activity") as ActivityManager
                ).availMem / 1048576,
                "total_ram_size" to MemoryInfoUtils.getMemoryInfo(
                    PassManager.instance.contextSDK.getSystemService("activity") as ActivityManager
                ).totalMem / 1048576,
                "free_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    // Free disk size is the available block count times the block size, truncated
                    // to whole MiB below.
                    it.availableBlocksLong * it.blockSizeLong
                } / 1048576,
                "total_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    // Total disk size is the full block count times the block size, truncated to
                    // whole MiB below.
                    it.blockCountLong * it.blockSizeLong
                } / 1048576,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player starts the extract resource action.
     *
     * @param size The size of the resource extracted
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun regExtractResourceStart(size: String, extraData: HashMap<String, Any>) {
        // The snapshot is taken before extraction starts. Compare it with the end event to see how
        // much space the extraction used.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "extract_resource_start",
            parameters = hashMapOf(
                "size" to size,
                "free_ram_size" to MemoryInfoUtils.getMemoryInfo(
                    PassManager.instance.contextSDK.getSystemService("activity") as ActivityManager
                ).availMem / 1048576,
                "total_ram_size" to MemoryInfoUtils.getMemoryInfo(
                    PassManager.instance.contextSDK.getSystemService("activity") as ActivityManager
                ).totalMem / 1048576,
                "free_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    // Free disk size is the available block count times the block size, truncated
                    // to whole MiB below.
                    it.availableBlocksLong * it.blockSizeLong
                } / 1048576,
                "total_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    // Total disk size is the full block count times the block size, truncated to
                    // whole MiB below.
                    it.blockCountLong * it.blockSizeLong
                } / 1048576,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player gets the register configuration.
     *
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun regGetConfiguration(extraData: HashMap<String, Any>) {
        // The only field sent is extraData, as a JSON string.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "get_configuration",
            parameters = hashMapOf(
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }


    /**
     * Tracks when a player accesses the app.
     *
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun regAppOpen(extraData: HashMap<String, Any>) {
        // The only field sent is extraData, as a JSON string.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "app_open",
            parameters = hashMapOf(
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }


    /**
     * Tracks when the splash screen is shown.
     *
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun regSplashScreen(extraData: HashMap<String, Any>) {
        // The only field sent is extraData, as a JSON string.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "splash_screen",
            parameters = hashMapOf(
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }


    // ========== Tutorial Analytics ==========

    /**
     * Tracks when a player completes 25% of tutorial.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param progress The progress of the player
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun nruTutorialProgress25(roleId: String, serverId: String, progress: String, extraData: HashMap<String, Any>) {
        // progress is sent under the key "tutorial_progress", not "progress".
        PassManager.instance.analytics.trackMapEvent(
            eventName = "tutorial_progress_25",
            parameters = hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "tutorial_progress" to progress,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player completes 50% of tutorial.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param progress The progress of the player
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun nruTutorialProgress50(roleId: String, serverId: String, progress: String, extraData: HashMap<String, Any>) {
        // progress is sent under the key "tutorial_progress".
        PassManager.instance.analytics.trackMapEvent(
            eventName = "tutorial_progress_50",
            parameters = hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "tutorial_progress" to progress,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player completes 75% of tutorial.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param progress The progress of the player
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun nruTutorialProgress75(roleId: String, serverId: String, progress: String, extraData: HashMap<String, Any>) {
        // progress is sent under the key "tutorial_progress".
        PassManager.instance.analytics.trackMapEvent(
            eventName = "tutorial_progress_75",
            parameters = hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "tutorial_progress" to progress,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player completes the tutorial.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param progress The progress of the player
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun nruTutorialProgressFinish(roleId: String, serverId: String, progress: String, extraData: HashMap<String, Any>) {
        // The event name is tutorial_finish, while the method name says ProgressFinish.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "tutorial_finish",
            parameters = hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "tutorial_progress" to progress,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player starts the tutorial.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param progress The progress of the player
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun nruTutorialStart(roleId: String, serverId: String, progress: String, extraData: HashMap<String, Any>) {
        // This has the same fields as the progress events.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "tutorial_start",
            parameters = hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "tutorial_progress" to progress,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player creates an role successfully.
     *
     * @param roleId The ID of the player
     * @param serverId The ID of the server
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun nruCreateRoleSuccess(roleId: String, serverId: String, extraData: HashMap<String, Any>) {
        // Role and server IDs plus the serialised extraData are sent.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "create_role_success",
            parameters = hashMapOf(
                "role_id" to roleId,
                "server_id" to serverId,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player joins a server successfully.
     *
     * @param serverId The ID of the server
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun nruJoinedServer(serverId: String, extraData: HashMap<String, Any>) {
        // No role ID is sent, only the server ID.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "joined_server",
            parameters = hashMapOf(
                "server_id" to serverId,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player names an role successfully.
     *
     * @param serverId The ID of the server
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun nruNamedRole(serverId: String, extraData: HashMap<String, Any>) {
        // Only the server ID is sent. No role ID or name is included.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "named_role",
            parameters = hashMapOf(
                "server_id" to serverId,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks when a player agrees all the terms.
     *
     * @param extraData Additional data for the event
     */
    @JvmStatic
    fun nruAgreeAllTerm(extraData: HashMap<String, Any>) {
        // The only field sent is extraData, as a JSON string.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "agree_all_term",
            parameters = hashMapOf(
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }



    // ========== Custom Event ==========
    /**
     * Tracks a custom event without any additional data on the default analytics platforms.
     *
     * @param eventName The name of the custom event to be tracked
     */
    internal fun customEvent(eventName: String?, vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL)) {
        // The five prefixed default types are always passed here, whatever trackingTypes holds.
        PassManager.instance.analytics.trackNamedEvent(
            eventName,
            TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_")
        )
    }

    /**
     * Tracks a custom event with additional data on the default analytics platforms.
     *
     * @param eventName The name of the custom event to be tracked
     * @param params Additional data for the event
     */
    internal fun customEvent(
        eventName: String?,
        params: HashMap<String, *>?,
        vararg trackingTypes: TrackingType
    ) {
        // params is sent as the event's fields directly and may be null. The five default types
        // are always used.
        PassManager.instance.analytics.trackMapEvent(
            eventName = eventName,
            parameters = params,
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    /**
     * Tracks an enum event without any additional data on the default analytics platforms.
     *
     * @param eventName The enum event to be tracked
     */
    internal fun customEvent(
        eventName: SdkConstants.SdkEvent?,
        vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL)
    ) {
        // The enum event is sent to the five prefixed default types.
        PassManager.instance.analytics.trackEnumEvent(
            eventName,
            TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_")
        )
    }

    /**
     * Tracks an enum event with additional data.
     *
     * @param eventName The enum event to be tracked
     * @param params Additional data for the event
     * @param trackingTypes The analytics platforms on which to track the event; ALL means the default platforms
     */
    internal fun customEvent(
        eventName: SdkConstants.SdkEvent?,
        params: HashMap<String, *>?, vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL)
    ) {
        // Only the presence of ALL decides the routing here. Any ALL in the list sends the event
        // to the five prefixed default tracking types and drops every other entry passed with it.
        // Without ALL, the given types are forwarded exactly as passed, prefixes included.
        if (trackingTypes.contains(TrackingType.ALL)) {
            PassManager.instance.analytics.trackEnumMapEvent(
                eventName, params,
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        } else {
            // The spread operator passes the vararg array through element by element. An empty
            // trackingTypes array is forwarded as empty, and the call does not fall back to the
            // defaults.
            PassManager.instance.analytics.trackEnumMapEvent(eventName, params, *trackingTypes)
        }
    }

    /**
     * Tracks an install event with additional data.
     * */
    internal fun install(
        params: HashMap<String, Any>?
    ) {
        // params is sent unwrapped and may be null.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "install",
            parameters = params,
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }

    // ========== Special Event ==========

    internal fun pushChargedEvent(
        chargeDetails: HashMap<String, Any>,
        items: ArrayList<HashMap<String, Any>>
    ) {
        // The charge details and item list are passed through as is to trackCharge.
        PassManager.instance.analytics.trackCharge(
            chargeDetails = chargeDetails,
            items = items
        )
    }

    /**
     * Forwards a login flow step together with its LoginType, which may be null.
     */
    internal fun loginFlowTracking(
        type: LoginType?,
        step: SdkConstants.FlowStep,
        params: HashMap<String, Any>?
    ) {
        PassManager.instance.analytics.trackStep(type, step, params)
    }

    /**
     * Sets super properties rather than sending an event, so params become attached to later
     * events. A null argument is passed through unchanged.
     */
    internal fun userClickSupportTracking(params: HashMap<String, Any>? = null) {
        PassManager.instance.analytics.setSuperProperties(params = params)
    }

    /**
     * The event name and fields sent here are exactly those of regExtractResourceEnd. Downstream,
     * the two are told apart only by their call sites.
     */
    internal fun showLoginForm(size: String, extraData: HashMap<String, Any>) {
        // PassManager.instance.contextSDK must be available before this call, since the RAM lookup
        // goes through it.
        PassManager.instance.analytics.trackMapEvent(
            eventName = "extract_resource_end",
            parameters = hashMapOf(
                "size" to size,
                "free_ram_size" to MemoryInfoUtils.getMemoryInfo(
                    PassManager.instance.contextSDK.getSystemService("activity") as ActivityManager
                ).availMem / 1048576,
                "total_ram_size" to MemoryInfoUtils.getMemoryInfo(
                    PassManager.instance.contextSDK.getSystemService("activity") as ActivityManager
                ).totalMem / 1048576,
                "free_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    // Free disk size is the available block count times the block size, truncated
                    // to whole MiB below.
                    it.availableBlocksLong * it.blockSizeLong
                } / 1048576,
                "total_disk_size" to StatFs(Environment.getExternalStorageDirectory().path).let {
                    // Total disk size is the full block count times the block size, truncated to
                    // whole MiB below.
                    it.blockCountLong * it.blockSizeLong
                } / 1048576,
                "extra_data" to GsonHelper.toJson2(extraData)
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }


    /**
     * Sends a custom event to each given platform. Platforms without a tracking type
     * get it as an SDK message with an "EventType" entry.
     * */
    @JvmStatic
    fun sendCustomEvent(
        eventName: String,
        parameters: HashMap<String, Any>? = null,
        vararg platforms: VGSDKAnalyticsPlatform
    ) {
        // An empty platforms vararg sends nothing at all; there is no default platform.
        platforms.forEach {
            // toTrackingType() returning null is what separates platforms sent through
            // trackMapEvent from those sent as a socket message. Each platform is handled on its
            // own, so one event name can go both ways in a single call.
            it.toTrackingType()?.let { platform ->
                PassManager.instance.analytics.trackMapEvent(
                    eventName, parameters, arrayOf(platform), false
                )
            } ?: run {
                // When parameters is non-null, this is the caller's own map, not a copy. The
                // EventType entry written below stays in that map after the call. With several
                // platforms, each later platform overwrites the same key.
                val params = parameters ?: hashMapOf()
                // The entry is the platform prefix joined directly to the event name, with no
                // separator. For example, prefix "p_" and event "level" give "p_level".
                params["EventType"] = it.prefix + eventName
                // The map is serialised after EventType is set, so the socket message always
                // carries that key, even when parameters was null.
                PassManager.instance.analytics.sendSocketMessage(
                    SdkPath.SDK,
                    params.mapToJson()
                )
            }
        }
    }

    /**
     * payment_mode is always the fixed string "Playstore", and status is sent as the enum's value
     * field.
     */
    internal fun iapPurchasedStatusItem(
        itemId: String,
        itemPrice: String,
        itemCurrency: String,
        orderId: String,
        status: IAPStatus
    ) {
        PassManager.instance.analytics.trackMapEvent(
            eventName = "iap_status",
            parameters = hashMapOf(
                "item_id" to itemId,
                "item_price" to itemPrice,
                "item_currency" to itemCurrency,
                "order_id" to orderId,
                "payment_mode" to "Playstore",
                "status" to status.value
            ),
            trackingTypes = arrayOf(
                TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
                TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
                TrackingType.THINKING_DATA("vgsdk_td_")
            )
        )
    }



}
