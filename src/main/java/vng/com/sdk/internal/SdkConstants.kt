/*
 * Groups string constants: event names, plus small tracking enums that each pair a key in their
 * companion with the values that belong under it.
 */
package vng.com.sdk.internal

class SdkConstants {
    /**
     * The eventName, not the constant's name, is the text used; the first group are dotted codes
     * such as 01.010.003, the later ones plain words.
     */
    enum class SdkEvent(val eventName: String) {
        SDK_LOGIN_FORM_SHOWN("01.010.000"),
        SDK_CLICK_LANGUAGE_BTN("01.010.001"),
        SDK_CLICK_SUPPORT_BTN("01.010.002"),

        // login type click
        SDK_CLICK_GGID_LOGIN_BTN("01.010.003"),
        SDK_CLICK_ZING_LOGIN_BTN("01.010.004"),
        SDK_CLICK_FB_LOGIN_BTN("01.010.005"),
        SDK_CLICK_GOOGLE_LOGIN_BTN("01.010.006"),
        SDK_CLICK_APPLE_LOGIN_BTN("01.010.007"),
        SDK_CLICK_GUEST_LOGIN_BTN("01.010.008"),

        /**
         * The auth outcome codes extend 01.011.000 with .01 for success and .02 for failure.
         */
        SDK_AUTH_RECEIVE_SUCCESS("01.011.000.01"),
        SDK_AUTH_RECEIVE_FAILURE("01.011.000.02"),

        SDK_INSTALL("install"),
        SDK_API_DETECT_COUNTRY("detect_country"),
        SDK_API_GET_BOOTSTRAP("bootstrap"),

        SDK_DIFF_LANGUAGE("SDK_DIFF_LANGUAGE"),
        SDK_CLICK_LOGIN_SUPPORT("SDK_CLICK_LOGIN_SUPPORT"),
        SDK_CLICK_LOGIN_LANGUAGE("SDK_CLICK_LOGIN_LANGUAGE"),
        SDK_LOGIN_FLOW("login_flow"),

        SDK_SHOW_LOGIN_FORM("show_login_form"),
        SDK_CDN_DOWNLOAD_START("cdn_download_start"),
        SDK_CDN_DOWNLOAD_COMPLETE("cdn_download_complete"),
        SDK_RESOURCE_EXTRACT_START("resource_extract_start"),
        SDK_RESOURCE_EXTRACT_COMPLETE("resource_extract_complete"),

        SDK_ACTIVE("app_active"),
        SDK_INACTIVE("app_inactive"),
        SDK_TD_PURCHASE("td_purchase"),
        SDK_REGISTRATION("registration"),
        SDK_REQUEST_INFO("request_info")
    }

    enum class ActionStatus(val value: String) {
        START("Start"),
        END("End"),
        CANCEL("Cancel");

        /**
         * Each companion key names the field its enum fills, so a started action reads action =
         * Start.
         */
        companion object {
            const val key = "action"
        }
    }

    /**
     * Values are the numeric strings 0 to 2, in the order LOCAL, SERVER, SERVER_CACHE.
     */
    enum class DataSource(val value: String) {
        LOCAL("0"),
        SERVER("1"),
        SERVER_CACHE("2");

        companion object {
            const val key = "remote"
        }
    }

    enum class ResultStatus(val value: String) {
        SUCCESS("Success"),
        FAILED("Failed"),
        CANCELED("Canceled");

        companion object {
            const val key = "status"
        }
    }

    enum class FlowStep(val value: String) {
        SHOW_VIEW("Show_View"),
        CLICK("Click"),
        START_3RD("Start_3rd"),
        END_3RD("End_3rd"),
        /**
         * Values differ from names here: START_PLATFORM carries Start_Legacy and P13_AGREE carries
         * D13_Agree.
         */
        START_PLATFORM("Start_Legacy"),
        END_PLATFORM("End_Legacy"),
        P13_AGREE("D13_Agree"),
        P13_DENY("D13_Deny");

        companion object{
            const val key = "step"
        }
    }

    /**
     * Pairs the key flow with CreateUser or UpdateUser.
     */
    enum class UserFlow(val value: String){
        CREATE_USER("CreateUser"),
        UPDATE_USER("UpdateUser");


        companion object{
            const val key = "flow"
        }
    }
}
