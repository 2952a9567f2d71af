/*
 * Wraps the AppAuth library for a single OpenID sign-in provider. A process-wide singleton reads
 * the client ID and redirect URI from game info. login fetches the provider's discovery document,
 * builds an authorization-code request with the openid, email and profile scopes, and launches it
 * for a result. onActivityResult exchanges the returned code for tokens and reports to the
 * listener saved by the latest login call. logout launches an end-session request and works only
 * once a login has loaded the configuration; its result is only logged.
 */
package vng.com.gtsdk.login.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.EndSessionRequest;
import net.openid.appauth.EndSessionResponse;
import net.openid.appauth.TokenResponse;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.R;
import vng.com.gtsdk.core.helper.ErrorCode;
import vng.com.gtsdk.core.helper.Utils;

public class CiamModule {
    private AuthorizationServiceConfiguration serviceConfig;
    private AuthorizationService authService;
    private AuthState authState;

    /**
     * Created lazily and guarded by the synchronized getInstance.
     */
    private static CiamModule INSTANCE;
    private Activity rootActivity;
    private AuthorizationRequest.Builder authRequestBuilder;
    private Uri redirectUri;
    /**
     * Replaced on each login call, so onActivityResult reports to the most recent caller.
     */
    private CIAMModuleListener mListener;

    /**
     * These request codes tell authorization results apart from end-session results in
     * onActivityResult.
     */
    private static final int RC_AUTH = 9589;
    private static final int RC_END_SESSION = 9590;

    public static synchronized CiamModule getInstance(Activity root) {
        if (INSTANCE == null) {
            INSTANCE = new CiamModule(root);
        }
        return INSTANCE;
    }

    /**
     * Either early return leaves redirectUri null, which later makes login report that the
     * provider is not supported.
     */
    private CiamModule(Activity root) {
        rootActivity = root;
        if (TextUtils.isEmpty(GTSDK.shared.gameInfo.ciamClientId)) {
            Utils.printLog("ciamClientId is empty");
            return;
        }
        if (TextUtils.isEmpty(GTSDK.shared.gameInfo.ciamRedirectUrl)) {
            Utils.printLog("ciamRedirectUrl is empty");
            return;
        }
        redirectUri = Uri.parse(GTSDK.shared.gameInfo.ciamRedirectUrl);
    }

    public void login(Activity activity, final CIAMModuleListener listener) {
        mListener = listener;

        // retrieve auth service configuration
        AuthorizationServiceConfiguration.fetchFromUrl(
                Uri.parse("https://ciam.sdk.example:443/oauth2/token/.well-known/openid-configuration"),
                new AuthorizationServiceConfiguration.RetrieveConfigurationCallback() {
                    @Override
                    public void onFetchConfigurationCompleted(AuthorizationServiceConfiguration serviceConfiguration, AuthorizationException ex) {
                        serviceConfig = serviceConfiguration;
                        if (serviceConfig != null) {
                            // A request builder is made only when both the redirect URI and the
                            // client ID are present.
                            authRequestBuilder = (redirectUri != null && !TextUtils.isEmpty(GTSDK.shared.gameInfo.ciamClientId))
                                    ? new AuthorizationRequest.Builder(serviceConfig, GTSDK.shared.gameInfo.ciamClientId, "code", redirectUri)
                                    : null;
                            // authState and authService are recreated on each successful fetch,
                            // and onActivityResult and logout rely on them. The service is bound
                            // to the root activity, while the intent is started from the activity
                            // argument.
                            authState = new AuthState(serviceConfig);
                            authService = new AuthorizationService(rootActivity);
                            if (authRequestBuilder != null) {
                                AuthorizationRequest authReq = authRequestBuilder
                                        .setScope("openid email profile")
                                        .build();
                                Intent intent = authService.getAuthorizationRequestIntent(authReq);
                                // The result reaches that activity's onActivityResult, which has
                                // to pass RC_AUTH on to this class's onActivityResult for the
                                // token exchange to happen.
                                activity.startActivityForResult(intent, RC_AUTH);
                            } else {
                                Utils.printLog("Acme Passport is not supported");
                                listener.onFailed("Acme Passport is not supported");
                            }


                        } else {
                            Utils.printLog("Can\u2019t connect to Acme Passport");
                            listener.onFailed("Can\u2019t connect to Acme Passport");
                        }
                    }
                });
    }


    public void logout(Activity activity) {
        // serviceConfig stays null until a login's discovery fetch succeeds.
        if (serviceConfig != null) {
            EndSessionRequest endSessionRequest = new EndSessionRequest.Builder(serviceConfig)
                    .setIdTokenHint(authState.getIdToken())
                    .setPostLogoutRedirectUri(redirectUri)
                    .build();
            Utils.printLog("id token hint set");
            activity.startActivityForResult(authService.getEndSessionRequestIntent(endSessionRequest), RC_END_SESSION);
        } else {
            Utils.printLog("CIAM channel is not supported");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        Utils.printLog("onActivityResult " + requestCode + " | " + RC_AUTH);
        if (requestCode == RC_AUTH) {
            // AppAuth returns null here when the intent carries no authorization response, as
            // happens when the user backs out, and that case is reported as a cancel.
            AuthorizationResponse resp = AuthorizationResponse.fromIntent(data);
            if (resp != null) {
                authService.performTokenRequest(resp.createTokenExchangeRequest(), new AuthorizationService.TokenResponseCallback() {

                    @Override
                    public void onTokenRequestCompleted(TokenResponse tokenResponse, AuthorizationException ex) {
                        if (tokenResponse != null) {
                            // Recording the tokens in authState supplies the ID token hint that
                            // logout uses.
                            authState.update(tokenResponse, ex);
                            Utils.printLog("token received");
                            Utils.printLog("token expired: " + tokenResponse.accessTokenExpirationTime);
                            mListener.onSuccess(tokenResponse);
                        } else {
                            Utils.printLog("Authorization flow failed: " + ex.getMessage());
                            mListener.onFailed(ex.getMessage());
                        }
                    }
                });
            } else {
                Utils.printLog("Authorization resp: null");
                // The cancel message is the skipLoginMessage text for this provider, prefixed by
                // the cancel error code.
                mListener.onFailed(
                        ErrorCode.CANCEL_LOGIN_CODE.getErrorCodeWithPrefix(
                                Utils.getString(R.string.skipLoginMessage, "Acme Passport")
                        )
                );
            }
        } else if (requestCode == RC_END_SESSION) {
            EndSessionResponse resp = EndSessionResponse.fromIntent(data);
            AuthorizationException.fromIntent(data);
            if (resp != null) {
                Log.d("DEMODEMO", resp.getState());
            } else {
                Log.d("DEMODEMO", "resp is null");
            }
        }
    }

    /**
     * onSuccess receives the exchanged token response; onFailed receives a message from any
     * failure, including a cancel.
     */
    public interface CIAMModuleListener {
        void onSuccess(TokenResponse tokenResponse);

        void onFailed(String message);
    }
}
