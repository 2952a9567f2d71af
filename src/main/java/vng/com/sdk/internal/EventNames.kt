/*
 * Holds string constants used as event identifiers. Each value is the lowercase snake_case form of
 * its constant name, and as compile-time constants they are inlined at each use site.
 */
package vng.com.sdk.internal

/*
*  Defined event names that supported for every module in the project.
*/
object EventNames {

    /**
     * Because const vals are inlined, changing a value here only takes effect in code that is
     * recompiled against it.
     */
    const val PERMISSIONS_RESULT = "permissions_result"

    const val LOGIN_SOCIAL = "login_social"

    const val PAYMENT = "payment"

    const val CHECK_ITEM_REWARD = "check_item_reward"

    const val VERIFY_REWARD = "verify_reward"

    const val LOGIN_WITH_ZING = "login_with_zing"

    const val LOGIN_WITH_APPLE = "login_with_apple"

    const val LOGIN_WITH_EMAIL = "login_with_email"

    const val LOGIN_WITH_PHONE = "login_with_phone"

    const val LOGIN_WITH_GUEST = "login_with_guest"

    const val GET_PROFILE = "get_profile"


    const val GET_FRIENDS = "get_friends"


    const val INVITE_FRIENDS = "invite_friends"

    const val SHARE_PHOTO = "share_photo"

    /**
     * Every value in this object is distinct, so each event identifier maps back to exactly one
     * constant.
     */
    const val EVENT_BUTTON = "event_button"


    const val SHOW_PAGE = "show_page"

    const val EVENT_TRANSLATE = "event_translate"

    const val GET_PRODUCT_LIST = "get_product_list"


    const val SUPPORT_VIEW = "support_view"

    const val AI_HELP = "ai_help"

    const val EVENT_LINKING_ACCOUNT = "event_linking_account"

    /**
     * Event Init IronSource
     */
    const val INIT_IRON_SOURCE = "init_iron_source"

    /**
     * Event Init META Audience Network
     */
    const val META_AUDIENCE_NETWORK = "meta_audience_network"

}
