/*
 * Shows the Zing account sign-in form and hands the typed credentials to a listener. The
 * constructor wires the back and login buttons. setupLocalizable finds the two text fields, sets
 * their texts and pre-fills the saved user name. The login handler reads those fields, so
 * setupLocalizable must have run before a tap.
 */
package vng.com.gtsdk.gtzingkit.ViewController;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.R;
import vng.com.gtsdk.core.ViewController;
import vng.com.gtsdk.core.helper.Utils;

public class ZingLoginViewController extends ViewController {
    private EditText txtAccount;
    private EditText txtPass;

    //region INTERFACE
    public interface ZingLoginViewControllerListener {
        void onCancel();

        void login(String userName, String userPass);
    }
    //endregion

    private ZingLoginViewControllerListener listener;

    public ZingLoginViewController(ZingLoginViewControllerListener zingLoginViewControllerListener) {
        super(R.layout.gt_zing_login_form);

        allowBackButton = true;
        listener = zingLoginViewControllerListener;
        // The on-screen back button and handleBackPressed both end in listener.onCancel, so
        // cancelling behaves the same either way.
        view.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });

        Button btnLogin = view.findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hub is shown before validation and hidden again on each validation failure.
                // On a valid entry it stays up, and hiding it is left to the listener's login
                // path.
                GTSDK.shared.showHub();

                String userName = txtAccount.getText().toString();

                String userPass = txtPass.getText().toString();

                if (TextUtils.isEmpty(userName)) {
                    Utils.showAlert(Utils.getString(vng.com.gtstk.gtzingkit.R.string.enterAccountMessage));
                    GTSDK.shared.hideHud();
                } else if (TextUtils.isEmpty(userPass)) {
                    Utils.showAlert(Utils.getString(vng.com.gtstk.gtzingkit.R.string.enterPasswordMessage));
                    GTSDK.shared.hideHud();
                } else {
                    listener.login(userName, userPass);
                }
            }
        });
    }

    @Override
    public boolean handleBackPressed() {
        if (listener != null) {
            listener.onCancel();
            return true;
        }

        // Returning false when no listener is set leaves the back press unhandled by this
        // controller.
        return false;
    }

    @Override
    protected void setupLocalizable() {
        TextView lblTitle = view.findViewById(R.id.lblTitle);
        lblTitle.setText(R.string.signInWithZing);

        TextView tvBack = view.findViewById(R.id.tvBack);
        tvBack.setText(R.string.backMessage);

        txtAccount = view.findViewById(R.id.txtAccount);
        txtAccount.setHint(R.string.enterAccountName);

        // Pre-fills the account field with the user name stored under "ZingUserName", if there is
        // one.
        String username = Utils.loadString("ZingUserName");
        if (username != null) {
            txtAccount.setText(username);
        }

        txtPass = view.findViewById(R.id.txtPassword);
        txtPass.setHint(R.string.enterPassword);
    }
}
