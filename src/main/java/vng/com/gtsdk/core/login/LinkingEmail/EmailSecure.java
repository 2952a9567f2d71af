/*
 * Collects an email, a password and a repeated password from a linking form, checks them, and
 * turns them into the request parameters that link the account to that email. initView binds the
 * form's views and must run first. checkCondition then reads and checks the inputs and keeps the
 * email and password in fields. getParams builds its map from those fields, so its values are
 * usable only after checkCondition has run and returned null. getType supplies the "email" value
 * that appears both in the parameters and, through getTypeName, in the form title.
 */
package vng.com.gtsdk.core.login.LinkingEmail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.R;
import vng.com.gtsdk.core.helper.AI;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.login.SecureAccount.ISecure;
import vng.com.gtsdk.core.model.UserInfo;

public class EmailSecure implements ISecure {
    private Button btnAgree, btnCancel;
    private EditText mUserPassEdt, mUserRePassEdt, mUserNameEdt;
    private String email, password;
    private UserInfo mUserInfo;

    /**
     * The EditText fields stay null until this runs, so checkCondition and getParams depend on it
     * having been called with the form's root view.
     */
    public void initView(View mainView, UserInfo userInfo) {
        mUserInfo = userInfo;
        TextView lblTitle = (TextView) mainView.findViewById(R.id.lblTitle);
        btnCancel = (Button) mainView.findViewById(R.id.btnCancel);
        btnAgree = (Button) mainView.findViewById(R.id.btnContinue);

        mUserNameEdt = (EditText) mainView.findViewById(R.id.txtAccount);
        mUserPassEdt = (EditText) mainView.findViewById(R.id.txtPassword);
        mUserRePassEdt = (EditText) mainView.findViewById(R.id.txtRePassword);

        lblTitle.setText(Utils.getString(R.string.linkingWith, this.getTypeName()));
    }

    public View btnSubmit() {
        return btnAgree;
    }

    public View btnCancel() {
        return btnCancel;
    }

    /**
     * Returns null when every check passes, otherwise the first failing message. The email is
     * checked first, then the password, then that both password entries match, and each later
     * check runs only if the earlier ones returned null.
     */
    public String checkCondition() {
        String repass = mUserRePassEdt.getText().toString();
        password = mUserPassEdt.getText().toString();

        String msg = null;
        email = mUserNameEdt.getText().toString();
        msg = Utils.checkEmail(email);
        if (msg == null) {
            msg = Utils.checkPassword(password);
            if (msg == null) {
                msg = Utils.confirmPassword(password, repass);
            }
        }
        return msg;
    }

    public HashMap<String, String> getParams(String secureSessionID) {
        String uid = mUserInfo.userId;
        String sessionID = mUserInfo.sessionId;
        String gameID = GTSDK.shared.gameInfo.gameID;
        // The same timestamp string goes into sig and into params, so the two always carry one
        // value.
        String timestamp = System.currentTimeMillis() + "";
        // Only Utils.md5(password) is sent and fed to sig; the raw password text is never put into
        // params.
        String pass = Utils.md5(password);
        String type = this.getType();
        String sig = AI.jdwp(new String[]{
                gameID,
                secureSessionID,
                email,
                pass,
                type,
                timestamp
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("sessionID", sessionID);
        params.put("userID", uid);
        params.put("secureSessionID", secureSessionID);
        params.put("gameID", gameID);
        params.put("type", type);
        params.put("timestamp", timestamp);
        params.put("u", email);
        params.put("p", pass);
        params.put("sig", sig);
        params.put("ver", AI.prt("1.2.3"));
        return params;
    }

    @Override
    public String getType() {
        return "email";
    }

    @Override
    public String getTypeName() {
        return "Email";
    }
}
