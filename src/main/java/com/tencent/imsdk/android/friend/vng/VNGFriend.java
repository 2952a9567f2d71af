/*
 * Routes friend requests from the IMSDK friend interface (invite, share, send message, friend
 * lists) to the Facebook kit of the VNG social SDK. Each public method picks a sub-channel, from
 * the `extraJson` of the request or from a parameter, and accepts only "facebook" or "VNG_FB".
 * Other cases go to the listener as result codes. Supported invite and share calls wrap one
 * GTFacebookSocial call in a VNGShareRunner and pass it, with the listener, to
 * VNGTaskRunner.runSocialUITask, which supplies the Activity and SocialListener. Exceptions thrown
 * while the public methods dispatch are caught and reported with code 3.
 */
package com.tencent.imsdk.android.friend.vng;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.imsdk.android.api.IMSDKResult;
import com.tencent.imsdk.android.api.IMSDKResultListener;
import com.tencent.imsdk.android.api.relation.IMSDKFriendListResult;
import com.tencent.imsdk.android.api.relation.IMSDKFriendReqInfo;
import com.tencent.imsdk.android.base.relation.IMSDKFriendBase;
import com.tencent.imsdk.android.common.vng.VNGConst;
import com.tencent.imsdk.android.tools.InnerStat;
import com.tencent.imsdk.android.tools.T;
import com.tencent.imsdk.android.tools.log.IMLogger;
import com.tencent.imsdk.android.vng.VNGTaskRunner;

import org.json.JSONException;
import org.json.JSONObject;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.social.SocialListener;
import vng.com.gtsdk.core.social.SocialModule;
import vng.com.gtsdk.gtfacebookkit.social.GTFacebookSocial;

public class VNGFriend extends IMSDKFriendBase {
    /**
     * JSON key in `extraJson` that names the sub-channel; getShareChannel reads the same key as a
     * literal.
     */
    public final String VNG_FRIEND_SUB_CHANNEL_KEY = "mtosocialtype";
    public final String VNG_FRIEND_USER_SPLITER = ",";

    public VNGFriend(Context context) {
        super(context);
        // Replaces the inherited stat builder with one built from this context, a fixed version
        // string and the version GTSDK reports.
        mSTBuilder = new InnerStat.Builder(context, "2.1.6", GTSDK.getVersion());
    }

    /**
     * Returns "" when either argument is empty, when the JSON does not parse, or when the key is
     * absent, since getString throws JSONException for a missing key. For example,
     * {"mtosocialtype":"facebook"} with key "mtosocialtype" gives "facebook".
     */
    private String getExtraString(String extraJson, String key) {
        try {
            if (T.ckIsEmpty(extraJson) || T.ckIsEmpty(key)) {
                return "";
            }
            JSONObject extraObj = new JSONObject(extraJson);
            return extraObj.getString(key);
        } catch (JSONException e) {
            return "";
        }
    }
    
    private String getShareChannel(String extraJson) {
    	return getExtraString(extraJson, "mtosocialtype");
    }

    @Override
    public void invite(final IMSDKFriendReqInfo info, final IMSDKResultListener listener, Object... extra) {
        try {
            IMLogger.d("invite : " + info);
            if (info != null) {
            	// An empty result, whether from a missing key or from bad JSON, takes the
            	// "subChannel is null" branch with code 11.
            	String shareChannel = getShareChannel(info.extraJson);
            	if(!T.ckIsEmpty(shareChannel)) {
            		// String matching is case-sensitive, so "Facebook" falls to default and is
            		// reported with code 7.
            		switch (shareChannel) {
            		case "facebook":
            		case "VNG_FB":
                		facebookInvite(info, listener, extra);
                		break;
                	default:
                		returnByError(listener, 7, 7, "no supported shareChannel : " + shareChannel);
                        break;
            		}
            	} else {
            		returnByError(listener, 11, 11, "subChannel is null");
            	}
            } else {
                // A null request skips returnByError and builds the result directly, with -1 as
                // the second code.
                listener.onResult(new IMSDKResult(11, -1, "IMSDKFriendReqInfo is null"));
            }
        } catch (Exception e) {
            IMLogger.e("catch exception : " + e.getMessage());
            listener.onResult(new IMSDKResult(3, 3, e.getMessage()));
        }
    }
    
    private void facebookInvite(final IMSDKFriendReqInfo info, final IMSDKResultListener listener, Object... extra) {
    	// The runner is built here but runs later inside runSocialUITask, which provides the
    	// Activity. The invite goes to friends who do not use the app, with `info.content` as its
    	// text.
    	VNGTaskRunner.VNGShareRunner<String[]> taskRunner = new VNGTaskRunner.VNGShareRunner<String[]>() {

    		@Override
			public void run(Activity activity, IMSDKFriendReqInfo info, SocialListener<String[]> socialListener, Object... extra) {
				GTFacebookSocial.inviteFriends(activity, info.content, SocialModule.SocialFriendType.APP_NON_USERS, socialListener);
			}
    		
    	};
        
    	// `mCurCtx` is the inherited current context. The task runner owns the flow from here on
    	// and delivers the String[] outcome to the listener.
    	VNGTaskRunner.runSocialUITask(mCurCtx, info, listener, taskRunner, extra);
    }

    @Override
    public void share(IMSDKFriendReqInfo info, final IMSDKResultListener listener, Object... extra) {
        try {
            if (info != null) {
                IMLogger.d("share : " + info);
                String shareChannel = getShareChannel(info.extraJson);
            	if(!T.ckIsEmpty(shareChannel)) {
            		switch (shareChannel) {
            		case "facebook":
            		case "VNG_FB":
                		facebookShare(info, listener, extra);
                		break;
                	default:
                		returnByError(listener, 7, 7, "no supported shareChannel : " + shareChannel);
                        break;
            		}
            	} else {
            		// Unlike invite, the second code for a missing sub-channel here is -1.
            		returnByError(listener, 11, -1, "subChannel is null");
            	}
            } else {
                listener.onResult(new IMSDKResult(11, -1, "IMSDKFriendReqInfo is null"));
            }
        } catch (Exception e) {
            IMLogger.e("catch exception : " + e.getMessage());
            listener.onResult(new IMSDKResult(3, 3, e.getMessage()));
        }
    }
    
    private void facebookShare(final IMSDKFriendReqInfo info, final IMSDKResultListener listener, Object... extra) {
    	// Only `type` 3 (link) and 5 (image) are handled; any other type is reported with code 7
    	// and -1.
    	switch (info.type) {
    	case 3: // link
    		// Only the link is required; `imagePath`, `title` and `content` are passed to
    		// shareLink as they are, empty or not.
    		if (T.ckIsEmpty(info.link)) {
        		listener.onResult(new IMSDKResult(11, -1, "link can not be empty"));
        	} else {
		    	VNGTaskRunner.VNGShareRunner<Object> taskRunner = new VNGTaskRunner.VNGShareRunner<Object>() {
		
		    		@Override
					public void run(Activity activity, IMSDKFriendReqInfo info, SocialListener<Object> socialListener, Object... extra) {
						GTFacebookSocial.shareLink(activity, info.link, info.imagePath, info.title, info.content, socialListener);
					}
		    		
		    	};
		        
		    	VNGTaskRunner.runSocialUITask(mCurCtx, info, listener, taskRunner, extra);
        	}
    		break;
    	case 5: // image
    		if (T.ckIsEmpty(info.imagePath)) {
        		listener.onResult(new IMSDKResult(11, -1, "imagePath can not be empty"));
        	} else {
		    	VNGTaskRunner.VNGShareRunner<Object> taskRunner = new VNGTaskRunner.VNGShareRunner<Object>() {
		
		    		@Override
					public void run(Activity activity, IMSDKFriendReqInfo info, SocialListener<Object> socialListener, Object... extra) {
						// The file is decoded when the runner executes, not when share is called.
						// Only emptiness of the path is checked beforehand, and BitmapFactory
						// returns null for a file it cannot decode.
						Bitmap bitmap = BitmapFactory.decodeFile(info.imagePath);
						GTFacebookSocial.sharePhoto(activity, bitmap, info.title, socialListener);
					}
		    		
		    	};
		        
		    	VNGTaskRunner.runSocialUITask(mCurCtx, info, listener, taskRunner, extra);
        	}
    		break;
    	default:
    		listener.onResult(new IMSDKResult(7, -1, "unknown share type " + info.type));
    		break;
    	}
    }
    
    @Override
    public void sendMessage(final IMSDKFriendReqInfo info, final IMSDKResultListener listener, final Object... extra) {
    	try {
            if (info != null) {
                IMLogger.d("sendMessage : " + info);
                String shareChannel = getShareChannel(info.extraJson);
            	if(!T.ckIsEmpty(shareChannel)) {
            		// The switch has only a default branch, so every non-empty sub-channel is
            		// reported as unsupported with code 7.
            		switch (shareChannel) {
            		// no sub channel supports sending messages
                	default:
                		returnByError(listener, 7, 7, "no supported subChannel : " + shareChannel);
                        break;
            		}
            	} else {
            		// An empty sub-channel also gets code 7 here, whereas invite and share use 11
            		// for this case.
            		returnByError(listener, 7, 
							7, "no supported subChannel : " + shareChannel);
            	}
            } else {
                listener.onResult(new IMSDKResult(11, -1, "IMSDKFriendReqInfo is null"));
            }
        } catch (Exception e) {
            IMLogger.e("catch exception : " + e.getMessage());
            listener.onResult(new IMSDKResult(3, 3, e.getMessage()));
        }
    }

    /**
     * Checks the page parameters; no friend source is available for this call any more.
     *
     * @param page Start with 1
     * @param count Count of one page
     */
    @Override
    public void getInviteFriends(final int page, final int count, String extraJson, final IMSDKResultListener<IMSDKFriendListResult> listener) {
        try {
            // Pages start at 1. A zero or negative page or count is rejected with code 11 before
            // anything else runs.
            if (page <= 0 || count <= 0) {
                IMLogger.e("getFriendList error, please check page and count, page : " + page + ", count : " + count);
                listener.onResult(new IMSDKFriendListResult(11, -1,
                        "getFriendList error, please check page and count, page : " + page + ", count : " + count));
                return;
            }
            
            // With valid parameters the method only logs, and the listener receives no result on
            // this path.
            IMLogger.d("zalo sdk has been deleted");
        } catch (Exception e) {
            IMLogger.e("catch exception : " + e.getMessage());
            listener.onResult(new IMSDKFriendListResult(3, 3, e.getMessage()));
        }
    }

	@Override
	public void getFriendList(String subChannel, int page, int count,
			IMSDKResultListener<IMSDKFriendListResult> listener) {
		try {
            // Same page and count check as getInviteFriends, run before the sub-channel is looked
            // at.
            if (page <= 0 || count <= 0) {
                IMLogger.e("getFriendList error, please check page and count, page : " + page + ", count : " + count);
                listener.onResult(new IMSDKFriendListResult(11, -1,
                        "getFriendList error, please check page and count, page : " + page + ", count : " + count));
                return;
            }
            
        	// `subChannel` is used unchecked. A null value makes the string switch throw
        	// NullPointerException, which the catch reports with code 3.
        	switch (subChannel) {
    		case "facebook":
    		case "VNG_FB":
    			getFacebookFriendList(page, count, listener);
    			break;
    		default:
    			returnByError(listener, 7, 7, "no supported subChannel : " + subChannel);
                break;
    		}
        } catch (Exception e) {
            IMLogger.e("catch exception : " + e.getMessage());
            listener.onResult(new IMSDKFriendListResult(3, 3, e.getMessage()));
        }
	}

	private void getFacebookFriendList(final int page, final int count, final IMSDKResultListener<IMSDKFriendListResult> listener) {
		// Converts the page to a zero-based offset: page 3 with count 20 asks for 20 friends
		// starting at offset 40. This call takes T.mGlobalActivityUpToDate directly instead of
		// going through runSocialUITask, and newSocialFriendListener adapts the SDK callback to
		// the list listener.
		GTFacebookSocial.getFriends(T.mGlobalActivityUpToDate, (page - 1) * count, count, VNGTaskRunner.newSocialFriendListener(listener));
	}

    @Override
    public String getChannelId() {
        // Returns the numeric VNG channel id as its decimal string.
        return String.valueOf(VNGConst.VNG_CHANNEL_ID);
    }

}
