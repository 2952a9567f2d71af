/*
 * Builds the button in code, with no layout file: a horizontal row holding an optional icon
 * followed by a text label. Sizes are given in dp and turned into pixels with
 * GTSDK.shared.density.
 */
package vng.com.gtsdk.core.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.R;
import vng.com.gtsdk.core.model.LoginInfo;

/**
 * A login channel's button: the channel icon and its title (the name when no title is set), with
 * the {@link LoginInfo} kept so a click can tell which channel was chosen.
 */
public class GTLoginButton extends LinearLayout {
    public LoginInfo loginInfo;

    public GTLoginButton(Context context, LoginInfo loginInfo) {
        super(context);
        this.loginInfo = loginInfo;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setBackgroundResource(R.drawable.sdk_button_login_default);
        // 8 dp, e.g. 16 px at density 2.0; the same value also sets the gap between the icon and
        // the text.
        int pad = (int) (8 * GTSDK.shared.density);
        setPadding(pad, pad, pad, pad);

        // An iconRes of 0 means no icon, so only the text is added.
        if (loginInfo.iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(loginInfo.iconRes);
            int size = (int) (32 * GTSDK.shared.density);
            LayoutParams iconParams = new LayoutParams(size, size);
            iconParams.rightMargin = pad;
            addView(icon, iconParams);
        }

        TextView title = new TextView(context);
        String text = loginInfo.title;
        // A null or empty title falls back to the channel name.
        title.setText(text == null || text.isEmpty() ? loginInfo.name : text);
        title.setTextColor(context.getResources().getColor(R.color.sdk_login_text_default));
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
