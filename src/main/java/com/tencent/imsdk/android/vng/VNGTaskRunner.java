/*
 * Bridges a social SDK's callback-based share and friend operations into IMSDK result listeners.
 * runSocialUITask opens a proxy activity. It hands that activity and a SocialListener adapter to a
 * caller-supplied VNGShareRunner, and finishes the activity once a result is delivered.
 * newSocialListener and newSocialFriendListener turn success, failure and cancel into IMSDKResult
 * or IMSDKFriendListResult with codes 1, 9999 and 2. A flag shared by the lifecycle callbacks
 * makes activity destruction report a cancel-style result only when neither an activity result nor
 * a delivered result was seen.
 */
package com.tencent.imsdk.android.vng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.imsdk.android.api.IMSDKResult;
import com.tencent.imsdk.android.api.IMSDKResultListener;
import com.tencent.imsdk.android.api.common.IMSDKFriendInfo;
import com.tencent.imsdk.android.api.login.IMSDKLoginResult;
import com.tencent.imsdk.android.api.relation.IMSDKFriendListResult;
import com.tencent.imsdk.android.api.relation.IMSDKFriendReqInfo;
import com.tencent.imsdk.android.base.IMSDKProxyActivity;
import com.tencent.imsdk.android.common.vng.VNGConst;
import com.tencent.imsdk.android.tools.log.IMLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import vng.com.gtsdk.core.model.SocialUserInfo;
import vng.com.gtsdk.core.social.SocialListener;

public class VNGTaskRunner {

	public static <T> void runSocialUITask(Context context,
									   final IMSDKFriendReqInfo reqInfo,
									   final IMSDKResultListener listener,
									   final VNGShareRunner<T> runner,
									   final Object ... params) {
		IMSDKProxyActivity.registerLifeCycle(context, new IMSDKProxyActivity.LifeCycleCallback() {

			// Set true by onActivityResult or by a delivered result; if still false when the
			// activity is destroyed, the caller's listener receives a code 2 result instead.
			boolean bActivityCallbackFlag = false;

			@Override
			protected boolean onActivityResult(int requestCode, int resultCode, Intent data) {
				bActivityCallbackFlag = true;
				return false;
			}


			@Override
			protected void onActivityDestroy() {
				IMLogger.d("IMSDKProxyActivity is on destroy");
				super.onActivityDestroy();

				// report a cancel if the activity closes before any callback arrived
				if(!bActivityCallbackFlag) {
					// Codes 2, 2 match the cancel code that onCancel below produces, so callers
					// see an early close as a cancel.
					listener.onResult(new IMSDKLoginResult(2, 2, "activity destroyed with out vng callback"));
				}
			}


			@Override
			protected void onActivityCreate(Bundle bundle, final Activity activity) {
                // Wraps the caller's listener so each result also sets the flag and finishes the
                // proxy activity; the destroy that follows then finds the flag set and sends
                // nothing more.
                IMSDKResultListener msdklistener = new IMSDKResultListener() {
                    @Override
                    public void onResult(IMSDKResult imsdkResult) {
                        listener.onResult(imsdkResult);

                        bActivityCallbackFlag = true;

                        // close the proxy activity once a result is delivered
                        activity.finish();
                    }
                };

                SocialListener vnglistener = newSocialListener(msdklistener);

				try {
					// The runner gets the proxy activity and the params unchanged. An exception
					// thrown synchronously becomes a code 3 result carrying its message, which
					// also finishes the activity.
					runner.run(activity, reqInfo, vnglistener, params);
				} catch (Exception ex) {
					msdklistener.onResult(new IMSDKResult(3, -1, ex.getMessage()));
				}
			}
 		});
	}


	public static<Type> SocialListener<Type> newSocialListener(final IMSDKResultListener listener) {
		return new SocialListener<Type>() {
			@Override
			public void onSuccess(Type info) {
				// Success is code 1 with retExtraJson of the form {"result": ...}; for example
				// String[] {"a","b"} gives {"result":["a","b"]}, other objects use toString, and
				// null info leaves "{}".
				IMSDKResult result = new IMSDKResult(1);

				try {
                    JSONObject retJson = new JSONObject();

					if (info instanceof String) {
						retJson.put("result", (String)info);
					} else if (info instanceof String[]) {
                        String[] rets = (String[])info;

                        JSONArray resultJson = new JSONArray();
                        for (String ret : rets) {
                            resultJson.put(ret);
                        }

                        retJson.put("result", resultJson);
                    } else {
						if (info != null) {
							retJson.put("result", info.toString());
						} else {
							IMLogger.d("onSuccess info is null");
						}
					}

					// If a put throws, retExtraJson is never set, but the code 1 result is still
					// delivered below.
					result.retExtraJson = retJson.toString();
				} catch (Exception ex) {
					IMLogger.e(ex.getMessage());
				}

				if (listener != null) {
					listener.onResult(result);
				}
			}

			@Override
			public void onFail(String msg) {
				// Failure maps to code 9999 with -1 and the social SDK's message text.
				IMSDKResult result = new IMSDKResult(9999, -1, msg);
				if (listener != null) {
					listener.onResult(result);
				}
			}

			@Override
			public void onCancel() {
				IMSDKResult result = new IMSDKResult(2);
				if (listener != null) {
					listener.onResult(result);
				}
			}
		};
	}

	public static SocialListener<SocialUserInfo[]> newSocialFriendListener(final IMSDKResultListener<IMSDKFriendListResult> listener) {
		return new SocialListener<SocialUserInfo[]>() {
			@Override
			public void onSuccess(SocialUserInfo[] socialUserList) {
				// Each SocialUserInfo becomes a friend entry tagged with the VNG channel id. A
				// null array throws inside the try, leaving sameGameFriendList unset while code 1
				// is still delivered.
				IMSDKFriendListResult result = new IMSDKFriendListResult(1, 1);

                try {
                    List<IMSDKFriendInfo> friendInfoList = new ArrayList<>();
                    for (SocialUserInfo userInfo : socialUserList) {
                        IMSDKFriendInfo imsdkFriendInfo = new IMSDKFriendInfo();
                        imsdkFriendInfo.userName = userInfo.name;
                        imsdkFriendInfo.channelUserId = userInfo.userID;
                        imsdkFriendInfo.pictureUrl = userInfo.avatarImageURL;
						imsdkFriendInfo.channelId = VNGConst.VNG_CHANNEL_ID;
                        friendInfoList.add(imsdkFriendInfo);
                    }

                    result.sameGameFriendList = friendInfoList;
                } catch (Exception ex) {
                    IMLogger.e(ex.getMessage());
                }

				if (listener != null) {
					listener.onResult(result);
				}
			}

			@Override
			public void onFail(String msg) {
				IMSDKFriendListResult result = new IMSDKFriendListResult(9999, -1, msg);
				if (listener != null) {
					listener.onResult(result);
				}
			}

			@Override
			public void onCancel() {
				IMSDKFriendListResult result = new IMSDKFriendListResult(2, 2);
				if (listener != null) {
					listener.onResult(result);
				}
			}
		};
	}



	/**
	 * Implemented per social operation. The proxy activity is finished only when a result reaches
	 * the listener passed to run or when run throws.
	 */
	public interface VNGShareRunner<Type> {
		void run(Activity activity,
                 IMSDKFriendReqInfo reqInfo,
				 SocialListener<Type> listener,
				 Object ... params);
	}
}
