/*
 * Shows the secure channels offered by the server as a grid of buttons, two per row, and opens the
 * linking screen for the one the user picks. Each button gets a view id from
 * SecureChannel.getButtonID. Buttons whose names match no channel are shown but get no click
 * listener. On a click the chooser is dismissed and a LinkingViewController is presented with the
 * same user, secure session id and LinkingListener passed in here, so the outcome goes straight to
 * that listener.
 */
package vng.com.gtsdk.core.login.SecureAccount;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.R;
import vng.com.gtsdk.core.ViewController;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.login.LinkingListener;
import vng.com.gtsdk.core.login.LinkingViewController;
import vng.com.gtsdk.core.model.LoginInfo;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.core.view.GTLoginButton;

public class SecureAccountViewController extends ViewController implements View.OnClickListener {
    private final LinearLayout llContent;
    private final UserInfo mUserInfo;
    private final String mSecureSessionID;
    private final LinkingListener mLinkingListner;

    /**
     * view is created by the superclass from the layout, so llContent can be looked up here before
     * initUI fills it.
     */
    public SecureAccountViewController(ArrayList<String> secureChannels, String secureSessionID, UserInfo userInfo, LinkingListener linkingListener) {
        super(R.layout.pass_secure_account_view_controller);
        llContent = (LinearLayout) view.findViewById(R.id.content);
        mUserInfo = userInfo;
        mSecureSessionID = secureSessionID;
        mLinkingListner = linkingListener;
        initUI(secureChannels);
    }

    @Override
    public void setupLocalizable() {

    }

    /**
     * Steps i by two and pairs channel i with channel i + 1 when it exists. For example, three
     * channels give rows [0, 1] and [2]. Each button has weight 1 in a MATCH_PARENT row, so a lone
     * last button takes the full width.
     */
    private void initUI(ArrayList<String> secureChannels) {
        for (int i = 0; i < secureChannels.size(); i += 2) {
            String channel1 = secureChannels.get(i);
            LinearLayout btn1 = this.createButton(channel1);
            LinearLayout btn2 = null;
            if (i + 1 < secureChannels.size()) {
                String channel2 = secureChannels.get(i + 1);
                btn2 = createButton(channel2);
            }
            android.widget.LinearLayout layout = new LinearLayout(Utils.getActivity());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                    .WRAP_CONTENT);
            layout.setLayoutParams(params1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, (int) (GTSDK.shared.density * 40), 1);
            int margin = (int) (GTSDK.shared.density * 5);
            params.setMargins(margin, margin, margin, margin);
            layout.addView(btn1, params);
            if (btn2 != null) {
                layout.addView(btn2, params);
            }
            LinearLayout.LayoutParams p = new LinearLayout
                    .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            llContent.addView(layout, p);
        }
    }

    private LinearLayout createButton(String option) {
        // Names known as login types get a GTLoginButton; other names get a plain icon button
        // labelled with the raw name.
        LoginInfo loginInfo = Utils.getLoginInfoFromName(option);
        LinearLayout btn;
        if (loginInfo != null) {
            btn = new GTLoginButton(Utils.getActivity(), loginInfo);
        } else {
            btn = (LinearLayout) Utils.createView(R.layout.pass_secure_button_icon);
            TextView lblMobile = (TextView) (btn.findViewById(R.id.lblTitle));
            lblMobile.setText(option);
        }
        int btnID = SecureChannel.getButtonID(option);
        btn.setId(btnID);
        // Names that match no SecureChannel get OTHER_ID and are left without a click listener.
        if (btnID != SecureChannelEnum.OTHER_ID.value()) {
            btn.setOnClickListener(this);
        }
        return btn;
    }

    @Override
    public void onClick(View v) {
        // Only GTLoginButton clicks lead anywhere. The channel is looked up from the button's
        // LoginInfo name, and because create ignores case, the toLowerCase call does not change
        // the match.
        if (v instanceof GTLoginButton) {
            GTLoginButton btn = (GTLoginButton) v;
            String type = btn.loginInfo.name;
            SecureChannel channel = SecureChannel.create(type.toLowerCase().toString());
            ViewController vc = new LinkingViewController(mUserInfo, mSecureSessionID, channel, mLinkingListner);
            // the channel's form takes the chooser's place: its link or cancel ends the linking
            GTSDK.shared.dismissController();
            GTSDK.shared.presentController(vc);
        }
    }
}
