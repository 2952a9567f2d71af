/*
 * Handles login to a Zing account inside the SDK. create presents a login screen that reports back
 * to this adapter. login posts the user name and hashed password to the auth endpoint and builds a
 * fresh UserInfo on success, while updateSession posts a stored user's oauth code to refresh the
 * game session. Both requests handle returnCode the same way: 1 proceeds at once, 2 shows the
 * server message and proceeds only after OK is pressed, and any other value is an error. Results
 * go to the inherited LoginListener, which the super calls receive before any request runs, and
 * the HUD is shown before each request and hidden once it answers.
 */
package vng.com.gtsdk.login.adapter;

import java.util.HashMap;

import org.json.JSONObject;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.helper.AI;
import vng.com.gtsdk.core.helper.ErrorCode;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.login.DirectLoginViewType;
import vng.com.gtsdk.core.login.adapter.LoginAdapter;
import vng.com.gtsdk.core.login.adapter.LoginListener;
import vng.com.gtsdk.core.model.ExtManager;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.core.network.Request;
import vng.com.gtsdk.core.network.RequestListener;
import vng.com.gtsdk.core.view.GTDialog;
import vng.com.gtsdk.gtzingkit.ViewController.ZingLoginViewController;
import vng.com.gtstk.gtzingkit.R;

public class ZingLoginAdapter extends LoginAdapter implements ZingLoginViewController.ZingLoginViewControllerListener {
    @Override
    public void create(LoginListener listener) {
        super.create(listener);
        ZingLoginViewController viewController = new ZingLoginViewController(this);
        GTSDK.shared.presentController(viewController);
        // hideHud runs after the controller is presented, so a HUD shown earlier in the flow does
        // not stay over the new screen.
        GTSDK.shared.hideHud();
    }

    @Override
    public void updateSession(final UserInfo userInfo, LoginListener listener) {
        super.updateSession(userInfo, listener);
        // Every branch of both callbacks below ends by hiding this HUD again.
        GTSDK.shared.showHub();
        String gameID = GTSDK.shared.gameInfo.gameID;
        String userID = userInfo.userId;
        String oauthen = userInfo.oauthen;
        String timestamp = Utils.getTimeStamp();
        // The signature is built from gameID, userID, oauthCode, the app ID "1" and the timestamp,
        // in that order, and each of these is also sent below as its own parameter, so a change to
        // one value must be made in both places.
        String sig = AI.jdwp(new String[]{gameID, userID, oauthen, "1", timestamp});
        HashMap<String, String> paras = new HashMap<>();
        paras.put("userID", userID);
        paras.put("oauthCode", oauthen);
        paras.put("timestamp", timestamp);
        paras.put("sig", sig);
        paras.put("gameID", gameID);
        paras.put("appID", "1");
        paras.put("lang", Utils.getCsLanguage());
        paras.put("country", GTSDK.shared.gameInfo.country.country_login);
        paras.put("ver", AI.prt("1.2.3"));
        String url = Utils.getUserURL() + "/api/login/createGameSession/zing";
        Request.post(url, paras, new RequestListener() {
            @Override
            public void success(JSONObject response) {
                if (response.has("returnCode")) {
                    // returnCode is read as a string, parsed as a double and then truncated, so
                    // both "1" and "1.0" give 1; a non-numeric value makes parseDouble throw
                    // NumberFormatException inside this callback.
                    int returnCode = (int) Double.parseDouble(response.optString("returnCode"));
                    if (returnCode == 1) {
                        handleUpdate(response, userInfo);
                    } else if (returnCode == 2) {
                        // With code 2 the update waits for the OK button, but the HUD is hidden as
                        // soon as the dialog opens, not when it closes.
                        Utils.showAlert(response.optString("message")
                                , R.string.ok, new GTDialog.GTDialogAction() {
                                    @Override
                                    public void handle() {
                                        handleUpdate(response, userInfo);
                                    }
                                });
                    } else {
                        // Any other code fails with the server message, or with an empty message
                        // when the response has none.
                        String message = "";
                        if (response.has("message"))
                            message = response.optString("message");
                        Error error = new Error(message);
                        ZingLoginAdapter.this.listener.onFail(error);
                    }
                } else {
                    // A response with no returnCode is also a failure; optString gives an empty
                    // string if message is missing too.
                    ZingLoginAdapter.this.listener.onFail(new Error(response.optString("message")));
                }
                GTSDK.shared.hideHud();
            }

            @Override
            public void fail(Error error) {
                // On a transport failure the HUD goes away before the listener sees the error.
                GTSDK.shared.hideHud();
                ZingLoginAdapter.this.listener.onFail(error);
            }
        });
    }

    /**
     * Merges the refreshed session into the existing UserInfo. Only keys present in data overwrite
     * fields, so an absent userID keeps the old one, while lastupdateSession is always reset to
     * now. map is parsed from its string form, so anything other than "true" in any case becomes
     * false. When data is missing, nothing is saved and the listener is never called.
     */
    private void handleUpdate(JSONObject response, UserInfo userInfo) {
        if (response.has("data")) {
            JSONObject data = response.optJSONObject("data");
            if (data.has("userID")) {
                userInfo.userId = data.optString("userID");
            }
            if (data.has("sessionID")) {
                userInfo.sessionId = data.optString("sessionID");
            }
            if (data.has("map")) {
                userInfo.map = Boolean.parseBoolean(data.optString("map"));
            }
            userInfo.lastupdateSession = System.currentTimeMillis();
            if (data.has("extInfo")) {
                JSONObject ext = data.optJSONObject("extInfo");
                ExtManager.shared.setInfo(ext);
            }
            userInfo.save();
            listener.onSuccess(userInfo);
        }
    }

    /**
     * Only the Utils.md5 result of the password is put in paras, never the plain text. The same
     * country value is sent under both country_login and country.
     */
    @Override
    public void login(final String userName, String password) {
        GTSDK.shared.showHub();
        String pass = Utils.md5(password);
        String gameID = GTSDK.shared.gameInfo.gameID;
        String timestamp = Utils.getTimeStamp();
        // This signature covers gameID, user name, hashed password and timestamp, the same values
        // placed in paras.
        String sig = AI.jdwp(new String[]{gameID, userName, pass, timestamp});
        HashMap<String, String> paras = new HashMap<>();
        paras.put("u", userName);
        paras.put("p", pass);
        paras.put("timestamp", timestamp);
        paras.put("sig", sig);
        paras.put("gameID", gameID);
        paras.put("game_version", GTSDK.shared.gameInfo.gameVersion);
        paras.put("lang", Utils.getCsLanguage());
        paras.put("country_login", GTSDK.shared.gameInfo.country.country_login);
        paras.put("country", GTSDK.shared.gameInfo.country.country_login);
        paras.put("ver", AI.prt("1.2.3"));
        String uri = Utils.getUserURL() + "/api/login/auth/zing";
        Request.post(uri, paras, new RequestListener() {
            @Override
            public void success(JSONObject response) {
                // Unlike updateSession, this path never reports errors to the LoginListener; the
                // user only sees alerts, and a response without returnCode just hides the HUD.
                if (response.has("returnCode")) {
                    int returnCode = (int) Double.parseDouble(response.optString("returnCode"));
                    if (returnCode == 1) {
                        handleCreate(userName, response);
                    } else if (returnCode == 2) {
                        // Code 2 shows the message and creates the session only after OK is
                        // pressed.
                        Utils.showAlert(response.optString("message")
                                , R.string.ok, new GTDialog.GTDialogAction() {
                                    @Override
                                    public void handle() {
                                        handleCreate(userName, response);
                                    }
                                });
                    } else {
                        // Other codes show the server message when there is one.
                        if (response.has("message")) {
                            Utils.showAlert(response.optString("message"));
                        }
                    }
                }
                GTSDK.shared.hideHud();
            }

            @Override
            public void fail(Error error) {
                // A transport error is shown only as an alert.
                Utils.showAlert(error.getMessage());
                GTSDK.shared.hideHud();
            }
        });
    }

    /**
     * Outside the direct login flow, cancelling just dismisses the screen. In a
     * DirectLoginViewType flow the cancel is reported as a failure whose message has the
     * CANCEL_LOGIN_CODE prefix and the localized skip text with "Zing" filled in.
     */
    @Override
    public void onCancel() {
        if (!(loginViewType instanceof DirectLoginViewType)) {
            GTSDK.shared.dismissController();
        } else {
            String message = ErrorCode.CANCEL_LOGIN_CODE.getErrorCodeWithPrefix(Utils.getString(vng.com.gtsdk.R.string.skipLoginMessage, "Zing"));
            listener.onFail(new Error(message));
            GTSDK.shared.hideHud();
        }
    }

    /**
     * Builds a new UserInfo from the auth response. The user name is saved under "ZingUserName"
     * before data is checked, so it is stored even when no session follows. Fields are read with
     * optString, so missing keys become empty strings instead of errors; type is fixed at 4 and
     * store and timestamp come from the device. Nothing is saved or reported when data is absent.
     */
    private void handleCreate(String userName, JSONObject response) {
        Utils.saveString(userName, "ZingUserName");
        if (response.has("data")) {
            UserInfo userInfo = new UserInfo();
            JSONObject data = response.optJSONObject("data");
            userInfo.userId = data.optString("userID");
            userInfo.sessionId = data.optString("sessionID");
            userInfo.oauthen = data.optString("oauthCode");
            userInfo.displayName = data.optString("accountName");
            userInfo.socialId =  data.optString("socialID");
            JSONObject ext = data.optJSONObject("extInfo");
            ExtManager.shared.setInfo(ext);
            userInfo.type = 4;
            userInfo.lastupdateSession = System.currentTimeMillis();
            userInfo.store = Utils.getStore();
            userInfo.sdkCountry = data.optString("sdkCountry");
            userInfo.save();
            listener.onSuccess(userInfo);
        }
    }
}
