/*
 * Opens the GTSDK customer-support screen for the IMSDK help API. Role level, server id and role
 * name are kept in fields by the setters, while content and guild come from the extras JSON of
 * each showHelpCenter call. All five are copied into a CustomerSupportInfo on the UI thread of
 * T.mGlobalActivityUpToDate, and the outcome is reported to the caller's listener.
 */
package com.tencent.imsdk.android.help.vng;

import android.content.Context;

import com.tencent.imsdk.android.api.IMSDKResult;
import com.tencent.imsdk.android.api.IMSDKResultListener;
import com.tencent.imsdk.android.api.help.IMSDKHelpShowResult;
import com.tencent.imsdk.android.base.help.IMSDKHelpBase;
import com.tencent.imsdk.android.tools.T;
import com.tencent.imsdk.android.tools.log.IMLogger;

import org.json.JSONException;
import org.json.JSONObject;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.customersupport.CustomerSupportListener;
import vng.com.gtsdk.core.model.CustomerSupportInfo;

public class VNGHelp extends IMSDKHelpBase {

	public static final String CONTENT = "content";
	public static final String GUILD = "guild";

	public Context mCtx;
	/**
	 * These start as empty strings, so a request made before any setter runs sends "" rather than
	 * null to GTSDK.
	 */
	public String mLevel = "";
	public String mRoleName = "";
	public String mServerId = "";
	
	public VNGHelp(Context ctx) {
		IMLogger.d("VNGHelp initialize...");
		this.mCtx = ctx;
	}

	@Override
	public void setLevel(String level) {
		IMLogger.d("VNGHelp setLevel with : " + level);
		this.mLevel = level;
	}

	@Override
	public void setServerId(String serverId) {
		IMLogger.d("VNGHelp setServerId with : " + serverId);
		this.mServerId = serverId;
	}

	@Override
	public void setRoleName(String roleName) {
		IMLogger.d("VNGHelp setRoleName with : " + roleName);
		this.mRoleName = roleName;
	}

	@Override
	public String getLevel() {
		return this.mLevel;
	}

	@Override
	public String getServerId() {
		return this.mServerId;
	}

	@Override
	public String getRoleName() {
		return this.mRoleName;
	}

	@Override
	public void showHelpCenter(final IMSDKResultListener listener, final String extras) {
		
		IMLogger.d("VNGHelp showHelpnter ... extras : " + extras);
			
		// Content and guild are fixed at call time, but the role fields are read inside the
		// Runnable when it runs, so a setter called before then still takes effect.
		final String content = parseJson(extras, CONTENT);
		final String guild = parseJson(extras, GUILD);
		
		IMLogger.d("VNGHelp content : " + content);

		// GTSDK is handed this activity itself; without one, the request ends at once with
		// IMSDKHelpShowResult(17) and GTSDK is never called.
		if (T.mGlobalActivityUpToDate != null) {
			T.mGlobalActivityUpToDate.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
	                    CustomerSupportInfo supportInfo = new CustomerSupportInfo();
						supportInfo.setRoleName(mRoleName);
                        supportInfo.setLevel(mLevel);
                        supportInfo.setGuild(guild);
                        supportInfo.setServerId(mServerId);
                        supportInfo.setContent(content);
						GTSDK.showCustomerSuppport(T.mGlobalActivityUpToDate, supportInfo, new CustomerSupportListener() {
                            public void onComplete() {
                                listener.onResult(new IMSDKResult(1));
                            }
                            public void onError(Error error) {
                                listener.onResult(new IMSDKResult(9999, -1, error.getMessage()));
                            }
                        });
					} catch (Exception e) {
	                    // Catches exceptions thrown while building the info or opening the screen;
	                    // failures reported by GTSDK arrive through onError instead.
	                    IMLogger.e("catch exception : " + e.getMessage());
						listener.onResult(new IMSDKResult(3, 3, e.getMessage()));
					}	
				}
			});
			
		} else {
			listener.onResult(new IMSDKHelpShowResult(17));
		}
	}
	
	/**
	 * Returns "" when T.ckIsEmpty holds for either argument or when JSONObject throws, as for
	 * malformed text or a missing key. For example, extras {"content":"hi"} gives "hi" for content
	 * and "" for guild.
	 */
	private String parseJson(String extras, String key) {
    	try {
            if (T.ckIsEmpty(extras) || T.ckIsEmpty(key))
                return "";
            
            JSONObject jsb = new JSONObject(extras);
            return jsb.getString(key);
        } catch (JSONException ignore) {
            return "";
        }
	}

}
