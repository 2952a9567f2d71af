/*
 * Forwards game-side requests to the GTSDK and its Facebook kit: initialisation, friend invites,
 * link and photo sharing, the help center, web pages and friend lists. Each method first takes the
 * current activity from MSDKPlatform and does nothing at all, not even calling the listener, when
 * it is null. Most calls are posted to that activity's UI thread, so they return before the SDK
 * work starts, and results arrive only through the listeners passed in. getFriends instead calls
 * the SDK on the caller's thread and adapts its array result to an MSDKVngSocialListener.
 */
package com.syrotro.gcloud.msdk.pixui.vng;

import android.app.Activity;
import android.graphics.Bitmap;

import com.syrotro.gcloud.msdk.pixui.core.MSDKPlatform;

import java.util.ArrayList;
import java.util.Arrays;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.customersupport.CustomerSupportListener;
import vng.com.gtsdk.core.model.CustomerSupportInfo;
import vng.com.gtsdk.core.model.SocialUserInfo;
import vng.com.gtsdk.core.social.SocialListener;
import vng.com.gtsdk.core.social.SocialModule;
import vng.com.gtsdk.core.webpage.ShowPageListener;
import vng.com.gtsdk.gtfacebookkit.social.GTFacebookSocial;

public class MSDKVngTools {

    //init
    public static void INIT(ArrayList<String> values, GTSDK.GTSDKListener pListener) {
        // The activity is fetched once and captured, so the posted runnable uses this instance
        // even if MSDKPlatform later returns another.
        final Activity act = MSDKPlatform.getActivity();

        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GTSDK.INIT(act, values, pListener);
                }
            });
        }
    }

    public static void inviteFriends(String title, SocialListener<String[]> socialListener) {
        final Activity act = MSDKPlatform.getActivity();

        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only friends who are not yet users of the app are offered for invitation.
                    GTFacebookSocial.inviteFriends(act, title, SocialModule.SocialFriendType.APP_NON_USERS, socialListener);
                }
            });
        }
    }


    public static void shareLink(String title, String urlImg, String contents,
                                 String url, SocialListener<Object> socialListener){
        final Activity act = MSDKPlatform.getActivity();

        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The SDK takes the URL first, then the image URL, title and contents, which
                    // is not the order of this method's own parameters.
                    GTFacebookSocial.shareLink(act, url, urlImg, title, contents, socialListener);
                }
            });
        }
    }

    public static void sharePhoto(Bitmap bitmap, String content, SocialListener<Object> socialListener){
        final Activity act = MSDKPlatform.getActivity();

        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GTFacebookSocial.sharePhoto(act, bitmap, content, socialListener);
                }
            });
        }
    }


    public static void showHelpCenter(CustomerSupportInfo customerSupportInfo, CustomerSupportListener listener){
        final Activity act = MSDKPlatform.getActivity();

        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GTSDK.showCustomerSuppport(act, customerSupportInfo, listener);
                }
            });
        }
    }

    public static void openUrl(String url, ShowPageListener _listener) {
        final Activity act = MSDKPlatform.getActivity();

        if (act != null) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GTSDK.showPage(act, url, _listener);
                }
            });
        }
    }


    public static void getFriends(int offset, int limit, final MSDKVngSocialListener callback) {

        // Unlike the other methods, this one does not switch to the UI thread; the SDK call is
        // made on whichever thread calls getFriends.
        Activity act = MSDKPlatform.getActivity();

        if (act == null) {
            return;
        }

        GTFacebookSocial.getFriends(act, offset, limit, new SocialListener<SocialUserInfo[]>() {
            @Override
            public void onSuccess(SocialUserInfo[] socialUserInfos) {
                // Copies the array into a new, mutable ArrayList, since Arrays.asList alone gives
                // a fixed-size view backed by the array.
                ArrayList<SocialUserInfo> araylist = new ArrayList<SocialUserInfo>(Arrays.asList(socialUserInfos));

                callback.onSuccess(araylist);
            }

            @Override
            public void onFail(String s) {
                // Failure and cancellation are passed straight through to the caller's listener.
                callback.onFail(s);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });

    }
}
