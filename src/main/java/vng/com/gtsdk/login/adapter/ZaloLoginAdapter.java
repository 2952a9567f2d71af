/*
 * Signs a player in through the Zalo social module and turns the Zalo access token into a game
 * account or a fresh session on the user server. create runs the Zalo login; requestCreateUser
 * then fetches the Zalo profile with the token to get the social ID before posting to the
 * createUser endpoint, and handleCreate saves a new UserInfo of type 2. updateSession runs the
 * Zalo login again on every call, and requestCreateGameSession posts the new token with the saved
 * user ID, after which handleUpdate refreshes that UserInfo in place. Return code 2 shows the
 * server's message in an alert and continues only from its OK action; any code other than 1 or 2
 * is reported as a failure.
 */
package vng.com.gtsdk.login.adapter;

import com.zing.zalo.zalosdk.oauth.ZaloSDK;

import java.util.HashMap;

import org.json.JSONObject;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.GTSocialManager;
import vng.com.gtsdk.R;
import vng.com.gtsdk.core.helper.AI;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.login.adapter.LoginAdapter;
import vng.com.gtsdk.core.login.adapter.LoginListener;
import vng.com.gtsdk.core.model.ExtManager;
import vng.com.gtsdk.core.model.SocialUserInfo;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.core.network.Request;
import vng.com.gtsdk.core.network.RequestListener;
import vng.com.gtsdk.core.social.SocialListener;
import vng.com.gtsdk.core.view.GTDialog;
import vng.com.gtsdk.gtzalokit.social.GTZaloSocial;
import vng.com.gtsdk.helper.ZaloHelper;

public class ZaloLoginAdapter extends LoginAdapter {

    @Override
    public void create(LoginListener listener) {
        super.create(listener);
        // A missing Zalo module goes to Utils.throwException instead of the listener.
        GTZaloSocial zalo = (GTZaloSocial) GTSocialManager.shared.getModule("Zalo");
        if (zalo != null) {
            zalo.login(new SocialListener<HashMap<String, Object>>() {
                @Override
                public void onSuccess(HashMap<String, Object> data) {
                    requestCreateUser(data);
                }

                @Override
                public void onFail(String err) {
                    GTSDK.shared.hideHud();
                    ZaloLoginAdapter.this.listener.onFail(new Error(err));
                }

                @Override
                public void onCancel() {
                    GTSDK.shared.hideHud();
                    // A cancelled login reports the skipLoginMessage text formatted with "Zalo".
                    String msg = Utils.getString(R.string.skipLoginMessage, "Zalo");
                    ZaloLoginAdapter.this.listener.onFail(new Error(msg));
                }
            });
        } else {
            Utils.throwException(new Exception("Zalo module not found."));
        }
    }

    @Override
    public void updateSession(final UserInfo userInfo, final LoginListener listener) {
        super.updateSession(userInfo, listener);
        final GTZaloSocial zalo = (GTZaloSocial) GTSocialManager.shared.getModule("Zalo");
        if (zalo != null) {
            // Unlike the Google adapter, there is no expiry check: each session refresh asks Zalo
            // for a token again, and the saved token is replaced.
            zalo.login(new SocialListener<HashMap<String, Object>>() {
                @Override
                public void onSuccess(HashMap<String, Object> data) {
                    requestCreateGameSession(data, userInfo);
                }

                @Override
                public void onFail(String err) {
                    GTSDK.shared.hideHud();
                    ZaloLoginAdapter.this.listener.onFail(new Error(err));
                }

                @Override
                public void onCancel() {
                    GTSDK.shared.hideHud();
                    String msg = Utils.getString(R.string.skipLoginMessage, "Zalo");
                    ZaloLoginAdapter.this.listener.onFail(new Error(msg));
                }
            });
        } else {
            Utils.throwException(new Exception("Zalo module not found."));
        }
    }

    /**
     * Like the guest adapter's refresh, only the fields present in data change and the session
     * time is always restamped. Nothing is saved or reported when the reply has no data.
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

    /**
     * Sends the new access token with the saved user ID to the Zalo createGameSession endpoint.
     * The token is stored in userInfo before the request, so it stays there even if the request
     * fails.
     */
    private void requestCreateGameSession(HashMap<String, Object> data, final UserInfo userInfo) {
        // The cast assumes access_token holds a String; another type throws ClassCastException,
        // and a missing key gives null.
        final String oauth = (String) data.get("access_token");
        userInfo.oauthen = oauth;
        String timestamp = Utils.getTimeStamp();
        // The Zalo app ID is turned into text by string concatenation so that it can go into both
        // the sig list and the params.
        String zaloAppId = "" + ZaloSDK.Instance.getAppID();

        String gameID = GTSDK.shared.gameInfo.gameID;
        String userID = userInfo.userId;
        // sig is AI.jdwp over gameID, user ID, token, Zalo app ID and timestamp, in that order.
        String sig = AI.jdwp(new String[]{gameID, userID, oauth, zaloAppId, timestamp});

        HashMap<String, String> params = new HashMap<>();
        // This endpoint takes a literal ver of "v2.0", unlike the Google and guest requests.
        params.put("ver", "v2.0");
        params.put("timestamp", timestamp);
        params.put("token", oauth);
        params.put("appID", zaloAppId);
        params.put("gameID", gameID);
        params.put("userID", userID);
        params.put("lang", Utils.getCsLanguage());
        params.put("country", GTSDK.shared.gameInfo.country.country_login);
        params.put("sig", sig );

        String url = Utils.getUserURL() + "/api/login/v1.1/createGameSession/zalo";
        Request.post(url, params, new RequestListener() {
            @Override
            public void success(final JSONObject json) {
                if (json.has("returnCode")) {
                    String returnCode = json.optString("returnCode");
                    int code = (int) Double.parseDouble(returnCode);
                    if (code == 1) {
                        handleUpdate(json, userInfo);
                    } else if (code == 2) {
                        // The OK label comes from the Zalo kit's R class, not the SDK's.
                        Utils.showAlert(json.optString("message"), vng.com.gtsdk.gtzalokit.R.string.ok, new GTDialog.GTDialogAction() {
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

    /**
     * Creates a game account from a Zalo login. The Zalo user ID is not in the login data, so the
     * profile is fetched first and the account request is sent from its callback.
     */
    private void requestCreateUser(HashMap<String, Object> data) {
        final String oauth = (String) data.get("access_token");
        final String gameID = GTSDK.shared.gameInfo.gameID;
        final String zaloAppId = "" + ZaloSDK.Instance.getAppID();
        // The timestamp is taken before the profile call, so the value used in sig and sent is the
        // time of the login, not the time of the createUser request.
        final String timestamp = Utils.getTimeStamp();

        // Fetch the Zalo profile, then create the user
        ZaloHelper.getInstance().requestProfile(oauth, new SocialListener<SocialUserInfo>() {
            @Override
            public void onSuccess(final SocialUserInfo data) {
                final String socialId = data.userID;
                String sig = AI.jdwp(new String[]{gameID, socialId, oauth, zaloAppId, timestamp});

                HashMap<String, String> params = new HashMap<>();
                params.put("socialID", socialId);
                params.put("ver", "v2.0");
                params.put("timestamp", timestamp);
                params.put("token", oauth);
                params.put("appID", zaloAppId);
                params.put("gameID", gameID);
                params.put("lang", Utils.getCsLanguage());
                params.put("country", GTSDK.shared.gameInfo.country.country_login);
                params.put("sig", sig);

                String url = Utils.getUserURL() + "/api/login/v1.1/createUser/zalo";
                Request.post(url, params, new RequestListener() {
                    @Override
                    public void success(final JSONObject json) {
                        if (json.has("returnCode")) {
                            String returnCode = json.optString("returnCode");
                            int code = (int) Double.parseDouble(returnCode);
                            if (code == 1) {
                                handleCreate(json, socialId, oauth, data);
                            } else if (code == 2) {
                                Utils.showAlert(json.optString("message"), vng.com.gtsdk.gtzalokit.R.string.ok, new GTDialog.GTDialogAction() {
                                    @Override
                                    public void handle() {
                                        handleCreate(json, socialId, oauth, data);
                                    }
                                });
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

            @Override
            public void onFail(String err) {
                // A failed profile fetch ends the flow here, and no createUser request is sent.
                listener.onFail(new Error(err));
            }

            @Override
            public void onCancel() {
                // A cancelled profile fetch reports the fixed text "User cancel", not the
                // skipLoginMessage used for a cancelled login.
                listener.onFail(new Error("User cancel"));
            }
        });
    }

    /**
     * Builds a new UserInfo from the reply plus the values the request was made with. The token
     * and social ID come from the login and the profile, and the display name comes from the
     * profile's name.
     */
    private void handleCreate(JSONObject json, String socialId, String oauth, SocialUserInfo sUserInfo) {
        if (json.has("data")) {
            UserInfo item = new UserInfo();
            JSONObject data = json.optJSONObject("data");
            if (data.has("userID")) {
                item.userId = data.optString("userID");
            }
            if (data.has("sessionID")) {
                item.sessionId = data.optString("sessionID");
            }
            item.oauthen = oauth;
            item.displayName = sUserInfo.name;

            if (data.has("extInfo")) {
                JSONObject extInfo = data.optJSONObject("extInfo");
                ExtManager.shared.setInfo(extInfo);
            }

            item.socialId = socialId;
            // This adapter stores type 2, against 3 for Google and 5 for guest.
            item.type = 2;
            item.lastupdateSession = System.currentTimeMillis();
            item.store = Utils.getStore();
            // This is read without a has check, so a missing sdkCountry is saved as empty text.
            item.sdkCountry = data.optString("sdkCountry");
            item.save();
            listener.onSuccess(item);
        }
    }
}
