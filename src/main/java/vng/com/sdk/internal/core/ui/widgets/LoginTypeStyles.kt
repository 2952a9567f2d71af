/*
 * Maps each LoginType to its icon, full title and short title resources, and builds the three
 * LoginButtonStyle variants from the icon with a fixed colour and background per variant. The
 * highlight and dim builders return null when the type has no icon, while the default builder
 * always returns a style, carrying -1 as its icon for such a type.
 */
package vng.com.sdk.internal.core.ui.widgets

import vng.com.sdk.R
import vng.com.sdk.internal.LoginButtonStyle
import vng.com.sdk.internal.core.enums.LoginType

/*
 * How a login channel looks on the login screen's buttons (LoginButton, LoginDimButton): its
 * titles and its default, highlighted and dim styles. -1 means "none" (LoginButtonStyle's rule):
 * a type that is no login button (UNKNOWN, REGISTER, the protect/recovery flows) has no title or
 * icon.
 */

/** Icon of the channel's button, or -1 for a type that has no login button. */
private val LoginType.iconRes: Int
    get() = when (this) {
        // A channel listed here also needs a branch in titleRes and shortTitleRes; a channel
        // present in only one list gets -1 from the others.
        LoginType.FACEBOOK -> R.drawable.sdk_ic_login_facebook
        LoginType.ZALO -> R.drawable.sdk_ic_login_zalo
        LoginType.GOOGLE -> R.drawable.sdk_ic_login_google
        LoginType.ZINGID -> R.drawable.sdk_ic_login_zing
        LoginType.GUEST -> R.drawable.sdk_ic_login_guest
        LoginType.APPLE -> R.drawable.sdk_ic_login_apple
        LoginType.EMAIL -> R.drawable.sdk_ic_login_email
        // CIAM and GGID share icon, title and short title in all three lists, so their buttons
        // look identical.
        LoginType.CIAM, LoginType.GGID -> R.drawable.sdk_ic_login_ggid
        LoginType.VGA_PHONE -> R.drawable.sdk_ic_login_phone
        // Types that fall through get -1, which also makes getHighlightStyle and getDimStyle
        // return null for them.
        LoginType.INSTAGRAM -> R.drawable.sdk_ic_login_instagram
        else -> -1
    }

/** Full title of the channel's button ("Log in with Facebook"), or -1. */
val LoginType.titleRes: Int
    get() = when (this) {
        // Public, unlike iconRes, so callers can label a button without building a style.
        LoginType.FACEBOOK -> R.string.sdk_login_with_facebook
        LoginType.ZALO -> R.string.sdk_login_with_zalo
        LoginType.GOOGLE -> R.string.sdk_login_with_google
        LoginType.ZINGID -> R.string.sdk_login_with_zing
        // The guest channel uses the "log in as" wording rather than "log in with".
        LoginType.GUEST -> R.string.sdk_login_as_guest
        LoginType.APPLE -> R.string.sdk_login_with_apple
        LoginType.EMAIL -> R.string.sdk_login_with_email
        LoginType.CIAM, LoginType.GGID -> R.string.sdk_login_with_ggid
        LoginType.VGA_PHONE -> R.string.sdk_login_with_phone
        LoginType.INSTAGRAM -> R.string.sdk_login_with_instagram
        else -> -1
    }

/** Short title of the channel's button (the channel's name alone), or -1. */
val LoginType.shortTitleRes: Int
    get() = when (this) {
        // Used where a button has room for the channel's name alone.
        LoginType.FACEBOOK -> R.string.sdk_login_short_facebook
        LoginType.ZALO -> R.string.sdk_login_short_zalo
        LoginType.GOOGLE -> R.string.sdk_login_short_google
        LoginType.ZINGID -> R.string.sdk_login_short_zing
        LoginType.GUEST -> R.string.sdk_login_short_guest
        LoginType.APPLE -> R.string.sdk_login_short_apple
        LoginType.EMAIL -> R.string.sdk_login_short_email
        LoginType.CIAM, LoginType.GGID -> R.string.sdk_login_short_ggid
        LoginType.VGA_PHONE -> R.string.sdk_login_short_phone
        LoginType.INSTAGRAM -> R.string.sdk_login_short_instagram
        else -> -1
    }

/** The look of the channel's button in the login list: its icon on the plain button. */
fun LoginType.getDefaultStyle(): LoginButtonStyle = LoginButtonStyle(
    iconRes = iconRes,
    textColorRes = R.color.sdk_login_text_default,
    backgroundRes = R.drawable.sdk_button_login_default
)

/** The look of the channel when it is the highlighted (last used) button; null for a type with no button. */
fun LoginType.getHighlightStyle(): LoginButtonStyle? =
    if (iconRes == -1) null
    else LoginButtonStyle(
        iconRes = iconRes,
        textColorRes = R.color.sdk_login_text_highlight,
        backgroundRes = R.drawable.sdk_button_login_highlight
    )

/** The look of the channel's button over the dimmed "play now" bar; null for a type with no button. */
fun LoginType.getDimStyle(): LoginButtonStyle? =
    if (iconRes == -1) null
    else LoginButtonStyle(
        iconRes = iconRes,
        textColorRes = R.color.sdk_login_text_dim,
        backgroundRes = R.drawable.sdk_button_login_dim
    )
