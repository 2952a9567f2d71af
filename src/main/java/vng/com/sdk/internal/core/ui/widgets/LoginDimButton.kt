/*
 * Builds a fixed-look login button from the LoginType's dim style when it is constructed and
 * ignores every later mode change. The title always comes from the LoginType itself. A null dim
 * style hides the icon and keeps the inflated text color and background.
 */
package vng.com.sdk.internal.core.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import vng.com.sdk.internal.PlayNowDimModeBinding
import vng.com.sdk.internal.core.data.models.LoginButtonMode
import vng.com.sdk.internal.core.enums.LoginType

class LoginDimButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    info: LoginType
) : ILoginButton(context, attrs, defStyleAttr) {
    private var binding = PlayNowDimModeBinding.inflate(LayoutInflater.from(context), this)

    init {
        val config = info.getDimStyle()
        binding.apply {
            // A null config counts the same as iconRes -1, so the icon is hidden.
            if (config != null && config.iconRes != -1) {
                imageView.setImageResource(config.iconRes)
            } else {
                imageView.visibility = View.GONE
            }
            // The title does not depend on config, so it shows even when there is no dim style.
            if (info.titleRes != -1) {
                titleLabel.setText(info.titleRes)
            } else {
                titleLabel.visibility = View.GONE
            }

            if (config != null && config.textColorRes != -1) {
                titleLabel.setTextColor(ContextCompat.getColor(context, config.textColorRes))
            }

            if (config != null && config.backgroundRes != -1) {
                setBackgroundResource(config.backgroundRes)
            }
        }
    }

    override fun setLoginButtonMode(mode: LoginButtonMode) {
        // The dim button looks the same in every mode
    }
}
