/*
 * Runs Google Sign-In in two ways: login shows the account picker through a headless
 * ResultFragment, and googleSilentLogin signs the last account in again without UI. Both paths end
 * in handleResult, which fills gInfo and reports success, cancel or failure through the given
 * callback. A new client is built on every call, and the server auth code is requested only when
 * the configured client id is non-empty.
 */
package vng.com.gtsdk.gtgooglekit.social;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.social.SocialListener;
import vng.com.sdk.core.enums.SocialType;
import vng.com.sdk.internal.core.PassManager;

/**
 * The old kit's Google module: signs in with Google Sign-In asking for a server auth code (the
 * user server exchanges it), and keeps the signed-in account in {@link #gInfo}. The client id is
 * the game config's Google client id.
 */
public class GTGoogleSocial {
    /**
     * One fixed tag, so a new login can find and replace a fragment left by an earlier one.
     */
    private static final String RESULT_FRAGMENT_TAG = "GTGoogleSocialResult";
    private static final int RC_SIGN_IN = 9101;

    /** The Google account of the last successful sign-in. */
    public static class GoogleUserInfo {
        public String userID;
        public String oauthCode;
        public String fullName;
        public String email;
    }

    /**
     * Set only by handleResult after a successful sign-in; a cancelled or failed sign-in keeps the
     * previous account.
     */
    public GoogleUserInfo gInfo;

    /** True when no Google account is signed in on this device or its sign-in has expired. */
    public static boolean isAccountEpried(Activity activity) {
        // A null activity is reported as expired rather than causing an exception.
        if (activity == null) {
            return true;
        }
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        return account == null || account.isExpired();
    }

    private static GoogleSignInClient client(Activity activity) {
        String clientId = PassManager.sdkContext.getSocial(SocialType.GOOGLE).getClientId();
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail();
        // Without a client id the request asks only for the default sign-in and the email.
        if (clientId != null && !clientId.isEmpty()) {
            builder.requestServerAuthCode(clientId);
        }
        return GoogleSignIn.getClient(activity, builder.build());
    }

    /**
     * Shows Google's account picker; on success {@link #gInfo} holds the account and the listener
     * gets its id, auth code, name and email.
     */
    public void login(final SocialListener<HashMap<String, Object>> listener) {
        Activity activity = Utils.getActivity();
        if (activity == null) {
            listener.onFail("No activity to show the Google sign-in on.");
            return;
        }
        GTSDK.shared.showHub();
        final GoogleSignInClient client = client(activity);
        ResultFragment fragment = new ResultFragment();
        fragment.callback = new GoogleHandleResultCallback() {
            @Override
            public void onSuccess(GoogleUserInfo data) {
                // The account is turned into a map keyed userID, oauthCode, fullName and email for
                // the listener.
                HashMap<String, Object> result = new HashMap<>();
                result.put("userID", data.userID);
                result.put("oauthCode", data.oauthCode);
                result.put("fullName", data.fullName);
                result.put("email", data.email);
                listener.onSuccess(result);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onFailed(String err) {
                listener.onFail(err);
            }
        };
        // These fields must be set before the fragment is added: onCreate starts the picker from
        // signInIntent, and onActivityResult hands the result to owner with callback.
        fragment.owner = this;
        fragment.signInIntent = client.getSignInIntent();
        FragmentManager manager = activity.getFragmentManager();
        Fragment old = manager.findFragmentByTag(RESULT_FRAGMENT_TAG);
        android.app.FragmentTransaction transaction = manager.beginTransaction();
        // A fragment still waiting from an earlier login is removed in the same transaction, so
        // only the newest login receives a result.
        if (old != null) {
            transaction.remove(old);
        }
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state, where commit would throw.
        transaction.add(fragment, RESULT_FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Signs the last account in again without UI, to get a fresh auth code. */
    public void googleSilentLogin(final GoogleHandleResultCallback callback) {
        Activity activity = Utils.getActivity();
        if (activity == null) {
            callback.onFailed("No activity for the Google sign-in.");
            return;
        }
        // The listener is scoped to the activity, so it is not called once that activity has
        // stopped.
        client(activity).silentSignIn().addOnCompleteListener(activity, task -> handleResult(task, callback));
    }

    private void handleResult(Task<GoogleSignInAccount> task, GoogleHandleResultCallback callback) {
        try {
            // getResult(ApiException.class) rethrows a failed task's ApiException, so its status
            // code can decide between cancel and failure.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            GoogleUserInfo info = new GoogleUserInfo();
            info.userID = account.getId();
            info.oauthCode = account.getServerAuthCode();
            info.fullName = account.getDisplayName();
            info.email = account.getEmail();
            gInfo = info;
            callback.onSuccess(info);
        } catch (ApiException e) {
            int code = e.getStatusCode();
            // Both the sign-in cancel code and the general cancel code count as a user cancel; any
            // other code fails with the code's name as the message.
            if (code == GoogleSignInStatusCodes.SIGN_IN_CANCELLED || code == CommonStatusCodes.CANCELED) {
                callback.onCancel();
            } else {
                callback.onFailed(GoogleSignInStatusCodes.getStatusCodeString(code));
            }
        } catch (RuntimeException e) {
            callback.onFailed(String.valueOf(e.getMessage()));
        }
    }

    /** Headless fragment that starts the sign-in screen and receives its result. */
    public static class ResultFragment extends Fragment {
        GTGoogleSocial owner;
        GoogleHandleResultCallback callback;
        Intent signInIntent;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (signInIntent == null) {
                // Re-created by the system without its request: nothing to wait for.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(signInIntent, RC_SIGN_IN);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A result for another request code, or one that arrives when owner was never set, is
            // ignored.
            if (requestCode != RC_SIGN_IN || owner == null) {
                return;
            }
            // The fragment removes itself before passing on the result, so it does not stay
            // attached once the sign-in is over.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // getSignedInAccountFromIntent turns the returned data, even a cancel, into a task, so
            // this path and the silent one share handleResult.
            owner.handleResult(GoogleSignIn.getSignedInAccountFromIntent(data), callback);
        }
    }
}
