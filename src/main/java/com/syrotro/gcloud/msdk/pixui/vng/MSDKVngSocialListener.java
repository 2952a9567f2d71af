/*
 * Callback that receives a friend list as an ArrayList, a failure message, or a cancellation.
 */
package com.syrotro.gcloud.msdk.pixui.vng;

import java.util.ArrayList;

import vng.com.gtsdk.core.model.SocialUserInfo;

public interface MSDKVngSocialListener {

    public void onSuccess(ArrayList<SocialUserInfo> friends);
    public void onFail(String error);
    public void onCancel();
}
