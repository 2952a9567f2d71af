/*
 * Wraps Zalo SDK requests for the signed-in user's profile, friend lists, wall posts, messages and
 * invites, and turns each JSON reply into SocialUserInfo objects or id strings handed to a
 * SocialListener. The profile request runs through the shared instance, which is itself the
 * callback: requestProfile stores the listener and onResult later reports to it. The static
 * methods load the saved token under "ZALO_ACCESS_TOKEN" and each passes its own anonymous
 * callback. Every handler treats an "error" value of 0 as success, counts a reply with no "error"
 * field as -1 and so as a failure, and passes the reply's "message" to onFail.
 */
package vng.com.gtsdk.helper;

import com.zing.zalo.zalosdk.oauth.OpenAPIService;
import com.zing.zalo.zalosdk.oauth.ZaloOpenAPICallback;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vng.com.gtsdk.core.helper.AccessToken;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.model.SocialUserInfo;
import vng.com.gtsdk.core.social.SocialListener;
import vng.com.gtsdk.core.social.SocialModule;

public class ZaloHelper implements ZaloOpenAPICallback {
    /**
     * Listener of the latest requestProfile call; each call overwrites it, so onResult reports
     * only to the most recent caller.
     */
    private SocialListener<SocialUserInfo> mListener;
    private static ZaloHelper instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static ZaloHelper getInstance() {
        if (instance == null)
            instance = new ZaloHelper();
        return instance;
    }

    public void requestProfile(String accessToken, final SocialListener<SocialUserInfo> listener) {
        mListener = listener;
        // The field list has no "email", so the optString("email") in onResult gives an empty
        // string unless the reply carries one anyway.
        String[] fieldsArray = new String[]{"id", "birthday", "gender","picture", "name"};
        // Passing this as the callback routes the reply to onResult below, which reads mListener
        // set just above.
        ZaloSDK.Instance.getProfile(Utils.getActivity(), accessToken, this, fieldsArray);
    }

    public static void requestFriends(SocialModule.SocialFriendType type, int offset, int count, final SocialListener<SocialUserInfo[]> listener) {
        AccessToken token = (AccessToken) Utils.loadModel("ZALO_ACCESS_TOKEN", AccessToken.class);
        String[] fieldsArray = new String[]{"id", "gender","picture", "name"};

        // APP_NON_USERS asks for invitable friends; every other type asks for friends who already
        // use the app.
        if (type.equals(SocialModule.SocialFriendType.APP_NON_USERS)) {
            ZaloSDK.Instance.getFriendListInvitable(Utils.getActivity(), token.getToken(), offset, count, new ZaloOpenAPICallback() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    // The -1 default makes a reply without an "error" field fall into the failure
                    // branch.
                    int errorCode = jsonObject.optInt("error", -1);
                    if (errorCode == 0) {
                        try {
                            // A missing "data" array throws here and is reported through the catch
                            // below as onFail with the exception message.
                            JSONArray friends = jsonObject.getJSONArray("data");
                            int friendsCount = friends.length();
                            SocialUserInfo[] users = new SocialUserInfo[friendsCount];
                            for (int i = 0; i < friendsCount; i++) {
                                JSONObject friend = friends.getJSONObject(i);
                                SocialUserInfo userInfo = new SocialUserInfo();
                                // getString throws when "id" or "name" is missing, which aborts
                                // the whole list rather than skipping that friend; email and
                                // birthday use optString and become empty strings instead.
                                userInfo.userID = friend.getString("id");
                                userInfo.name = friend.getString("name");
                                userInfo.email = friend.optString("email");
                                userInfo.birthday = friend.optString("birthday");

                                // Each level of the picture.data.url path is required; any missing
                                // level throws and fails the entire request.
                                String imageURL = friend.getJSONObject("picture").getJSONObject("data").getString("url");
                                userInfo.avatarImageURL = imageURL;
                                users[i] = userInfo;
                            }
                            listener.onSuccess(users);
                        } catch (JSONException e) {
                            listener.onFail(e.getMessage());
                        }
                    } else {
                        String errorMsg = jsonObject.optString("message");
                        listener.onFail(errorMsg);
                    }
                }
            }, fieldsArray);
        } else {
            // Same parsing as the invitable branch, only the SDK call differs.
            ZaloSDK.Instance.getFriendListUsedApp(Utils.getActivity(), token.getToken(), offset, count, new ZaloOpenAPICallback() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    int errorCode = jsonObject.optInt("error", -1);
                    if (errorCode == 0) {
                        try {
                            JSONArray friends = jsonObject.getJSONArray("data");
                            int friendsCount = friends.length();
                            SocialUserInfo[] users = new SocialUserInfo[friendsCount];
                            for (int i = 0; i < friendsCount; i++) {
                                JSONObject friend = friends.getJSONObject(i);
                                SocialUserInfo userInfo = new SocialUserInfo();
                                userInfo.userID = friend.getString("id");
                                userInfo.name = friend.getString("name");
                                userInfo.email = friend.optString("email");
                                userInfo.birthday = friend.optString("birthday");


                                String imageURL = friend.getJSONObject("picture").getJSONObject("data").getString("url");
                                userInfo.avatarImageURL = imageURL;
                                users[i] = userInfo;
                            }
                            listener.onSuccess(users);
                        } catch (JSONException e) {
                            listener.onFail(e.getMessage());
                        }
                    } else {
                        String errorMsg = jsonObject.optString("message");
                        listener.onFail(errorMsg);
                    }
                }
            }, fieldsArray);
        }
    }

    public static void requestShareFeed(String linkCallback, String msg, final SocialListener<String> listener) {
        AccessToken token = (AccessToken) Utils.loadModel("ZALO_ACCESS_TOKEN", AccessToken.class);
        // The reply to the wall post comes back to the anonymous callback below.
        OpenAPIService.getInstance().postToWall(Utils.getActivity(), token.getToken(), linkCallback, msg, new ZaloOpenAPICallback() {
            @Override
            public void onResult(JSONObject jsonObject) {
                int errorCode = jsonObject.optInt("error", -1);
                if (errorCode == 0) {
                    try {
                        // A success reply must carry the new post's "id"; without it the whole raw
                        // reply is sent to onFail.
                        String id = jsonObject.getString("id");
                        listener.onSuccess(id);
                    } catch (Exception ex) {
                        listener.onFail(jsonObject.toString());
                    }
                } else {
                    String errorMsg = jsonObject.optString("message");
                    listener.onFail(errorMsg);
                }
            }
        });
    }

    public static void requestSendMessage(String[] fids, String msgLink, String msg, final SocialListener<String[]> listener) {
        AccessToken token = (AccessToken) Utils.loadModel("ZALO_ACCESS_TOKEN", AccessToken.class);
        // One send is issued per friend id, and max is how many replies must arrive before the
        // listener is called.
        final int max = fids.length;
        // Resets the shared reply counter before the batch of sends starts.
        count = 0;
        final ArrayList<String> results = new ArrayList<>();
        for (final String fid : fids) {
            OpenAPIService.getInstance().sendMsgToFriend(Utils.getActivity(), token.getToken(), fid, msg, msgLink, new ZaloOpenAPICallback() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    int errorCode = jsonObject.optInt("error", -1);
                    if (errorCode == 0) {
                        // Only successful ids are kept; failures are counted but not reported. For
                        // example, with three ids where the second fails, the third reply brings
                        // count to 3 and onSuccess gets the first and third ids.
                        results.add(fid);
                    }
                    // Report once every friend has answered, listing those that succeeded
                    count++;
                    if (count == max)
                        listener.onSuccess(results.toArray(new String[0]));
                }
            });
        }
    }

    public static void requestInviteFriend(String[] fids, String message, final SocialListener<String[]> listener) {
        AccessToken token = (AccessToken) Utils.loadModel("ZALO_ACCESS_TOKEN", AccessToken.class);
        OpenAPIService.getInstance().inviteFriendUseApp(Utils.getActivity(), token.getToken(), fids, message, new ZaloOpenAPICallback() {
            @Override
            public void onResult(JSONObject jsonObject) {
                int errorCode = jsonObject.optInt("error", -1);
                if (errorCode == 0) {
                    try {
                        // "to" holds the ids the invite went to; a success reply without it is
                        // treated as a failure and the raw reply is logged and reported.
                        if (jsonObject.has("to")) {
                            JSONArray results = jsonObject.getJSONArray("to");
                            int addedCount = results.length();
                            String[] addedFids = new String[addedCount];
                            for (int i = 0; i < addedCount; i++) {
                                // Ids are copied in the order the reply lists them.
                                String fid = results.getString(i);
                                addedFids[i] = fid;
                            }
                            listener.onSuccess(addedFids);
                        } else {
                            Utils.printLog("requestInviteFriend: " + jsonObject.toString());
                            listener.onFail(jsonObject.toString());
                        }
                    } catch (Exception e) {
                        // Any parsing exception becomes onFail with its message.
                        e.printStackTrace();
                        listener.onFail(e.getMessage());
                    }
                } else {
                    String errorMsg = jsonObject.optString("message");
                    listener.onFail(errorMsg);
                }
            }
        });
    }

    /**
     * Number of replies received so far for the current requestSendMessage batch;
     * requestSendMessage sets it to zero at the start of each call.
     */
    private static int count;

    @Override
    public void onResult(JSONObject jsonObject) {
        Utils.printLog("Zalo Profile: " + jsonObject.toString());
        int errorCode = jsonObject.optInt("error", -1);
        if (errorCode == 0) {
            SocialUserInfo userInfo = new SocialUserInfo();
            // optString is used throughout, so missing profile fields become empty strings instead
            // of failing the request.
            userInfo.userID = jsonObject.optString("id");
            userInfo.name = jsonObject.optString("name");
            userInfo.email = jsonObject.optString("email");
            userInfo.birthday = jsonObject.optString("birthday");
            userInfo.gender = jsonObject.optString("gender");

            // The avatar URL is read from picture.data.url; if either level is absent,
            // avatarImageURL keeps its default value.
            JSONObject jPicture = jsonObject.optJSONObject("picture");

            if (jPicture != null) {
                JSONObject jData = jPicture.optJSONObject("data");
                if (jData != null) {
                    String imageURL = jData.optString("url");
                    userInfo.avatarImageURL = imageURL;
                }
            }

            // Uses the listener stored by the most recent requestProfile call.
            mListener.onSuccess(userInfo);

        } else {
            String errorMsg = jsonObject.optString("message");
            mListener.onFail(errorMsg);
        }
    }
}
