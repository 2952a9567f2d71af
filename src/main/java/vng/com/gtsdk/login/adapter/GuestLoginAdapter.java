/*
 * Signs a player in as a guest tied to the device, with no social provider. create posts the
 * device ID, language and login country to the guest createUser endpoint, and handleCreate builds
 * and saves a new UserInfo of type 5 from the reply. updateSession posts the saved user ID to the
 * guest createGameSession endpoint, and handleUpdate refreshes that UserInfo in place. A return
 * code of 1 goes straight to the handler. A code of 2 first shows the server's message in an alert
 * and runs the handler only from its OK action, and any other code reports the message as a
 * failure.
 */
package vng.com.gtsdk.login.adapter;

import java.util.HashMap;

import org.json.JSONObject;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.helper.AI;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.login.adapter.LoginAdapter;
import vng.com.gtsdk.core.login.adapter.LoginListener;
import vng.com.gtsdk.core.model.ExtManager;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.core.network.Request;
import vng.com.gtsdk.core.network.RequestListener;
import vng.com.gtsdk.core.view.GTDialog;
import vng.com.gtsdk.gtloginkit.R;

public class GuestLoginAdapter extends LoginAdapter {

    @Override
    public void create(LoginListener listener) {
        super.create(listener);
        // The hud is hidden after any reply that arrives, and also in fail.
        GTSDK.shared.showHub();

        String gameID = GTSDK.shared.gameInfo.gameID;
        String deviceID = Utils.getDeviceID();
        String timestamp = Utils.getTimeStamp();

        // The sig value is AI.jdwp over gameID, device ID and timestamp, in that order.
        String sig = AI.jdwp(new String[]{gameID, deviceID, timestamp});

        HashMap<String, String> params = new HashMap<>();
        params.put("deviceID", deviceID);
        params.put("timestamp", timestamp);
        params.put("sig", sig);
        params.put("gameID", gameID);
        params.put("lang", Utils.getCsLanguage());
        params.put("country", GTSDK.shared.gameInfo.country.country_login);
        params.put("ver", AI.prt("1.2.3"));

        String url = Utils.getUserURL() + "/api/login/createUser/guest";
        Request.post(url, params, new RequestListener() {
            @Override
            public void success(final JSONObject json) {
                if (json.has("returnCode")) {
                    String rc = json.optString("returnCode");
                    // The code is parsed as a double and then truncated, so "2.0" selects the
                    // alert branch; non-numeric text throws NumberFormatException.
                    int code = (int) Double.parseDouble(rc);
                    if (code == 1) {
                        handleCreate(json);
                    } else if (code == 2) {
                        // The user is created only from the alert's OK action, and until then no
                        // listener call is made.
                        Utils.showAlert(json.optString("message"), R.string.ok, new GTDialog.GTDialogAction() {

                            @Override
                            public void handle() {
                                handleCreate(json);
                            }
                        });
                    } else {
                        String message = "";
                        if (json.has("message")) {
                            message = json.optString("message");
                        }
                        Error error = new Error(message);
                        GuestLoginAdapter.this.listener.onFail(error);
                    }
                } else {
                    GuestLoginAdapter.this.listener.onFail(new Error(json.optString("message")));
                }
                // This runs after every branch, including code 2, so the hud is gone while the
                // alert is still waiting for OK.
                GTSDK.shared.hideHud();
            }

            @Override
            public void fail(final Error error) {
                GTSDK.shared.hideHud();
                GuestLoginAdapter.this.listener.onFail(error);
            }
        });
    }

    /**
     * Fills a brand-new UserInfo from the reply's data object; without data, nothing is saved and
     * the listener is not called. accountName, when sent, becomes the display name.
     */
    private void handleCreate(JSONObject json) {
        if (json.has("data")) {
            UserInfo userInfo = new UserInfo();
            JSONObject data = json.optJSONObject("data");
            if (data.has("userID")) {
                userInfo.userId = data.optString("userID");
            }
            if (data.has("sessionID")) {
                userInfo.sessionId = data.optString("sessionID");
            }
            if (data.has("map")) {
                userInfo.map = Boolean.parseBoolean(data.optString("map"));
            }
            if (data.has("accountName")) {
                userInfo.displayName = data.optString("accountName");
            }
            if (data.has("extInfo")) {
                JSONObject extInfo = data.optJSONObject("extInfo");
                ExtManager.shared.setInfo(extInfo);
            }
            // Type 5 is the guest value, and the store comes from the device rather than the
            // reply.
            userInfo.type = 5;
            userInfo.lastupdateSession = System.currentTimeMillis();
            userInfo.store = Utils.getStore();
            // Unlike the other fields, this is read without a has check, so a missing sdkCountry
            // is saved as empty text.
            userInfo.sdkCountry = data.optString("sdkCountry");
            userInfo.save();
            listener.onSuccess(userInfo);
        }
    }

    /**
     * Refreshes the guest session for an already saved user, identified only by its userID along
     * with the device ID.
     */
    @Override
    public void updateSession(final UserInfo userInfo, final LoginListener listener) {
        super.updateSession(userInfo, listener);

        String gameID = GTSDK.shared.gameInfo.gameID;
        String uID = userInfo.userId;
        String timestamp = Utils.getTimeStamp();

        // The sig list is gameID, user ID, the literal appID "1" and timestamp, which matches the
        // appID parameter sent below.
        String sig = AI.jdwp(new String[]{gameID, uID, "1", timestamp});

        HashMap<String, String> params = new HashMap<>();
        params.put("deviceID", Utils.getDeviceID());
        params.put("timestamp", timestamp);
        params.put("sig", sig);
        params.put("gameID", gameID);
        params.put("userID", uID);
        params.put("appID", "1");
        params.put("lang", Utils.getCsLanguage());
        params.put("country", GTSDK.shared.gameInfo.country.country_login);
        params.put("ver", AI.prt("1.2.3"));

        String url = Utils.getUserURL() + "/api/login/createGameSession/guest";
        Request.post(url, params, new RequestListener() {
            @Override
            public void success(final JSONObject json) {
                if (json.has("returnCode")) {
                    String rc = json.optString("returnCode");
                    int code = (int) Double.parseDouble(rc);
                    if (code == 1) {
                        handleUpdate(json, userInfo);
                    } else if (code == 2) {
                        Utils.showAlert(json.optString("message"), R.string.ok, new GTDialog.GTDialogAction() {

                            @Override
                            public void handle() {
                                handleUpdate(json, userInfo);
                            }
                        });
                    } else {
                        String message = "";
                        if (json.has("message")) {
                            message = json.optString("message");
                        }
                        Error error = new Error(message);
                        GuestLoginAdapter.this.listener.onFail(error);
                    }
                } else {
                    // With no returnCode, the message is reported if present; otherwise empty text
                    // is reported.
                    String message = "";
                    if (json.has("message")) {
                        message = json.optString("message");
                    }
                    Error error = new Error(message);
                    GuestLoginAdapter.this.listener.onFail(error);
                }
            }

            @Override
            public void fail(final Error error) {
                GuestLoginAdapter.this.listener.onFail(error);
            }
        });
    }

    /**
     * Updates the caller's UserInfo in place rather than making a new one, so the stored type,
     * display name and store stay as they were. The session time is restamped even when sessionID
     * is missing.
     */
    private void handleUpdate(JSONObject json, UserInfo userInfo) {
        if (json.has("data")) {
            JSONObject data = json.optJSONObject("data");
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
                JSONObject extInfo = data.optJSONObject("extInfo");
                ExtManager.shared.setInfo(extInfo);
            }

            userInfo.save();
            listener.onSuccess(userInfo);
        }
    }
}
