/*
 * Bridges IMSDK login to the GTSDK login manager. login2Channel opens an IMSDK proxy activity,
 * runs the GTSDK UI or direct login inside it, and hands the GTSDK user to the inner listener as a
 * map of server login parameters. modifyLoginResultAsChannel later stamps the server's result with
 * GTSDK user data and the sub channel remembered by login2Channel, so it depends on that call
 * having run first. quickLogin chains the base quick login, GTSDK auto login and a check that
 * either reuses the cached result or logs in to the IMSDK server again.
 */
package com.tencent.imsdk.android.login.vng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.imsdk.android.api.IMSDKResult;
import com.tencent.imsdk.android.api.IMSDKResultListener;
import com.tencent.imsdk.android.api.config.IMSDKConfig;
import com.tencent.imsdk.android.api.login.IMSDKLoginResult;
import com.tencent.imsdk.android.base.IMSDKListener;
import com.tencent.imsdk.android.base.IMSDKProxyActivity;
import com.tencent.imsdk.android.base.login.IMSDKLoginBase;
import com.tencent.imsdk.android.common.vng.VNGConst;
import com.tencent.imsdk.android.tools.InnerStat;
import com.tencent.imsdk.android.tools.T;
import com.tencent.imsdk.android.tools.log.IMLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import vng.com.gtsdk.GTLoginManager;
import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.login.adapter.LoginListener;
import vng.com.gtsdk.core.model.UserInfo;

public class VNGLogin extends IMSDKLoginBase {

	public static final String IMSDK_VNG_GAME_ID = "IMSDK_VNG_GAME_ID";
	
	/**
	 * Set by each login2Channel call and read by modifyLoginResultAsChannel; it keeps the sub
	 * channel of the latest attempt.
	 */
	private String mCurSubChannel = null;

    
    private String mVNGGameID = null;
	
	public VNGLogin(Context ctx) {
		super(ctx);
		// The game id is looked up under the same name in config or manifest meta-data. If it is
		// missing, only an error is logged; fillServerLoginParams then sends "" as gameID, because
		// getSafeString turns null into "".
		mSTBuilder = new InnerStat.Builder(ctx, "2.1.6", GTSDK.getVersion());
        
		// Get Game ID
        mVNGGameID = IMSDKConfig.getOrMetaData(IMSDK_VNG_GAME_ID, IMSDK_VNG_GAME_ID);
        

        IMLogger.d("vng game id is : " + mVNGGameID);
	
		if (T.ckIsEmpty(mVNGGameID)) {
			IMLogger.e("need IMSDK_VNG_GAME_ID meta-data in AndroidManifest.xml !");
		}
	}

    // Maps a sub channel to a GTSDK direct-login type; 0 means showing the login UI
    private int getLoginTypeBySubChannel(String subChannelId) {
        // For example, "VNG_FB" gives 1 and leads to directLogin with type 1, while an unlisted id
        // such as "VNG_XX" gives 0 and opens the GTSDK login UI.
        switch (subChannelId) {
            case "VNG_ZM":
                return 4;

            case "VNG_FB":
                return 1;

            case "VNG_GG":
                return 3;

            case "VNG_GU":
                return 5;

            case "VNG_LN":
                return 6;
            default:
                return 0;
        }
    }

	@Override
	public void login2Channel(final LoginAction loginAction, final String subChannel,
			final IMSDKListener<Map<String, String>> innerListener, Object... params) {
		
		IMLogger.d("LoginAction : " + loginAction + ", subChannel : " + subChannel);
        
        
        // Remembered so that modifyLoginResultAsChannel can report this sub channel instead of
        // "VNG".
        mCurSubChannel = subChannel;

		try {
			IMSDKProxyActivity.registerLifeCycle(mCurCtx, new IMSDKProxyActivity.LifeCycleCallback() {            
				// Set by both GTSDK callbacks so that onActivityDestroy knows a result has already
				// been delivered and does not send a second one.
				private boolean bActivityCallbackFlag = false;
                private Activity mActivity;

				@Override
				public void onActivityCreate(Bundle savedInstanceState, final Activity activity) {
                    mActivity = activity;
					LoginListener vngListener = new LoginListener() {
                        @Override
                        public void onSuccess(UserInfo userInfo) {
                        	// Success is passed on with onNotify as server login parameters, not
                        	// as a final result; failure below uses onResult.
                        	innerListener.onNotify(fillServerLoginParams(userInfo));           
		                    // The flag is set before finish(), because finishing leads to
		                    // onActivityDestroy, which would otherwise report the extra "destroyed
		                    // without VNG callback" result.
		                    bActivityCallbackFlag = true;
		                    activity.finish();
                            mActivity = null;
                        }
                        @Override
                        public void onFail(Error error) {
                            IMSDKResult imsdkLoginRst = new IMSDKResult(9999, -1, error.getMessage());
                            innerListener.onResult(imsdkLoginRst);
                            bActivityCallbackFlag = true;
                            activity.finish();
                            mActivity = null;
                        }
                    };
                        if (getLoginTypeBySubChannel(subChannel) == 0) {
                            GTLoginManager.showLogin(activity, vngListener);
                        } else {                     
                            GTLoginManager.directLogin(activity, getLoginTypeBySubChannel(subChannel), vngListener);
                        }
				}
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // The proxy activity stays open until GTSDK delivers its login callback.
                    if (bActivityCallbackFlag && mActivity != null) {
                        mActivity.finish();
                        mActivity = null;
                    }
                    // Returns true for every request code.
                    return true;
                }

                protected void onActivityDestroy() {
                    super.onActivityDestroy();
                    // Covers a proxy activity closed before GTSDK answered, so the caller still
                    // gets a result.
                    if (!bActivityCallbackFlag) {
                        innerListener.onResult(new IMSDKLoginResult(2, 2, "activity destroyed without VNG callback"));
                    }
				}
            });
		} catch (Exception e) {
			IMLogger.e("login2Channel exception:" + e.getMessage());
            innerListener.onResult(new IMSDKLoginResult(3, -1, e.getMessage()));  
		}
	}

	@Override
	public boolean isChannelLogin() {
		// True whenever GTSDK holds a current user, whichever path logged it in.
		if (GTSDK.currentUserInfo() != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public IMSDKLoginResult modifyLoginResultAsChannel(IMSDKLoginResult loginResultFromServer) {
		// Mutates and returns the same object it is given; no copy is made.
		IMSDKLoginResult vngLoginRet = loginResultFromServer;
		vngLoginRet.channel = "VNG";
        vngLoginRet.channelId = VNGConst.VNG_CHANNEL_ID;
        try {

            UserInfo vngUserInfo = GTSDK.currentUserInfo();
            // If GTSDK has no current user, this line throws and the catch below leaves channel
            // "VNG" and channelId set, but no channel user fields and no sub-channel override.
            vngLoginRet.channelUserId = vngUserInfo.userId;
            vngLoginRet.channelToken = vngUserInfo.oauthen;

            
            // The sub channel replaces "VNG" only when T.ckIsEmpty is false for it.
            if (!T.ckIsEmpty(mCurSubChannel)) {
                vngLoginRet.channel = mCurSubChannel;
            }

            
            // With Long.MAX_VALUE, the expiry test in quickLogin2IMSDK always passes, so only
            // token equality decides whether a cached result is reused.
            vngLoginRet.channelTokenExpire = Long.MAX_VALUE;

            
            JSONObject vngExtraJson = new JSONObject();
            vngExtraJson.put("loginType", vngUserInfo.getLoginType());
            vngExtraJson.put("sessionId", vngUserInfo.sessionId);
            vngExtraJson.put("tokenForBusiness", vngUserInfo.tokenForBusiness);
            vngLoginRet.retExtraJson = vngExtraJson.toString();
        } catch (Exception e) {
            IMLogger.e(e.getMessage());
        }
        return vngLoginRet;
    }

	@Override
	public void logout(final IMSDKResultListener<IMSDKResult> listener) {
		super.logout(listener);
		// GTSDK logout runs on the UI thread of this activity; without one, the listener gets code
		// 17 and GTSDK is not called.
		if (T.mGlobalActivityUpToDate != null) {
			T.mGlobalActivityUpToDate.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						GTLoginManager.logout(T.mGlobalActivityUpToDate);
						listener.onResult(new IMSDKResult(1));
					} catch (Exception e) {
						IMLogger.e("logout catch exception : " + e.getMessage());
						listener.onResult(new IMSDKResult(3, -1, e.getMessage()));
					}
				}
			});
			
		} else {
            String errMsg = "Need mGlobalActivityUpToDate";
			listener.onResult(new IMSDKResult(17, -1, errMsg));
		}
	}

	@Override
	public void bind(final IMSDKLoginResult srcLoginResult, final String extras, 
			final IMSDKResultListener<IMSDKLoginResult> listener, final Object... params) {
        // Answers at once with IMSDKLoginResult(7, 7), without calling GTSDK and without using any
        // argument.
        listener.onResult(new IMSDKLoginResult(7, 7));
	}

	@Override
	public void quickLogin(final IMSDKResultListener<IMSDKLoginResult> listener) {
		super.quickLogin( new IMSDKResultListener<IMSDKLoginResult>() {
			@Override
			public void onResult(final IMSDKLoginResult quickLoginResult) {
				// Any base result whose imsdkRetCode is not 1 is passed through unchanged, and
				// GTSDK is not asked to auto-login.
				if (quickLoginResult.imsdkRetCode != 1) {
					listener.onResult(quickLoginResult);
					return;
				}
				try {
					if (T.mGlobalActivityUpToDate == null) {
						IMLogger.e("Need init Or SDK is initializing");
						listener.onResult(new IMSDKLoginResult(17, -1, "Need init Or SDK is initializing"));
						return;
					}

					T.mGlobalActivityUpToDate.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							GTLoginManager.autoLogin(T.mGlobalActivityUpToDate, new LoginListener() {
								@Override
								public void onSuccess(UserInfo userInfo) {
									// A GTSDK user is present, so the cached IMSDK result is now
									// checked against it.
									quickLogin2IMSDK(quickLoginResult, userInfo, listener);
								}
								@Override
								public void onFail(Error error) {
									listener.onResult(new IMSDKLoginResult(9999, -1, error.getMessage()));
								}
							});
						}
					});
				} catch (Exception e) {
					IMLogger.e("quickLogin fail, exception message : " + e.getMessage());
					listener.onResult(new IMSDKLoginResult(3, -1, e.getMessage()));
				}
			}
		});
	}

	private void quickLogin2IMSDK(final IMSDKLoginResult quickLoginRet, final UserInfo vngUserInfo, 
			final IMSDKResultListener<IMSDKLoginResult> listener) {

		String loginTypeStr = vngUserInfo.getLoginType();
		// The prefix is the text before the first underscore, e.g. "FB_xyz" gives "FB".
		String prefix = loginTypeStr.substring(0, loginTypeStr.indexOf("_"));
		switch (prefix) {
			case "FB":
			case "GG":
			case "Line":
			case "ZM":
                // A social login reuses the cached result only if its token equals GTSDK's current
                // oauthen and its expiry in seconds lies ahead. For example, a result with
                // Long.MAX_VALUE expiry but a changed oauthen goes to connectIMSDK "user/login".
                if (quickLoginRet.channelToken != null &&
                        quickLoginRet.channelToken.equals(vngUserInfo.oauthen)  &&                
                        quickLoginRet.channelTokenExpire > System.currentTimeMillis()/1000 ) {
                    IMLogger.d("quicklogin result channel token is valid");
                    listener.onResult(quickLoginRet);
                } else {
                    IMLogger.d("token change or token expired, refresh imsdk server token");
                    connectIMSDK("user/login", fillServerLoginParams(vngUserInfo), listener);
                }
            break;
			case "GU":
                // Guest logins reuse the cached result without any token or expiry check.
                IMLogger.d("guest quick login, use quicklogin result");
                listener.onResult(quickLoginRet);
			break;
			default:
                // Any other prefix always triggers a fresh IMSDK server login.
                IMLogger.d("token change or token expired, refresh imsdk server token");
                connectIMSDK("user/login", fillServerLoginParams(vngUserInfo), listener);
			break;
		}
	}

	private String getSafeString(String source) {
		// Maps both null and the literal text "null" to "", so the server parameters never carry
		// either.
		if (source == null || source.equals("null")) {
			return "";
		} else {
			return source;
		}
	}

	private Map<String, String> fillServerLoginParams(UserInfo vngUserInfo) {
        // Built for both login2Channel's onNotify and quickLogin2IMSDK's connectIMSDK; a null user
        // gives an empty map.
        Map<String, String> retMap = new HashMap<String, String>();
        if (vngUserInfo != null) {
        	retMap.put("iChannel", String.valueOf(VNGConst.VNG_CHANNEL_ID));
        	retMap.put("Access_Token", getSafeString(vngUserInfo.oauthen));
        	retMap.put("userID", getSafeString(vngUserInfo.userId));
        	retMap.put("sessionID", getSafeString(vngUserInfo.sessionId));
        	// The timestamp is in seconds, as currentTimeMillis()/1000.
        	retMap.put("timestamp", String.valueOf(System.currentTimeMillis()/1000));
        	retMap.put("gameID", getSafeString(mVNGGameID));
        	retMap.put("sUsername", getSafeString(vngUserInfo.displayName));

        	// A login type starting with "FB", such as "FB_x", sends IMSDK_FACEBOOK_CHANNEL_ID;
        	// any other, such as "GG_x", sends "0".
        	retMap.put("iWithChannel", String.valueOf((vngUserInfo.getLoginType().startsWith("FB"))? VNGConst.IMSDK_FACEBOOK_CHANNEL_ID:0));
        }
        return retMap;
	}
	
	@Override
	public int getChannelId() {
		// This is the same id that fillServerLoginParams sends as iChannel and that
		// modifyLoginResultAsChannel sets as channelId.
		return VNGConst.VNG_CHANNEL_ID;
	}

}
