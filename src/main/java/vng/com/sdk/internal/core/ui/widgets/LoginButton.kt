/*
 * Builds a login button for one LoginType by inflating its binding views into this view and
 * styling them from the type's resources, where -1 means "no resource". setLoginButtonMode is the
 * entry point for the look. It first reapplies the default style through applyStyle. It then
 * reworks the icon and title layout params for the chosen mode. In HIGHLIGHT mode it overlays the
 * highlight style on top of the default. The shared binding and the two pixel sizes are the only
 * state, and every mode change edits the same views in place.
 */
package vng.com.sdk.internal.core.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import vng.com.sdk.internal.CommonUtils
import vng.com.sdk.internal.LoginButtonStyle
import vng.com.sdk.internal.LoginButtonViewBinding
import vng.com.sdk.internal.core.data.models.LoginButtonMode
import vng.com.sdk.internal.core.enums.LoginType

class LoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val loginType: LoginType
) : ILoginButton(context, attrs, defStyleAttr) {
    /**
     * The binding is inflated with this view as parent, so imgIcon, tvName and title all live
     * inside this button and every mode edits the same instances.
     */
    private var binding =
        LoginButtonViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 24dp in pixels, used as both width and height of the icon params when the icon has no
     * RelativeLayout params yet.
     */
    private val size = CommonUtils.dpToPx(24)

    /**
     * 8dp in pixels, the left margin of those fallback icon params.
     */
    private val margin = CommonUtils.dpToPx(8)

    /**
     * Each field that is -1 is skipped, so a later call keeps what an earlier call set, except
     * that a missing icon or title hides its view. applyStyle never makes a view visible again.
     * For example, a highlight style with iconRes -1 hides the icon even when the default style
     * showed it. The title text comes from loginType, not from config, so both styles show the
     * same text.
     */
    private fun applyStyle(binding: LoginButtonViewBinding, config: LoginButtonStyle) {
        binding.apply {
            if (config.iconRes != -1) {
                imgIcon.setImageResource(config.iconRes)
            } else {
                imgIcon.visibility = View.GONE
            }
            if (loginType.titleRes != -1) {
                tvName.setText(loginType.titleRes)
            } else {
                tvName.visibility = View.GONE
            }

            if (config.textColorRes != -1) {
                tvName.setTextColor(ContextCompat.getColor(context, config.textColorRes))
            }

            if (config.backgroundRes != -1) {
                setBackgroundResource(config.backgroundRes)
            }
        }
    }

    /**
     * The default style is applied first so that leaving HIGHLIGHT resets text color and
     * background wherever the default defines them. A mode that matches none of the branches only
     * gets the default style.
     */
    override fun setLoginButtonMode(mode: LoginButtonMode) {

        applyStyle(binding, loginType.getDefaultStyle())

        binding.apply {
            if (mode == LoginButtonMode.LONG) {
                // Icon keeps its params, or gets a default size with a left margin
                val iconParams = imgIcon.layoutParams as? RelativeLayout.LayoutParams
                    ?: RelativeLayout.LayoutParams(size, size).apply { leftMargin = margin }
                // The same params object may still carry CENTER_IN_PARENT from SHORT_WITHOUT_TEXT,
                // so the rule must be removed or the icon stays centered.
                iconParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
                // The params are assigned back instead of only mutated, because setLayoutParams
                // requests a new layout.
                imgIcon.layoutParams = iconParams
                val titleParams = title.layoutParams as? RelativeLayout.LayoutParams
                    ?: RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                // A zero start margin lets the title container start at the button's start edge.
                titleParams.marginStart = CommonUtils.dpToPx(0)
                if (loginType.titleRes != -1) tvName.setText(loginType.titleRes)
                title.layoutParams = titleParams
                // title is made visible again because SHORT_WITHOUT_TEXT hides it.
                title.visibility = View.VISIBLE
            } else if (mode == LoginButtonMode.SHORT) {
                val iconParams = imgIcon.layoutParams as? RelativeLayout.LayoutParams
                    ?: RelativeLayout.LayoutParams(size, size).apply { leftMargin = margin }
                iconParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
                imgIcon.layoutParams = iconParams
                val titleParams = title.layoutParams as? RelativeLayout.LayoutParams
                    ?: RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                // A 27dp start margin moves the title container toward the end.
                titleParams.marginStart = CommonUtils.dpToPx(27)
                // When shortTitleRes is -1, the long title set by applyStyle stays.
                if (loginType.shortTitleRes != -1) tvName.setText(loginType.shortTitleRes)
                title.layoutParams = titleParams
                title.visibility = View.VISIBLE
            } else if (mode == LoginButtonMode.SHORT_WITHOUT_TEXT) {
                // Only the icon is shown, centered in the button
                val iconParams = imgIcon.layoutParams as? RelativeLayout.LayoutParams
                    ?: RelativeLayout.LayoutParams(size, size).apply { leftMargin = margin }
                // Centering is the only placement rule added here; the other modes remove it.
                iconParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                imgIcon.layoutParams = iconParams
                if (loginType.shortTitleRes != -1) tvName.setText(loginType.shortTitleRes)
                // tvName still gets the short text, but its container is hidden, so only the icon
                // shows.
                title.visibility = View.GONE
            } else if (mode == LoginButtonMode.HIGHLIGHT) {
                // A null highlight style leaves the button with the default style applied above.
                loginType.getHighlightStyle()?.let { applyStyle(binding, it) }
                val iconParams = imgIcon.layoutParams as? RelativeLayout.LayoutParams
                    ?: RelativeLayout.LayoutParams(size, size).apply { leftMargin = margin }
                iconParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
                imgIcon.layoutParams = iconParams
                val titleParams = title.layoutParams as? RelativeLayout.LayoutParams
                    ?: RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                // The layout is the same as LONG; only the overlaid style differs.
                titleParams.marginStart = CommonUtils.dpToPx(0)
                if (loginType.titleRes != -1) tvName.setText(loginType.titleRes)
                title.layoutParams = titleParams
                title.visibility = View.VISIBLE
            }
        }
    }

}
