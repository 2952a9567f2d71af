/*
 * Runs the linking form for one secure channel, from construction to result. The constructor
 * builds the channel's ISecure from its class and lets it fill the inherited view. It then routes
 * the form's submit and cancel buttons to submit and cancel, and the back key also goes to cancel.
 * userInfo and secureSessionID never change and are passed back in every success and cancel
 * callback.
 */
package vng.com.gtsdk.core.login;

import android.view.View;

import java.util.HashMap;

import org.json.JSONObject;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.ViewController;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.login.SecureAccount.ISecure;
import vng.com.gtsdk.core.login.SecureAccount.SecureChannel;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.core.network.Request;
import vng.com.gtsdk.core.network.RequestListener;

/**
 * The linking form of one secure channel: inflates the channel's layout, lets the channel's
 * {@link ISecure} fill it, checks the input, posts it to the secure-account link API and reports
 * the result through the {@link LinkingListener}.
 */
public class LinkingViewController extends ViewController {
    private final UserInfo userInfo;
    private final String secureSessionID;
    private final ISecure secure;
    private final LinkingListener listener;

    public LinkingViewController(UserInfo userInfo, String secureSessionID, SecureChannel channel,
                                 LinkingListener listener) {
        super(channel.layoutID);
        this.userInfo = userInfo;
        this.secureSessionID = secureSessionID;
        this.listener = listener;
        // Order matters: the form has to exist and have the view before btnSubmit and btnCancel
        // are asked for.
        this.secure = createSecure(channel);
        this.secure.initView(view, userInfo);
        this.secure.btnSubmit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        this.secure.btnCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * channel.secure is a class instantiated by reflection, so it needs a public no-argument
     * constructor; a null class or any failure to construct it ends the constructor with an
     * exception.
     */
    private static ISecure createSecure(SecureChannel channel) {
        if (channel.secure == null) {
            throw new IllegalArgumentException("No linking form for channel " + channel.name);
        }
        try {
            return channel.secure.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create the linking form " + channel.secure.getName(), e);
        }
    }

    @Override
    protected void setupLocalizable() {
        // The channel's form sets its own texts in initView.
    }

    @Override
    public boolean handleBackPressed() {
        cancel();
        // Returning true tells the caller the back key was consumed.
        return true;
    }

    private void cancel() {
        GTSDK.shared.dismissController();
        listener.onLinkingCancel(secureSessionID, userInfo);
    }

    private void submit() {
        // A non-null message stops the submit with an alert and sends no request.
        String message = secure.checkCondition();
        if (message != null) {
            Utils.showAlert(message);
            return;
        }
        HashMap<String, String> params = secure.getParams(secureSessionID);
        String url = Utils.getUserURL() + "/api/login/secureAccount/secure";
        GTSDK.shared.showHub();
        Request.post(url, params, new RequestListener() {
            @Override
            public void success(JSONObject rs) {
                GTSDK.shared.hideHud();
                int returnCode = rs.optInt("returnCode");
                // optInt gives 0 when returnCode is missing or not a number, so only an explicit 1
                // counts as linked; e.g. {"returnCode":-2,"message":"m"} reports fail with "-2"
                // and "m" and keeps the form open.
                if (returnCode == 1) {
                    GTSDK.shared.dismissController();
                    listener.onLinkingSuccess(secureSessionID, secure.getTypeName(), userInfo);
                } else {
                    listener.onLinkingFail(String.valueOf(returnCode), rs.optString("message"));
                }
            }

            @Override
            public void fail(Error error) {
                GTSDK.shared.hideHud();
                // A transport or parse failure reports an empty code and message and leaves the
                // form open.
                listener.onLinkingFail("", "");
            }
        });
    }
}
