/*
 * Gives each SDK failure a numeric code and a string resource, and turns server error keys into
 * those entries. A server key goes through fromKey, which picks a lookup by ServerType, falls back
 * to an undefined-code entry, and stores the server's message on the chosen constant.
 * formatMessage then renders either that stored message or the resource text, followed by the code
 * in brackets, with optional parts from an ErrorCodeConfig. Because the message lives on a shared
 * constant, the last fromKey call for an entry decides what every later formatMessage on it shows.
 */
package vng.com.sdk.internal

import vng.com.sdk.R
import vng.com.sdk.internal.core.helper.extensions.hasValue
import vng.com.sdk.internal.core.helper.extensions.toResourceString

/**
 * Maps SDK failures to a numeric code and a localized message resource. Several entries share one
 * message, so the number shown in brackets is what tells them apart.
 */
enum class ErrorCode constructor(val errorCode: Int = -1, private val errorMessageRes: Int = -1) {
    /**
     * None of codes 9000 to 9015 is a key in errorsByKey. fromKey returns UNKNOWN only through its
     * else branch and never returns the other 9000-range entries.
     */
    UNKNOWN(9000, R.string.something_went_wrong),
    NETWORK_ERROR_CODE(9001, R.string.networkErrorMessage),
    WRONG_DATA_CODE(9002,  R.string.dataErrorMessage),
    CANCEL_LOGIN_CODE(9003,  R.string.skipLoginMessage),
    WRONG_SIG_APPLE_LOGIN_CODE(9004, R.string.wrong_sig),
    SILENT_GOOGLE_CANCEL_CODE(9005, R.string.cancel),
    ITEM_NOT_FOUND_CHECK_ITEM_FROM_STORE_CODE(9006,R.string.productNotFoundMessage),
    ITEM_NOT_FOUND_PURCHASE_ITEM_FROM_STORE_CODE(9007, R.string.productNotFoundMessage),
    ITEM_IS_VERIFYING_CODE(9008,R.string.mess_process_verify_dont_success),
    PAYMENT_CANCEL_CODE(9009,R.string.purcharseCancelMessage),
    NOT_SIGN_IN_GOOGLE_PLAY_CODE(9010,R.string.notSignInGooglePlay),
    NOT_REGISTER_ITEM_CODE(9011,R.string.rewardPackageNotFound),
    HAS_SUBSCRIPTION_CODE(9012,R.string.itemHasSubcription),
    PRODUCT_IS_PENDING_CODE(9013,R.string.productIsPending),
    PURCHASE_FAILED_WITH_BILLING_ERROR_CODE(9014,R.string.purchase_failed),
    PURCHASE_FAILED_NOT_CONTAIN_PURCHASE_LIST_CODE(9015,R.string.purchase_failed),
    /**
     * The 7000-range entries are mapped by unprefixed keys, so only the GGID_TYPE branch of
     * fromKey reaches them. For example, key "cancel" with GGID_TYPE gives USER_CANCEL, shown as
     * its resource text followed by "[7002]".
     */
    USER_CANCEL(7002, R.string.skipLoginMessage),
    LOGIN_FAILED(7003, R.string.something_went_wrong),
    INVALID_REQUEST(7005,R.string.something_went_wrong ),
    INVALID_CLIENT(7006, R.string.something_went_wrong),
    INVALID_GRANT(7007, R.string.ggidLoginInvalid),
    INVALID_SCOPE(7008, R.string.something_went_wrong),
    UNSUPPORTED_RESPONSE_TYPE(7009, R.string.something_went_wrong),
    UNSUPPORTED_GRANTED_TYPE(7010, R.string.something_went_wrong),
    UNAUTHORIZED_CLIENT(7011, R.string.something_went_wrong),
    UNAUTHORIZED_CODE(7012, R.string.something_went_wrong),
    UNAUTHORIZED_TOKEN(7013, R.string.something_went_wrong),
    EXPIRED_ACCESS_TOKEN(7014, R.string.session_expired),
    EXPIRED_REFRESH_TOKEN(7015, R.string.session_expired),
    INACTIVE_ACCESS_TOKEN(7016,R.string.session_expired ),
    ACCESS_DENIED(7017,  R.string.something_went_wrong),
    SERVER_ERROR(7018, R.string.something_went_wrong),
    INTERNAL_TOKEN(7019, R.string.something_went_wrong),
    INVALID_USER_CREDENTIALS(7020, R.string.login_failed),
    QUICK_LOGIN_ACCOUNT_BOUND(7021, R.string.your_account_has_been_bound_successfully),

    /**
     * These are the fromKey fallbacks: 6000 for an unmapped payment key, 7000 for an unmapped GGID
     * key and 8000 for an unmapped login key.
     */
    UNDEFINE_PAYMENT_ERROR_CODE(6000, R.string.something_went_wrong),
    UNDEFINE_LOGIN_ERROR_CODE_VNG_GAMES(7000, R.string.something_went_wrong),
    UNDEFINE_LOGIN_ERROR_CODE(8000, R.string.something_went_wrong),

    /**
     * Codes 8001 to 8018 follow the order of the login keys in errorsByKey, not the numeric value
     * of the status. For example, login status "-101" becomes "login_-101" and gives 8006.
     */
    LOGIN_SERVER_ERROR_CODE_1(8001, R.string.message_server),

    LOGIN_SERVER_ERROR_CODE_MINUS_500(8002, R.string.message_server),

    LOGIN_SERVER_ERROR_CODE_MINUS_404(8003, R.string.message_server),

    LOGIN_SERVER_ERROR_CODE_MINUS_1(8004, R.string.message_server),

    LOGIN_SERVER_ERROR_CODE_MINUS_2(8005, R.string.message_server),

    LOGIN_SERVER_ERROR_CODE_MINUS_101(8006, R.string.message_server),

    LOGIN_SERVER_ERROR_CODE_MINUS_102(8007, R.string.message_server),

    LOGIN_SERVER_ERROR_CODE_MINUS_103(8008, R.string.message_server),

    LOGIN_SERVER_ERROR_CODE_MINUS_104(8009, R.string.message_server),

    LOGIN_SERVER_ERROR_CODE_MINUS_105(8010, R.string.message_server),

    LOGIN_SERVER_ERROR_CODE_MINUS_106(8011, R.string.message_server),

    LOGIN_SERVER_ERROR_CODE_MINUS_107(8012, R.string.message_server),

    LOGIN_SERVER_ERROR_CODE_MINUS_108(8013, R.string.message_server),

    LOGIN_SERVER_ERROR_CODE_MINUS_109(8014, R.string.message_server),

    LOGIN_SERVER_ERROR_CODE_MINUS_110(8015, R.string.message_server),

    LOGIN_SERVER_ERROR_CODE_MINUS_111(8016, R.string.message_server),

    LOGIN_SERVER_ERROR_CODE_MINUS_112(8017, R.string.message_server),

    LOGIN_SERVER_ERROR_CODE_MINUS_113(8018, R.string.message_server),


    /**
     * Unlike its neighbours this entry keeps the raw status 1 as its code. A payment server 1 and
     * a login server 1 therefore display different numbers (1 vs 8001).
     */
    PAYMENT_SERVER_ERROR_CODE_1(1, R.string.message_server),

    /**
     * Payment statuses count up from 6002 and there is no 6001 entry. For example, payment status
     * "-70" gives 6003.
     */
    PAYMENT_SERVER_ERROR_CODE_MINUS_8(6002, R.string.message_server),

    PAYMENT_SERVER_ERROR_CODE_MINUS_70(6003, R.string.message_server),

    PAYMENT_SERVER_ERROR_CODE_MINUS_71(6004, R.string.message_server),

    PAYMENT_SERVER_ERROR_CODE_MINUS_72(6005, R.string.message_server),

    PAYMENT_SERVER_ERROR_CODE_MINUS_73(6006, R.string.message_server),

    // PassException types: no code or message of their own
    GSON_PARSE, NOT_ALLOW_PARSE, INIT_GAME_INFO, INIT_VOICE, CREATE_VIEW_MODEL, CREATE_SECURE_ACCOUNT_TYPE,
    /**
     * These entries take the constructor defaults, so errorCode and errorMessageRes are both -1.
     * Their bracketed number is "-1", and none of them is a key in errorsByKey.
     */
    READ_ASSET_FILE, FILE_NOT_FOUND, REWARD_PLACEMENT_NAME, TOKEN_CLIENT_EMPTY, VALID_SOCIAL_FAILED,
    INTERNAL_CREATE_ENUM, INTERNAL_CREATE_EVENT_BUTTON_POSITION_TYPE, INTERNAL_CREATE_SOCIAL_FRIEND_TYPE, CREATE_SOCIAL,
    LOGIN_SOCIAL_GOOGLE_CLIENT_ID,


    /**
     * Kotlin requires this semicolon to end the constant list because members follow in the enum
     * body.
     */
    ;


    /**
     * fromKey is declared before errorsByKey but reads it only when called, after the companion
     * has finished initializing. The order of the two inside the companion therefore does not
     * matter.
     */
    companion object{

        // Resolves a server error key, falling back to the undefined code of the given server type
        fun fromKey(key: String, message : String = "", type: ServerType = ServerType.UNKNOWN) = when(type){
            // Login and payment keys get a prefix before lookup, so "-1" from the login server
            // finds "login_-1". A key that is mapped without a prefix, such as "cancel", is not
            // reachable through these two branches.
            ServerType.LOGIN_SERVER -> errorsByKey["login_$key"] ?: UNDEFINE_LOGIN_ERROR_CODE
            // For example, payment status "-8" becomes "payment_-8" and gives
            // PAYMENT_SERVER_ERROR_CODE_MINUS_8 (6002). An unmapped "-9" gives
            // UNDEFINE_PAYMENT_ERROR_CODE (6000).
            ServerType.PAYMENT_SERVER -> errorsByKey["payment_$key"] ?: UNDEFINE_PAYMENT_ERROR_CODE
            // Only this branch looks up keys without a prefix. It is the only way to reach the
            // OAuth-style entries like "invalid_grant".
            ServerType.GGID_TYPE -> errorsByKey[key] ?: UNDEFINE_LOGIN_ERROR_CODE_VNG_GAMES
            else -> UNKNOWN
        }.also {
            // The enum constant is a shared singleton, so this overwrites the message for every
            // later user of that entry. An empty message clears it, and formatMessage then falls
            // back to the resource string.
            it.errorMessage = message
        }

        /**
         * Built after the enum constants exist, so the values are never null. The keys must match
         * the server strings exactly, including the prefix and the minus sign.
         */
        private val errorsByKey : HashMap<String, ErrorCode> = hashMapOf(
                "cancel" to USER_CANCEL,
                "login_failed" to LOGIN_FAILED,
                "invalid_request" to INVALID_REQUEST,
                "invalid_client" to INVALID_CLIENT,
                "invalid_grant" to INVALID_GRANT,
                "invalid_scope" to INVALID_SCOPE,
                "unsupported_response_type" to UNSUPPORTED_RESPONSE_TYPE,
                "unsupported_grant_type" to UNSUPPORTED_GRANTED_TYPE,
                "unauthorized_client" to UNAUTHORIZED_CLIENT,
                "unauthorized_code" to UNAUTHORIZED_CODE,
                "unauthorized_token" to UNAUTHORIZED_TOKEN,
                "expired_access_token" to EXPIRED_ACCESS_TOKEN,
                "expired_refresh_token" to EXPIRED_REFRESH_TOKEN,
                "inactive_access_token" to INACTIVE_ACCESS_TOKEN,
                "access_denied" to ACCESS_DENIED,
                "server_error" to SERVER_ERROR,
                "internal_error" to INTERNAL_TOKEN,
                "invalid_user_credentials" to INVALID_USER_CREDENTIALS,
                "quick_login_account_bound" to QUICK_LOGIN_ACCOUNT_BOUND,
                // login server status code
                "login_1" to LOGIN_SERVER_ERROR_CODE_1,
                "login_-500" to  LOGIN_SERVER_ERROR_CODE_MINUS_500,
                "login_-404" to LOGIN_SERVER_ERROR_CODE_MINUS_404,
                "login_-1" to LOGIN_SERVER_ERROR_CODE_MINUS_1,
                "login_-2" to LOGIN_SERVER_ERROR_CODE_MINUS_2,
                "login_-101" to LOGIN_SERVER_ERROR_CODE_MINUS_101,
                "login_-102" to LOGIN_SERVER_ERROR_CODE_MINUS_102,
                "login_-103" to LOGIN_SERVER_ERROR_CODE_MINUS_103,
                "login_-104" to LOGIN_SERVER_ERROR_CODE_MINUS_104,
                "login_-105" to LOGIN_SERVER_ERROR_CODE_MINUS_105,
                "login_-106" to LOGIN_SERVER_ERROR_CODE_MINUS_106,
                "login_-107" to LOGIN_SERVER_ERROR_CODE_MINUS_107,
                "login_-108" to LOGIN_SERVER_ERROR_CODE_MINUS_108,
                "login_-109" to LOGIN_SERVER_ERROR_CODE_MINUS_109,
                "login_-110" to LOGIN_SERVER_ERROR_CODE_MINUS_110,
                "login_-111" to LOGIN_SERVER_ERROR_CODE_MINUS_111,
                "login_-112" to LOGIN_SERVER_ERROR_CODE_MINUS_112,
                "login_-113" to LOGIN_SERVER_ERROR_CODE_MINUS_113,

                // payment server status code
                "payment_1" to PAYMENT_SERVER_ERROR_CODE_1,
                "payment_-8" to PAYMENT_SERVER_ERROR_CODE_MINUS_8,
                "payment_-70" to PAYMENT_SERVER_ERROR_CODE_MINUS_70,
                "payment_-71" to PAYMENT_SERVER_ERROR_CODE_MINUS_71,
                "payment_-72" to PAYMENT_SERVER_ERROR_CODE_MINUS_72,
                "payment_-73" to PAYMENT_SERVER_ERROR_CODE_MINUS_73,

        )
    }

    /**
     * Mutable state on an enum constant, written by fromKey and read by formatMessage.
     */
    private var errorMessage = ""

    /**
     * Reads the errorMessage left by the most recent fromKey that returned this constant. The
     * output for a constant can therefore change between calls even when the arguments stay the
     * same.
     */
    fun formatMessage(vararg formatArgs: Any) : String {
        // ErrorCodeConfig arguments are taken out of the args so they never reach the resource's
        // format placeholders. Only the first one found is used.
        val params = formatArgs.filterNot { it is ErrorCodeConfig }
        // With no ErrorCodeConfig argument, config is null and the bracket holds only the base
        // code, as in "[9001]".
        val config = formatArgs.filterIsInstance<ErrorCodeConfig>().firstOrNull()
        // A server-supplied message takes priority, and the format arguments are ignored in that
        // case.
        val message = if(errorMessage.hasValue()) errorMessage else errorMessageRes.toResourceString(*params.toTypedArray())
        val tempCode = StringBuilder()
        // errorCode is appended as a number, so the PassException entries show "-1" here.
        tempCode.append(errorCode)
        // The code is built as base, then extend code, then milliseconds, each joined with "-".
        // For example, 9001 with extend code 3 and 120 ms gives "[9001-3-120]". Empty parts are
        // skipped.
        config?.extendCode?.code?.toString()?.let {
            // A null extend code or code never reaches this check because the safe-call chain
            // stops first. hasValue then rejects an empty string, so no lone "-" is added.
            if (it.hasValue()) { tempCode.append("-$it")}
        }
        config?.milliSeconds?.let {
            // Same guard for milliSeconds: a value that fails hasValue adds nothing, so the code
            // keeps its earlier parts.
            if (it.hasValue()) { tempCode.append("-$it")}
        }
        // The bracket always contains at least the base code, even when message is empty, so every
        // result ends in "[...]".
        return "$message [${tempCode.toString()}]"
    }
}
