package vng.com.sdk.internal

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * Look of a login button: icon, text colour and background resources; -1 leaves that part as it
 * is (no icon is then shown).
 */
data class LoginButtonStyle(
    @DrawableRes val iconRes: Int = -1,
    @ColorRes val textColorRes: Int = -1,
    @DrawableRes val backgroundRes: Int = -1
)
