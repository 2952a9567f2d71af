/*
 * Signs a player in through the Google social module and trades the Google identity for a game
 * account and session on the user server. create starts the module's login, and on success
 * requestCreateUser posts the Google user ID and OAuth code to the createUser endpoint, building a
 * new UserInfo of type 3. updateSession first checks whether the stored Google account has lapsed;
 * if so, a silent Google login supplies a fresh OAuth code, and otherwise the stored code is
 * reused. requestUpdateSession then posts that code to the createGameSession endpoint and updates
 * the given UserInfo in place. Results reach the base adapter's listener through onSuccess or
 * onFail.
 */
package vng.com.gtsdk.login.adapter;

import java.util.HashMap;

import org.json.JSONObject;

import vng.com.gtsdk.GTLoginManager;
import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.GTSocialManager;
import vng.com.gtsdk.R;
import vng.com.gtsdk.core.helper.AI;
import vng.com.gtsdk.core.helper.Log;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.login.adapter.LoginAdapter;
import vng.com.gtsdk.core.login.adapter.LoginListener;
import vng.com.gtsdk.core.model.ExtManager;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.core.network.Request;
import vng.com.gtsdk.core.network.RequestListener;
import vng.com.gtsdk.core.social.SocialListener;
import vng.com.gtsdk.gtgooglekit.social.GTGoogleSocial;
import vng.com.gtsdk.gtgooglekit.social.GoogleHandleResultCallback;

public class GoogleLoginAdapter extends LoginAdapter {

    /**
     * The Google module looked up from GTSocialManager under the key "Google". It is set in
     * create, and set again in updateSession when a silent login is needed.
     */
    private GTGoogleSocial googleSocial;

    @Override
    public void create(LoginListener listener) {
        super.create(listener);
        // The cast assumes that whatever is registered under "Google" is a GTGoogleSocial. A
        // module of another type throws ClassCastException here, while a missing one gives null
        // and leads to the error branch below.
        this.googleSocial = (GTGoogleSocial) GTSocialManager.shared.getModule("Google");
        if (this.googleSocial != null) {
            googleSocial.login(new SocialListener<HashMap<String, Object>>() {
                @Override
                public void onSuccess(HashMap<String, Object> data) {
                    // The data map from the social login is ignored; requestCreateUser reads the
                    // Google user from the module's gInfo instead.
                    requestCreateUser();
                }

                @Override
                public void onFail(String message) {
                    // Hides the hud before reporting, as nothing else runs after this failure.
                    GTSDK.shared.hideHud();
                    GoogleLoginAdapter.this.listener.onFail(new Error(message));
                }

                @Override
                public void onCancel() {
                    GTSDK.shared.hideHud();
                    // The cancel message is the mess_cancel_login resource formatted with the
                    // provider name "Google".
                    String msg = Utils.getString(R.string.mess_cancel_login, "Google");
                    GoogleLoginAdapter.this.listener.onFail(new Error(msg));
                }
            });
        } else {
            Utils.throwException(new Exception("Google module not found."));
        }
    }

    @Override
    public void updateSession(final UserInfo userInfo, final LoginListener listener) {
        super.updateSession(userInfo, listener);
        // A silent login runs only when this check reports the account as lapsed, to get a new
        // OAuth code; otherwise the code already saved in userInfo is sent as is.
        if (GTGoogleSocial.isAccountEpried(Utils.getActivity())) {
            Log.d("GTSDK", "Google Account has been expried");
            googleSocial = (GTGoogleSocial) GTSocialManager.shared.getModule("Google");
            if (googleSocial != null) {
                googleSocial.googleSilentLogin(new GoogleHandleResultCallback() {
                    @Override
                    public void onSuccess(GTGoogleSocial.GoogleUserInfo data) {
                        // The fresh code replaces the stored one before the request, so
                        // requestUpdateSession sends it and the later save keeps it.
                        userInfo.oauthen = data.oauthCode;
                        requestUpdateSession(userInfo,listener);
                    }

                    @Override
                    public void onCancel() {
                        // A failed or cancelled silent login logs the player out through
                        // GTLoginManager before the failure reaches the listener.
                        GTLoginManager.logout();
                        GoogleLoginAdapter.this.listener.onFail(new Error("Cancel"));
                    }

                    @Override
                    public void onFailed(String err) {
                        GTLoginManager.logout();
                        GoogleLoginAdapter.this.listener.onFail(new Error(err));
                    }
                });
            }
        } else {
            requestUpdateSession(userInfo, listener);
        }
    }

    /**
     * Posts the saved user ID and OAuth code to the Google createGameSession endpoint. On return
     * code 1 with a data object, it refreshes userID, sessionID, map and the session time on the
     * same UserInfo, then saves and reports it.
     */
    public void requestUpdateSession(final UserInfo userInfo, final LoginListener listener){
        String uID = userInfo.userId;
        String oauth = userInfo.oauthen;
        String gameID = GTSDK.shared.gameInfo.gameID;
        String appID = "1";
        String timestamp = Utils.getTimeStamp();

        // The sig value is AI.jdwp over gameID, user ID, OAuth code, appID and timestamp, in that
        // order, and each of these is also sent as its own parameter.
        String sig = AI.jdwp(new String[]{gameID, uID, oauth, appID, timestamp});

        HashMap<String, String> params = new HashMap<>();
        params.put("userID", uID);
        params.put("oauthCode", oauth);
        params.put("timestamp", timestamp);
        params.put("sig", sig);
        params.put("gameID", gameID);
        params.put("appID", appID);
        params.put("ver", AI.prt("1.2.3"));

        String url = Utils.getUserURL() + "/api/login/createGameSession/google";
        Request.post(url, params, new RequestListener() {
            @Override
            public void success(JSONObject json) {
                if (json.has("returnCode")) {
                    String rc = json.optString("returnCode");
                    // returnCode is read as text, parsed as a double and then truncated, so "1"
                    // and "1.0" both count as success. A non-numeric value throws
                    // NumberFormatException out of this callback.
                    int code = (int) Double.parseDouble(rc);
                    if (code == 1) {
                        // Success is reported only when the reply carries a data object. Each
                        // field inside it is copied only if present, so an absent field keeps its
                        // old value.
                        if (json.has("data")) {
                            JSONObject data = json.optJSONObject("data");
                            if (data.has("userID")) {
                                userInfo.userId = data.optString("userID");
                            }

                            if (data.has("sessionID")) {
                                userInfo.sessionId = data.optString("sessionID");
                            }

                            if (data.has("map")) {
                                String map = data.optString("map");
                                // Boolean.parseBoolean yields true only for "true" in any letter
                                // case; "1" or "yes" give false.
                                userInfo.map = Boolean.parseBoolean(map);
                            }

                            // The session time is stamped with the local clock when the reply
                            // arrives, not with any server time.
                            userInfo.lastupdateSession = System.currentTimeMillis();
                            if (data.has("extInfo")) {
                                JSONObject extInfo = data.optJSONObject("extInfo");
                                // extInfo, when present, goes to the shared ExtManager rather than
                                // onto the user.
                                ExtManager.shared.setInfo(extInfo);
                            }
                            userInfo.save();
                            GoogleLoginAdapter.this.listener.onSuccess(userInfo);
                        }
                    } else {
                        // Non-success codes report the server's message, or empty text when it
                        // sends none.
                        String message = "";
                        if (json.has("message")) {
                            message = json.optString("message");
                        }

                        Error error = new Error(message);
                        GoogleLoginAdapter.this.listener.onFail(error);
                    }
                } else {
                    // With no returnCode at all, optString gives empty text if message is absent
                    // too.
                    GoogleLoginAdapter.this.listener.onFail(new Error(json.optString("message")));
                }
            }

            @Override
            public void fail(Error error) {
                GoogleLoginAdapter.this.listener.onFail(error);
            }
        });
    }

    /**
     * Builds a new game account from the Google user held in the module's gInfo. It posts the
     * device ID, Google user ID and OAuth code to the createUser endpoint and, on success, fills a
     * fresh UserInfo from the reply and the Google profile.
     */
    private void requestCreateUser(){
        // The module is fetched again here rather than read from the field, and gInfo must already
        // hold the signed-in Google user when this runs.
        GTGoogleSocial.GoogleUserInfo gInfo = ((GTGoogleSocial) GTSocialManager.shared.getModule("Google")).gInfo;
        final String gmailID = gInfo.userID;
        final String oauth = gInfo.oauthCode;

        String gameID = GTSDK.shared.gameInfo.gameID;
        String timestamp = Utils.getTimeStamp();

        // Unlike the session request, this sig list has no appID: it is gameID, Google user ID,
        // OAuth code and timestamp.
        String sig = AI.jdwp(new String[]{gameID, gmailID, oauth, timestamp});

        HashMap<String, String> params = new HashMap<>();
        params.put("deviceID", Utils.getDeviceID());
        params.put("timestamp", timestamp);
        params.put("sig", sig);
        params.put("gameID", gameID);
        params.put("socialID", gmailID);
        params.put("oauthCode", oauth);
        params.put("ver", AI.prt("1.2.3"));

        String url = Utils.getUserURL() + "/api/login/createUser/google";
        Request.post(url, params, new RequestListener() {
            @Override
            public void success(JSONObject json) {
                if (json.has("returnCode")) {
                    String rc = json.optString("returnCode");
                    int code = (int) Double.parseDouble(rc);
                    if (code == 1) {
                        if (json.has("data")) {
                            UserInfo userInfo = new UserInfo();
                            JSONObject data = json.optJSONObject("data");
                            if (data.has("userID")) {
                                userInfo.userId = data.optString("userID");
                            }
                            if (data.has("sessionID")) {
                                userInfo.sessionId = data.optString("sessionID");
                            }
                            // oauth and gmailID are the values captured before the request, so the
                            // saved user keeps the code that was actually sent.
                            userInfo.oauthen = oauth;
                            userInfo.socialId = gmailID;
                            userInfo.displayName = gInfo.fullName; // update displayName
                            if (data.has("extInfo")) {
                                JSONObject extInfo = data.optJSONObject("extInfo");
                                ExtManager.shared.setInfo(extInfo);
                            }
                            // This adapter stores type 3; the guest adapter stores 5 and the Zalo
                            // adapter 2.
                            userInfo.type = 3;
                            userInfo.lastupdateSession = System.currentTimeMillis();
                            userInfo.email = gInfo.email; // email comes from the Google account
                            userInfo.save();
                            listener.onSuccess(userInfo);
                        }
                    } else {
                        String message = "";
                        if (json.has("message")) {
                            message = json.optString("message");
                        }
                        Error error = new Error(message);
                        listener.onFail(error);
                    }
                } else {
                    listener.onFail(new Error(json.optString("message")));
                }
            }

            @Override
            public void fail(Error error) {
                listener.onFail(error);
            }
        });
    }
}
