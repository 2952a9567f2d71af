/*
 * Signs a user in through CiamModule's OpenID flow and turns the access token into a game account
 * on the user service. create starts login, and once a token arrives a signed GET to createUser
 * returns user data. handleCreate copies that data into a UserInfo, saves it and reports it to the
 * inherited listener. updateSession reuses the saved token while its stored expiry is still ahead,
 * getting a new session from createGameSession through handleUpdate; otherwise it logs out and
 * restarts login. In both requests, return code 1 proceeds at once, 2 shows the server message and
 * proceeds from the alert's action, and any other code fails.
 */
package vng.com.gtsdk.login.adapter;

import java.util.HashMap;
import java.util.Map;

import net.openid.appauth.TokenResponse;

import org.json.JSONObject;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.R;
import vng.com.gtsdk.core.helper.SignatureHelper;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.login.adapter.LoginAdapter;
import vng.com.gtsdk.core.login.adapter.LoginListener;
import vng.com.gtsdk.core.model.ExtManager;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.core.network.Request;
import vng.com.gtsdk.core.network.RequestListener;
import vng.com.gtsdk.core.view.GTDialog;

public class CiamLoginAdapter extends LoginAdapter {
    @Override
    public void create(LoginListener listener) {
        super.create(listener);
        // Runs after super.create, which is handed the listener that every result below is
        // reported to.
        login();
    }

    private void login(){
        // The authorization screen is started from Utils.getActivity(), while the CiamModule
        // singleton keeps whichever activity first created it; later arguments to getInstance are
        // ignored.
        CiamModule.getInstance(this.rootActivity).login(Utils.getActivity(), new CiamModule.CIAMModuleListener() {
            @Override
            public void onSuccess(TokenResponse tokenResponse) {
                String token = tokenResponse.accessToken;
                // Kept as a Long and later unboxed in handleCreate; a null expiration time is
                // stored as 0 there.
                final Long tokenExpired = tokenResponse.accessTokenExpirationTime;
                Utils.printLog("CiamLoginAdapter: token received");
                Utils.printLog("CiamLoginAdapter: token expired: " + tokenExpired);

                String url = Utils.getUserURL() + "/api/login/createUser/acmepassport";

                // The timestamp is in whole seconds, so 5000123 ms becomes "5000".
                String timestamp = System.currentTimeMillis()/1000 + "";
                // The signature covers gameID, token and timestamp in that order, so changing any
                // of these values or their order changes sig.
                String sig = SignatureHelper.sign(new String[]{GTSDK.shared.gameInfo.gameID, token, timestamp});
                String deviceID = Utils.getDeviceID();

                Map<String, String> params = new HashMap<>();
                params.put("deviceID", deviceID);
                params.put("oauthCode", token);
                params.put("timestamp", timestamp);
                params.put("sig", sig);
                params.put("gameID", GTSDK.shared.gameInfo.gameID);
                params.put("lang", Utils.getCsLanguage());
                params.put("country", GTSDK.shared.gameInfo.country.country_login);
                params.put("ver", "v1");

                Utils.printLog("URL: " + url);
                // Only the key names are logged, so the token and signature values do not appear
                // in the log.
                Utils.printLog("params: " + params.keySet().toString());

                Request.get(url, params, new RequestListener() {
                    @Override
                    public void success(JSONObject result) {
                        if (result.has("returnCode")) {
                            // Parsing through Double accepts "1" as well as "1.0"; the cast
                            // truncates, so "2.7" becomes 2, and a non-numeric string throws
                            // NumberFormatException.
                            int code = (int) Double.parseDouble(result.optString("returnCode"));
                            if (code == 1) {
                                handleCreate(result, token, tokenExpired);
                            } else if (code == 2) {
                                String msg = result.optString("message");
                                Utils.showAlert(msg, R.string.ok, new GTDialog.GTDialogAction() {
                                    @Override
                                    public void handle() {
                                        handleCreate(result, token, tokenExpired);
                                    }
                                });
                            } else {
                                Utils.printLog("Return code: " + code);
                                String message = result.optString("message");
                                listener.onFail(new Error(message));
                            }
                        } else {
                            // With no returnCode, the failure carries the server message or an
                            // empty string.
                            String message = result.has("message") ? result.optString("message") : "";
                            Error error = new Error(message);
                            listener.onFail(error);
                        }
                    }

                    @Override
                    public void fail(Error error) {
                        Utils.printLog("CiamData is null");
                        listener.onFail(error);
                    }
                });
            }

            @Override
            public void onFailed(String message) {
                listener.onFail(new Error(message));
            }
        });
    }

    /**
     * Builds the account from the response's data object. userID, sessionID, map, accountName and
     * extInfo overwrite fields only when present, while socialID and sdkCountry fall back to empty
     * strings through optString.
     */
    private void handleCreate(JSONObject result, String token, Long tokenExpired){
        JSONObject dataObj = result.optJSONObject("data");
        if (dataObj != null){
            Utils.printLog("data: " + dataObj.toString());
            UserInfo userInfo = new UserInfo();
            if (dataObj.has("userID")) {
                userInfo.userId = dataObj.optString("userID");
            }

            if (dataObj.has("sessionID")) {
                userInfo.sessionId = dataObj.optString("sessionID");
            }

            if (dataObj.has("map")) {
                // Only the text "true", in any letter case, gives true; any other value gives
                // false.
                userInfo.map = Boolean.parseBoolean(dataObj.optString("map"));
            }

            if (dataObj.has("accountName")) {
                userInfo.displayName = dataObj.optString("accountName");
            }

            if (dataObj.has("extInfo")) {
                JSONObject extInfo = dataObj.optJSONObject("extInfo");
                // extInfo goes to the shared ExtManager. If the key holds something other than an
                // object, optJSONObject yields null and that null is passed on.
                ExtManager.shared.setInfo(extInfo);
            }

            userInfo.type = 9;
            // lastupdateSession holds the token expiry that updateSession later compares with
            // System.currentTimeMillis().
            userInfo.lastupdateSession = tokenExpired != null ? tokenExpired.longValue() : 0L;
            userInfo.store = Utils.getStore();
            userInfo.socialId = dataObj.optString("socialID");
            // The token is kept in oauthen (JSON "token").
            userInfo.oauthen = token;
            userInfo.sdkCountry = dataObj.optString("sdkCountry");
            // Saved before onSuccess, so the listener is notified only after the account is
            // stored.
            userInfo.save();
            listener.onSuccess(userInfo);

        }
        else {
            Utils.printLog("CiamData is null");
            // No data object: the failure carries the message, or an empty string if there is
            // none.
            String message = result.optString("message");
            listener.onFail(new Error(message));
        }
    }

    @Override
    public void updateSession(final UserInfo userInfo, LoginListener listener) {
        super.updateSession(userInfo, listener);


        long tokenExpired = (long)userInfo.lastupdateSession;
        long currentTime = System.currentTimeMillis();

        Utils.printLog("CiamLoginAdapter updateSession token expired: " + tokenExpired);
        Utils.printLog("CiamLoginAdapter updateSession current time: " + currentTime);

        // Example: with an expiry of 5000 and a current time of 4000, a new session is requested;
        // at 6000 the user is logged out and signed in again. A stored expiry of 0 always leads to
        // a new sign-in.
        if(tokenExpired >= currentTime){
            String url = Utils.getUserURL() + "/api/login/createGameSession/acmepassport";

            String timestamp = System.currentTimeMillis()/1000 + "";
            // This signature adds userId after gameID: gameID, userId, token, timestamp.
            String sig = SignatureHelper.sign(new String[]{GTSDK.shared.gameInfo.gameID, userInfo.userId, userInfo.oauthen, timestamp});
            String deviceID = Utils.getDeviceID();

            Map<String, String> params = new HashMap<>();
            params.put("deviceID", deviceID);
            params.put("oauthCode", userInfo.oauthen);
            params.put("timestamp", timestamp);
            params.put("sig", sig);
            params.put("gameID", GTSDK.shared.gameInfo.gameID);
            params.put("userID", userInfo.userId);
            params.put("lang", Utils.getCsLanguage());
            params.put("country", GTSDK.shared.gameInfo.country.country_login);
            params.put("ver", "v1");

            Utils.printLog("URL: " + url);
            Utils.printLog("params: " + params.keySet().toString());

            Request.get(url, params, new RequestListener() {
                @Override
                public void success(JSONObject result) {
                    if (result.has("returnCode")) {
                        int code = (int) Double.parseDouble(result.optString("returnCode"));
                        if (code == 1) {
                            handleUpdate(result, userInfo);
                        } else if (code == 2) {
                            String msg = result.optString("message");
                            Utils.showAlert(msg, R.string.ok, new GTDialog.GTDialogAction() {
                                @Override
                                public void handle() {
                                    handleUpdate(result, userInfo);
                                }
                            });
                        } else {
                            Utils.printLog("Return code: " + code);
                            String message = result.has("message") ? result.optString("message") : "";
                            Error error = new Error(message);
                            // Results go through the adapter's listener field rather than the
                            // listener parameter of updateSession.
                            CiamLoginAdapter.this.listener.onFail(error);
                        }
                    } else {
                        String message = result.has("message") ? result.optString("message") : "";
                        Error error = new Error(message);
                        CiamLoginAdapter.this.listener.onFail(error);
                    }
                }

                @Override
                public void fail(Error error) {
                    CiamLoginAdapter.this.listener.onFail(error);
                }
            });
        }
        else {
            userInfo.logout();
            // The new sign-in goes through createUser and handleCreate, so success arrives as a
            // freshly built UserInfo.
            login();
        }
    }

    /**
     * Unlike handleCreate, this refreshes only userID, sessionID, map and extInfo on the existing
     * UserInfo; the token, expiry, type and other saved fields keep their values.
     */
    private void handleUpdate(JSONObject result, UserInfo userInfo) {
        if (result.has("data")) {
            JSONObject data = result.optJSONObject("data");
            if (data.has("userID")) {
                userInfo.userId = data.optString("userID");
            }

            if (data.has("sessionID")) {
                userInfo.sessionId = data.optString("sessionID");
            }

            if (data.has("map")) {
                userInfo.map = Boolean.parseBoolean(data.optString("map"));
            }

            if (data.has("extInfo")) {
                JSONObject extInfo = data.optJSONObject("extInfo");
                ExtManager.shared.setInfo(extInfo);
            }

            userInfo.save();
            listener.onSuccess(userInfo);
        } else {
            Utils.printLog("CiamData is null");
            String message = result.optString("message");
            listener.onFail(new Error(message));
        }
    }
}
