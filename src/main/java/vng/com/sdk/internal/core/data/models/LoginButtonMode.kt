/*
 * Four drawing modes as an enum whose Parcelable code is generated by the Parcelize plugin.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a login button is drawn: LONG (icon and the full title), SHORT (icon and the short title),
 * SHORT_WITHOUT_TEXT (icon only), HIGHLIGHT (the highlighted style of the preferred login).
 * Parcelable, as ItemData carries it in the login screen's arguments.
 */
@Parcelize
enum class LoginButtonMode : Parcelable {
    LONG,
    SHORT,
    SHORT_WITHOUT_TEXT,
    HIGHLIGHT,
}
