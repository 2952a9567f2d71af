/*
 * Drives the account-securing flow: a confirm dialog, an init request to the server, then a
 * linking screen for one of the channels the server offers. The flow ends with a single onSuccess
 * or onCancel on the listener given to linkAccount. A secure session id is kept per login type
 * under keyWithType(type) + "_SecureAccount". It is saved when init succeeds, invalidated and
 * removed when a new attempt starts or the user cancels, and removed when linking succeeds. The
 * object acts as the LinkingListener of the linking screens, and failed init requests can be
 * retried through a dialog.
 */
package vng.com.gtsdk.core.login.SecureAccount;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.R;
import vng.com.gtsdk.core.ViewController;
import vng.com.gtsdk.core.helper.AI;
import vng.com.gtsdk.core.helper.ErrorCode;
import vng.com.gtsdk.core.helper.Log;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.login.LinkingListener;
import vng.com.gtsdk.core.login.LinkingViewController;
import vng.com.gtsdk.core.model.LoginInfo;
import vng.com.gtsdk.core.model.SecureAccountInfo;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.core.network.Request;
import vng.com.gtsdk.core.network.RequestListener;
import vng.com.gtsdk.core.view.GTDialog;

public class SecureAccount implements LinkingListener {

    /**
     * Set by linkAccount and used by every later callback, so linkAccount must be the entry point
     * before any other path can finish.
     */
    private SecureAccountListener mSecureAccountListener;
    /**
     * Only ever incremented, so it counts retries across every call to linkAccount on one
     * instance.
     */
    private int counter = 0;
    private final int MAXIMUM_COUNTER_TIMER = 3;

    public SecureAccount() {}

    /**
     * Nothing is sent until the user presses agree; pressing ignore ends the flow with onCancel.
     */
    public void linkAccount(final UserInfo userInfo, SecureAccountListener secureAccountListener) {
        String loginTypeName = getLoginType(userInfo);
        String title = Utils.getString(R.string.secureAccount);
        String message = Utils.getString(R.string.secureAccountInfoMessage, loginTypeName);
        String positiveButtonCaption = Utils.getString(R.string.agree);
        mSecureAccountListener = secureAccountListener;

        this.showDialog(title, message, positiveButtonCaption, false, new ShowDialogListener() {
            @Override
            public void onPositiveCallback() {
                String sessionKey = UserInfo.keyWithType(userInfo.type) + "_SecureAccount";
                String secureSessionID = Utils.loadString(sessionKey);
                // A session left over from an earlier attempt is invalidated before a new one
                // starts. Init runs in both branches, because the invalidate path always reaches
                // onFinish, even when the server refuses or the request fails.
                if (!TextUtils.isEmpty(secureSessionID)) {
                    invalidateSecureAccount(secureSessionID, userInfo, new InvalidateListener() {
                        @Override
                        public void onFinish() {
                            initSecureAccount(userInfo, false);
                        }
                    });
                } else {
                    initSecureAccount(userInfo, false);
                }
            }

            @Override
            public void onNegativeCallback() {
                mSecureAccountListener.onCancel();
            }
        });
    }

    /**
     * bypass decides the dialog shown when the request itself fails: false offers retry, true
     * offers only OK. A server reply with a returnCode other than 1 always uses true, so only
     * failed requests can be retried.
     */
    private void initSecureAccount(final UserInfo userInfo, final boolean bypass) {
        // getLoginType gives an empty string when no LoginInfo matches, which leaves the URL
        // ending in /init/ and sends an empty loginTypeName.
        final String userType = getLoginType(userInfo).toLowerCase();
        final String gameID = GTSDK.shared.gameInfo.gameID;
        final String userID = userInfo.userId;
        final String sessionID = userInfo.sessionId;
        final String timestamp = System.currentTimeMillis() + "";
        final String token = userInfo.oauthen;
        final String sig = AI.jdwp(new String[]{
                gameID,
                userID,
                sessionID,
                token,
                timestamp
        });
        String url = Utils.getUserURL() + "/api/login/secureAccount/init/" + userType;
        HashMap<String, String> params = new HashMap<>();
        params.put("loginTypeName", userType);
        params.put("sessionID", sessionID);
        params.put("userID", userID);
        params.put("gameID", gameID);
        params.put("token", token);
        params.put("timestamp", timestamp);
        params.put("sig", sig);
        params.put("ver", AI.prt("1.2.3"));
        Request.post(url, params, new RequestListener() {
            @Override
            public void success(JSONObject rs) {
                // optInt gives 0 when returnCode is missing, so such a reply is handled as a
                // failure.
                int returnCode = rs.optInt("returnCode");
                if (returnCode == 1) {
                    handleSuccess(rs, userInfo);
                } else {
                    String message = rs.optString("message");
                    handleFailed(userInfo, message, true);
                }
            }

            @Override
            public void fail(Error error) {
                handleFailed(userInfo, error.getMessage(), bypass);
            }
        });
    }

    /**
     * Calls invalidateListener.onFinish exactly once whatever the outcome, so callers can chain
     * the next step on it. The stored session id is removed only when the server returns 1.
     */
    private void invalidateSecureAccount(String secureSessionID, final UserInfo userInfo, final InvalidateListener invalidateListener) {
        String uid = userInfo.userId;
        String gameID = GTSDK.shared.gameInfo.gameID;
        String timestamp = System.currentTimeMillis() + "";
        String sig = AI.jdwp(new String[]{
                gameID,
                secureSessionID,
                timestamp
        });
        String url = Utils.getUserURL() + "/api/login/secureAccount/invalidate";
        HashMap<String, String> params = new HashMap<>();
        params.put("secureSessionID", secureSessionID);
        params.put("userID", uid);
        params.put("gameID", gameID);
        params.put("timestamp", timestamp);
        params.put("sig", sig);
        params.put("ver", AI.prt("1.2.3"));
        Request.post(url, params, new RequestListener() {
            @Override
            public void success(JSONObject rs) {
                int returnCode = rs.optInt("returnCode");
                if (returnCode == 1) {
                    String sessionKey = UserInfo.keyWithType(userInfo.type) + "_SecureAccount";
                    Utils.removeString(sessionKey);
                    invalidateListener.onFinish();
                } else {
                    Log.d("GTSDK", rs.optString("message"));
                    invalidateListener.onFinish();
                }
            }

            @Override
            public void fail(Error error) {
                Log.d("GTSDK", error.getMessage());
                invalidateListener.onFinish();
            }
        });
    }

    /**
     * Routes on the number of entries in data.secureChannels. More than one opens the chooser
     * screen, exactly one opens that channel's linking screen directly, and none invalidates the
     * new session and then cancels. A reply without a data object also ends with onCancel.
     * Example: ["email","zing"] gives the chooser, while ["email"] gives SecureChannel.EMAIL's
     * screen.
     */
    private void handleSuccess(JSONObject rs, UserInfo userInfo) {
        if (rs.has("data")) {
            JSONObject data = rs.optJSONObject("data");
            if (data != null) {
                Gson gson = new Gson();
                SecureAccountInfo info = gson.fromJson(data.toString(), SecureAccountInfo.class);
                String secureSessionID = info.secureSessionID;
                ArrayList<String> secureChannels = info.secureChannels;
                String strKey = UserInfo.keyWithType(userInfo.type) + "_SecureAccount";
                // Stored under the same key that linkAccount reads, so a later attempt can
                // invalidate this session.
                Utils.saveString(secureSessionID, strKey);
                if (secureChannels.size() > 1) {
                    // This object is passed as the LinkingListener, so the linking outcome comes
                    // back to onLinkingSuccess, onLinkingFail or onLinkingCancel.
                    ViewController vc = new SecureAccountViewController(secureChannels, secureSessionID, userInfo, this);
                    GTSDK.shared.presentController(vc);
                } else if (secureChannels.size() > 0) {
                    String name = secureChannels.get(0);
                    SecureChannel channel = SecureChannel.create(name);
                    ViewController vc = new LinkingViewController(userInfo, secureSessionID, channel, this);
                    GTSDK.shared.presentController(vc);
                } else {
                    invalidateSecureAccount(secureSessionID, userInfo, new InvalidateListener() {
                        @Override
                        public void onFinish() {
                            mSecureAccountListener.onCancel();
                        }
                    });
                }
                return;
            }
        }
        mSecureAccountListener.onCancel();
    }

    @Override
    public void onLinkingSuccess(String secureSessionID, String name, UserInfo userInfo) {
        // The stored session key is removed and onSuccess is called only after the user closes the
        // alert.
        String message = Utils.getString(R.string.secureAccountSuccessfullyMessage, name);
        int ok = R.string.ok;
        Utils.showAlert(message, ok, new GTDialog.GTDialogAction() {
            @Override
            public void handle() {
                String sessionKey = UserInfo.keyWithType(userInfo.type) + "_SecureAccount";
                Utils.removeString(sessionKey);
                mSecureAccountListener.onSuccess();
            }
        });
    }

    @Override
    public void onLinkingFail(String returnCode, String message) {
        String msg;
        if (TextUtils.isEmpty(message)) {
            // network error
            msg = Utils.getString(R.string.networkErrorMessage);
            msg = ErrorCode.NETWORK_ERROR_CODE.getErrorCodeWithPrefix(msg);
        } else {
            msg = message;
        }
        Utils.showAlert(msg, R.string.ok, new GTDialog.GTDialogAction() {
            @Override
            public void handle() {
            }
        });
    }

    @Override
    public void onLinkingCancel(String secureSessionID, UserInfo userInfo) {
        invalidateSecureAccount(secureSessionID, userInfo, new InvalidateListener() {
            @Override
            public void onFinish() {
                mSecureAccountListener.onCancel();
            }
        });
    }

    private String getLoginType(UserInfo userInfo) {
        String loginTypeName = "";
        String type = UserInfo.stringType(userInfo.type);
        LoginInfo loginInfo = Utils.getLoginInfo(type);
        if (loginInfo != null) {
            loginTypeName = loginInfo.name;
        }
        return loginTypeName;
    }

    /**
     * With bypass false the dialog has an ignore button for the negative callback and a
     * positiveCaption button for the positive one. With bypass true it has a single OK button
     * wired to the negative callback, so the positive path cannot be reached.
     */
    private void showDialog(String title, String message, String positiveCaption, boolean bypass, final ShowDialogListener showDialogListener) {
        if (!bypass) {
            Utils.showAlert(
                    title,
                    message,
                    Utils.getString(R.string.ignore),
                    new GTDialog.GTDialogAction() {
                        @Override
                        public void handle() {
                            showDialogListener.onNegativeCallback();
                        }
                    },
                    positiveCaption,
                    new GTDialog.GTDialogAction() {
                        @Override
                        public void handle() {
                            showDialogListener.onPositiveCallback();
                        }
                    });
        } else {
            Utils.showAlert(
                    title,
                    message,
                    Utils.getString(R.string.ok),
                    new GTDialog.GTDialogAction() {
                        @Override
                        public void handle() {
                            showDialogListener.onNegativeCallback();
                        }
                    });
        }

    }

    /**
     * Retry re-runs init for the same user; the ignore or OK button ends the flow with onCancel.
     */
    private void handleFailed(final UserInfo userInfo, String message, boolean bypass) {
        showDialog(
                Utils.getString(R.string.notice),
                message,
                Utils.getString(R.string.retry),
                bypass,
                new ShowDialogListener() {
                    @Override
                    public void onPositiveCallback() {
                        // Worked count: the first three retries give counter 1, 2 and 3, and only
                        // the third passes bypass true.
                        counter++;
                        // once the retry limit is hit, a further failure only offers OK
                        initSecureAccount(userInfo, counter == MAXIMUM_COUNTER_TIMER);
                    }

                    @Override
                    public void onNegativeCallback() {
                        mSecureAccountListener.onCancel();
                    }
                });
    }

    /**
     * Maps the dialog buttons to the two outcomes; showDialog decides which button calls which.
     */
    private interface ShowDialogListener {
        void onPositiveCallback();

        void onNegativeCallback();
    }

    private interface InvalidateListener {
        void onFinish();
    }
}
