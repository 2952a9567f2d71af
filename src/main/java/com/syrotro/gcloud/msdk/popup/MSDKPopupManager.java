/*
 * Shows a sequence of operational popups (policy, rich-text, local HTML and remote URL dialogs)
 * one after another in a single shared dialog fragment. show first posts a UI-thread task that
 * builds at most one layout per kind for the valid configs, then walks the configs on the calling
 * thread. For each config, showDialogAtMainThread checks shouldPopup and, for conditional configs,
 * a backend query, and the matching show method posts the dialog to the UI thread and blocks on a
 * latch until the user acts. User actions go through handleAction, which records answered dialogs
 * in shared preferences under the config's sig, starts reports, and sets preventShowDialogs on
 * cancel so the rest of the sequence is skipped. Because each step waits for the user's answer,
 * show expects to run on a background thread.
 */
package com.syrotro.gcloud.msdk.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.syrotro.gcloud.msdk.popup.IMSDKPopupWindowCallback.Action;
import com.syrotro.gcloud.msdk.popup.base.IMSDKDialogLayout;
import com.syrotro.gcloud.msdk.popup.base.MSDKDialogFragment;
import com.syrotro.gcloud.msdk.popup.base.MSDKPopupLoginState;
import com.syrotro.gcloud.msdk.popup.config.MSDKPopupConfig;
import com.syrotro.gcloud.msdk.popup.network.MSDKPopupHttpUtils;
import com.syrotro.gcloud.msdk.popup.network.bean.QueryConditionRet;
import com.syrotro.gcloud.msdk.popup.network.bean.ReportDataRet;
import com.syrotro.gcloud.msdk.popup.policy.MSDKPolicyLayout;
import com.syrotro.gcloud.msdk.popup.policy.OnPolicyCallback;
import com.syrotro.gcloud.msdk.popup.richtext.MSDKRichTextLayout;
import com.syrotro.gcloud.msdk.popup.richtext.OnRichTextCallback;
import com.syrotro.gcloud.msdk.popup.utils.CommonUtils;
import com.syrotro.gcloud.msdk.popup.utils.FileUtils;
import com.syrotro.gcloud.msdk.popup.utils.MSDKCryptUtils;
import com.syrotro.gcloud.msdk.popup.utils.MSDKPopupLog;
import com.syrotro.gcloud.msdk.popup.utils.MSDKPopupSpUtils;
import com.syrotro.gcloud.msdk.popup.utils.Md5;
import com.syrotro.gcloud.msdk.popup.utils.ResUtils;
import com.syrotro.gcloud.msdk.popup.utils.TimeUtils;
import com.syrotro.gcloud.msdk.popup.utils.UriUtils;
import com.syrotro.gcloud.msdk.popup.webview.IMSDKJSCall;
import com.syrotro.gcloud.msdk.popup.webview.MSDKWebLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * 运营弹窗总管理类.
 */
public class MSDKPopupManager {

    /**
     * Background colour for every non-policy dialog, parsed with Color.parseColor in
     * showDialogFragment.
     */
    private static final String MSDK_POP_DEFAULT_COLOR = "#CCFFFFFF";
    /**
     * Drawable resource name, looked up at runtime through ResUtils, used as the policy dialog
     * background.
     */
    private static final String MSDK_POLICY_DIALOG_BG = "msdk_policy_dialog_bg";
    /**
     * Kept as the application context so the manager holds no activity; shouldPopup and
     * handleAction use it for shared preferences.
     */
    private final Context applicationContext;
    /**
     * The three layouts are rebuilt on the UI thread at the start of each show call, and every
     * config of the same kind in that call reuses one instance.
     */
    private MSDKPolicyLayout policyLayout;
    private MSDKRichTextLayout richTextLayout;
    private MSDKWebLayout webLayout;

    /**
     * 是否阻止弹窗.
     * 目前应用场景：当HTML上的关闭事件与原生弹窗的取消事件出发后,阻止展示接下来的弹窗
     */
    private volatile boolean preventShowDialogs = false;

    /**
     * 构造方法.
     *
     * @param applicationContext 应用上下文
     */
    public MSDKPopupManager(Context applicationContext) {
        // getApplicationContext is called on whatever context is passed, so an activity handed in
        // here is not retained.
        this.applicationContext = applicationContext.getApplicationContext();
    }

    /**
     * 展示单个弹窗,由 {@link #show(Activity, ArrayList, IMSDKPopupWindowCallback, boolean)} 处理
     *
     * @param activity       上下文
     * @param popupConfig    popupConfig
     * @param callback       callback
     * @param ignoreChecking ignoreCheckingy
     */
    public void show(final Activity activity, final MSDKPopupConfig popupConfig,
                     final IMSDKPopupWindowCallback callback, final boolean ignoreChecking) {
        // Wrapping the config in a one-element list makes its completion the last one, so it is
        // always forwarded to the caller.
        ArrayList<MSDKPopupConfig> list = new ArrayList<>();
        list.add(popupConfig);
        show(activity, list, callback, ignoreChecking);
    }

    /**
     * SDK使用此方法展示接口代理层的弹窗.
     * <p> 接口代理层之外的逻辑层应该等待调用后续逻辑
     *
     * @param activity       上下文
     * @param configs        configs
     * @param callback       callback
     * @param ignoreChecking ignoreCheckingy
     */
    public void show(final Activity activity, final ArrayList<MSDKPopupConfig> configs,
                     final IMSDKPopupWindowCallback callback, final boolean ignoreChecking) {
        // Reset at the start so a cancel in an earlier show call does not suppress this sequence.
        preventShowDialogs = false;

        // 初始化弹窗布局
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 清理弹窗
                richTextLayout = null;
                // Layouts from a previous call are dropped so each sequence builds fresh views
                // bound to this activity.
                webLayout = null;
                policyLayout = null;


                // Only configs valid for the current channel get a layout; a DEFAULT-scene config
                // needs policyLayout whatever its content type, other scenes choose by content
                // type, and unknown types get none. Posting this before the dialog tasks puts it
                // ahead of them in the UI thread's queue, so the layouts exist when the dialogs
                // are filled.
                for (final MSDKPopupConfig curConfig : configs) {
                    MSDKPopupLoginState msdkPopupLoginState = MSDKPopupLoginState.getInstance();
                    if (curConfig.isValid()
                            && CommonUtils.checkValidPlatform(curConfig.validPlatform, msdkPopupLoginState.channelID)) {
                        if (curConfig.sceneType == MSDKPopupConfig.SceneType.DEFAULT) {
                            if (policyLayout == null) {
                                policyLayout = new MSDKPolicyLayout(activity);
                            }
                        } else {
                            switch (curConfig.contentType) {
                                case RICH_TEXT:
                                    if (richTextLayout == null) {
                                        richTextLayout = new MSDKRichTextLayout(activity);
                                    }
                                    break;
                                case HTML:
                                case URL:
                                    if (webLayout == null) {
                                        webLayout = new MSDKWebLayout(activity);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        });

        int configLen = configs.size();
        MSDKPopupConfig popupConfig;
        for (int i = 0; i < configLen; i++) {
            if (preventShowDialogs) {
                // 当HTML里标记的关闭时间与原生弹窗取消事件触发后,直接跳过后续所有弹窗
                continue;
            }
            popupConfig = configs.get(i);
            // The index is copied into a final local so the anonymous callback can tell whether it
            // belongs to the last config.
            final int finalI = i;
            showDialogAtMainThread(activity, popupConfig, ignoreChecking, new IMSDKPopupWindowCallback() {
                @Override
                public void onComplete(Action action, String message) {
                    MSDKPopupLog.e(String.format("action = %s, message = %s", action.toString(), message));
                    // Example with three configs: configLen - 1 is 2, so completions for indexes 0
                    // and 1 are only logged and the one for index 2 reaches the caller. If the
                    // dialog at index 1 is cancelled, preventShowDialogs is already true when its
                    // completion arrives, so that CANCEL is forwarded and the loop skips index 2.
                    boolean isLast = finalI >= configLen - 1;
                    if (isLast || preventShowDialogs) {
                        if (callback != null) {
                            callback.onComplete(action, message);
                        }
                    }
                }
            });
        }

        // 最后关闭弹窗
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This is the only dismiss in this class; between configs, the shared fragment
                // from getInstance is shown again with the next layout.
                MSDKDialogFragment dialogFragment = MSDKDialogFragment.getInstance();
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
            }
        });
    }

    /**
     * 获取校验后解密得到的HTML内容.
     * <p> 适用于加密后的 HTML与政策样式
     *
     * @param activity    activity
     * @param popupConfig popupConfig
     * @return 解密后的明文内容
     */
    private String getValidDecryptedHtmlContent(final Context activity, final MSDKPopupConfig popupConfig) {
        // Returns the decrypted text only if its MD5 matches the config's sig, compared ignoring
        // case. A missing file, an empty or null read, an empty decryption or a mismatch all yield
        // an empty string, which every caller turns into an ERROR result.
        File file = new File(popupConfig.getPopupFilePath(activity));
        if (file.exists()) {
            byte[] src = FileUtils.read(file);
            if (src != null && src.length > 0) {
                String validHTMLContent = MSDKCryptUtils.decrypt(activity, src);
                if (!TextUtils.isEmpty(validHTMLContent)) {
                    String md5 = Md5.md5(validHTMLContent);
                    if (TextUtils.equals(popupConfig.sig.toLowerCase(), md5.toLowerCase())) {
                        return validHTMLContent;
                    }
                }
            }
        }
        return "";
    }

    /**
     * 按标志展示DialogFragment.
     *
     * @param activity     上下文
     * @param dialogLayout 布局
     */
    private void showDialogFragment(final Activity activity, IMSDKDialogLayout dialogLayout,
            MSDKPopupConfig popupConfig) {
        // Every config's dialog is shown under this one fixed tag.
        final String DIALOG_FRAGMENT_TAG = "msdk_dialog_fragment";
        MSDKDialogFragment mskDialogFrag = MSDKDialogFragment.getInstance();
        // The layout is loaded after show is requested, and then the background is chosen: the
        // DEFAULT scene gets the drawable image, and other scenes get the solid colour.
        if (mskDialogFrag != null && dialogLayout != null) {
            mskDialogFrag.show(activity.getFragmentManager(), DIALOG_FRAGMENT_TAG);
            mskDialogFrag.loadLayout(dialogLayout);
            if (popupConfig.sceneType == MSDKPopupConfig.SceneType.DEFAULT) {
                mskDialogFrag.setBackgroundRes(
                        MSDKDialogFragment.BG_IMAGE_RES,
                        ResUtils.getDrawableId(activity, MSDK_POLICY_DIALOG_BG));
            } else {
                mskDialogFrag.setBackgroundRes(MSDKDialogFragment.BG_COLOR, Color.parseColor(MSDK_POP_DEFAULT_COLOR));
            }
        }
    }

    /**
     * 展示政策弹窗.
     */
    private void showPolicyDialog(final Activity activity, final MSDKPopupConfig popupConfig,
                                  final IMSDKPopupWindowCallback callback) {

        final String htmlContent = getValidDecryptedHtmlContent(activity, popupConfig);
        // If the content is not valid, the method reports ERROR to the callback and returns. In that
        // case this config shows no dialog.
        if (TextUtils.isEmpty(htmlContent)) {
            if (callback != null) {
                callback.onComplete(Action.ERROR, "content is invalid");
            }
            return;
        }

        // The latch lets the calling thread wait until the user answers; each policy callback
        // counts it down.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (policyLayout != null) {
                    policyLayout.setPolicyCallback(new OnPolicyCallback() {
                        @Override
                        public void onCancel() {
                            // Set before notifying so the show loop's callback sees the flag and
                            // forwards this CANCEL.
                            preventShowDialogs = true;
                            if (callback != null) {
                                callback.onComplete(Action.CANCEL, "");
                            }
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onConfirm() {
                            if (callback != null) {
                                // Confirming a policy is reported as SKIP, not COMMIT, and does
                                // not go through handleAction, so no report is sent. Storing the
                                // sig under the ONCE key makes shouldPopup reject this policy on
                                // later checks that are not ignored.
                                callback.onComplete(Action.SKIP, "");
                            }
                            countDownLatch.countDown();
                            MSDKPopupSpUtils.putString(
                                    activity,
                                    "MSDKPopupFrequencyOnce",
                                    popupConfig.sig,
                                    "");
                        }
                    });
                    // The layout gets its content and button style before showDialogFragment
                    // attaches it.
                    policyLayout.setHTML(htmlContent);
                    policyLayout.setButtonStyle(popupConfig.nativeStyle);
                    showDialogFragment(activity, policyLayout, popupConfig);
                }
            }
        });

        try {
            // Blocks this thread until a policy button counts the latch down; on interruption the
            // wait ends and the loop moves on to the next config.
            countDownLatch.await();
        } catch (InterruptedException exception) {
            MSDKPopupLog.e("MSDKPopupManager.showPolicyDialog (countDownLatch.wait) error: " + exception.toString());
        }
    }

    /**
     * 展示文本弹窗.
     */
    private void showRichTextDialog(final Activity activity,
                                    final MSDKPopupConfig config,
                                    final IMSDKPopupWindowCallback callback) {

        // Same validation as the policy path: an empty result ends this config with ERROR before
        // anything is posted to the UI thread.
        final String htmlContent = getValidDecryptedHtmlContent(activity, config);
        if (TextUtils.isEmpty(htmlContent)) {
            if (callback != null) {
                callback.onComplete(Action.ERROR, "content is invalid");
            }
            return;
        }
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (richTextLayout != null) {
                    richTextLayout.setRichTextCallback(new OnRichTextCallback() {
                        @Override
                        public void onClose() {
                            // handleAction runs before the callback, so the preference write and
                            // any report are already started when the show loop sees the result.
                            handleAction(config, Action.SKIP, "");
                            if (callback != null) {
                                callback.onComplete(Action.SKIP, "");
                            }
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onPositive() {
                            handleAction(config, Action.COMMIT, "confirm");
                            if (callback != null) {
                                callback.onComplete(Action.COMMIT, "confirm");
                            }
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onNegative() {
                            // A negative button is still a COMMIT: it records the sig and starts a
                            // report with the message "cancel", but it does not set
                            // preventShowDialogs, because only Action.CANCEL stops the sequence.
                            handleAction(config, Action.COMMIT, "cancel");
                            if (callback != null) {
                                callback.onComplete(Action.COMMIT, "cancel");
                            }
                            countDownLatch.countDown();
                        }
                    });
                    richTextLayout.setHTML(htmlContent);
                    richTextLayout.setStyle(config.windowType, config.nativeStyle);
                    showDialogFragment(activity, richTextLayout, config);
                }
            }
        });

        try {
            countDownLatch.await();
        } catch (InterruptedException exception) {
            MSDKPopupLog.e("MSDKPopupManager.showRichTextDialog (countDownLatch.wait) error: " + exception.toString());
        }
    }

    /**
     * 展示本地HTML弹窗.
     */
    private void showLocalHtmlDialog(final Activity activity,
                                     final MSDKPopupConfig config,
                                     final IMSDKPopupWindowCallback callback) {

        final String localHtmlContent = getValidDecryptedHtmlContent(activity, config);
        if (TextUtils.isEmpty(localHtmlContent)) {
            if (callback != null) {
                callback.onComplete(Action.ERROR, "content is invalid");
            }
            return;
        }

        final CountDownLatch countDownLatch = new CountDownLatch(1);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // webLayout is expected to exist here because show's setup task creates it for
                // HTML and URL configs.
                webLayout.setWindowType(config.windowType);
                webLayout.loadHtml(localHtmlContent, new IMSDKJSCall() {
                    @Override
                    public void onJSCall(Action action, String message) {
                        // The action comes from the page's JavaScript; handleAction runs first, so
                        // a CANCEL sets preventShowDialogs before the show loop's callback checks
                        // it.
                        handleAction(config, action, message);
                        if (callback != null) {
                            callback.onComplete(action, message);
                        }
                        countDownLatch.countDown();
                    }
                });
                showDialogFragment(activity, webLayout, config);
            }
        });

        try {
            countDownLatch.await();
        } catch (InterruptedException exception) {
            MSDKPopupLog.e("MSDKPopupManager.showLocalHtmlDialog (countDownLatch.wait) error: " + exception.toString());
        }
    }

    /**
     * 展示远程HTML弹窗.
     */
    private void showRemoteHtmlDialog(final Activity activity,
                                      final MSDKPopupConfig config,
                                      final String extra,
                                      final IMSDKPopupWindowCallback callback) {

        if (TextUtils.isEmpty(config.uri)) {
            return;
        }

        String tmpUri = config.uri;
        // extra is non-empty only for conditional configs, where it comes from the backend query;
        // UriUtils.appendParamsByJson returns the URI that is then loaded.
        if (!TextUtils.isEmpty(extra)) {
            tmpUri = UriUtils.appendParamsByJson(tmpUri, extra);
        }

        // Copied into a final local so the UI-thread runnable can capture it.
        final String uri = tmpUri;
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webLayout.setWindowType(config.windowType);
                webLayout.loadUrl(uri, new IMSDKJSCall() {
                    @Override
                    public void onJSCall(Action action, String message) {
                        handleAction(config, action, message);
                        if (callback != null) {
                            callback.onComplete(action, message);
                        }
                        countDownLatch.countDown();
                    }
                });
                showDialogFragment(activity, webLayout, config);
            }
        });

        try {
            countDownLatch.await();
        } catch (InterruptedException exception) {
            MSDKPopupLog.e("MSDKPopupManager.showRemoteHtmlDialog (countDownLatch.wait) error: " + exception.toString());
        }
    }

    /**
     * 展示弹窗，弹窗在主线程展示，此方法会阻塞至弹窗结束.
     *
     * @param activity       上下文
     * @param popupConfig    popupConfig
     * @param ignoreChecking 是否忽略校验
     * @param callback       callback
     */
    private void showDialogAtMainThread(
            final Activity activity,
            final MSDKPopupConfig popupConfig,
            final boolean ignoreChecking,
            final IMSDKPopupWindowCallback callback) {

        // check显示频率、时间窗口等
        if (!shouldPopup(popupConfig, ignoreChecking)) {
            // A rejection by shouldPopup is reported as ERROR, and show forwards it only when it
            // happens on the last config.
            callback.onComplete(Action.ERROR, "should not show this dialog");
            return;
        }

        // 如果是条件弹窗,检查后端条件是否满足
        QueryConditionRet queryConditionRet = null;
        // Conditional configs make a synchronous HTTP query on the calling thread; the dialog is
        // shown only when a reply exists, its code is 0 and needPopup is 1.
        if (popupConfig.frequency == MSDKPopupConfig.Frequency.CONDITION) {
            MSDKPopupLog.d("checkCanShow, scene = " + popupConfig.sceneType.name());
            queryConditionRet = MSDKPopupHttpUtils.queryCondition(popupConfig);
            if (queryConditionRet == null
                    || queryConditionRet.code != 0
                    || queryConditionRet.needPopup != 1) {
                callback.onComplete(Action.ERROR,
                        String.format("should not show this conditional dialog, queryConditionRet = %s",
                                queryConditionRet == null ? "null" : queryConditionRet.toString()));
                return;
            }
        }

        // The DEFAULT scene goes to the policy dialog whatever its contentType, which matches how
        // show chose the layout to build.
        if (popupConfig.sceneType == MSDKPopupConfig.SceneType.DEFAULT) {
            // 目前仅支持政策
            showPolicyDialog(activity, popupConfig, callback);
        } else {
            switch (popupConfig.contentType) {
                case RICH_TEXT:
                    showRichTextDialog(activity, popupConfig, callback);
                    break;
                case HTML:
                    showLocalHtmlDialog(activity, popupConfig, callback);
                    break;
                case URL:
                    // Only the URL path receives the query's extra; a config that is not
                    // conditional passes an empty string.
                    showRemoteHtmlDialog(activity, popupConfig,
                            queryConditionRet == null ? "" : queryConditionRet.extra,
                            callback);
                    break;
                default:
                    callback.onComplete(Action.ERROR,
                            String.format("should not show this dialog, contentType is error: %s",
                                    popupConfig.contentType));
                    break;
            }
        }
    }

    /**
     * 检查弹窗频率与时间区间.
     */
    public boolean shouldPopup(final MSDKPopupConfig targetItem, boolean ignoreCheckingFrequency) {
        // ignoreCheckingFrequency bypasses only the ONCE record; validity, channel and time window
        // are checked in every case, and the first failure returns false.
        if (targetItem == null || !targetItem.isValid()) {
            MSDKPopupLog.d("config is invalid");
            return false;
        }

        // 1、检查渠道是否满足
        MSDKPopupLoginState msdkPopupLoginState = MSDKPopupLoginState.getInstance();
        if (!CommonUtils.checkValidPlatform(targetItem.validPlatform, msdkPopupLoginState.channelID)) {
            MSDKPopupLog.d("channelID is invalid");
            return false;
        }

        //  2、检查有效期
        long currentTime = TimeUtils.currentTime() / 1000;
        // The current time divided by 1000 is compared with validTime and expireTime, and a bound
        // of 0 or less is not checked. Example: with validTime 1000, a current value of 900 is too
        // early; with expireTime 2000, a value of 2100 is too late.
        if ((targetItem.validTime > 0 && currentTime < targetItem.validTime)
                || (targetItem.expireTime > 0 && currentTime > targetItem.expireTime)) {
            MSDKPopupLog.d("time is incorrect");
            return false;
        }

        // 3、忽略校验
        if (ignoreCheckingFrequency) {
            return true;
        }

        // 4、是否重复显示
        if (targetItem.frequency == MSDKPopupConfig.Frequency.ONCE) {
            // The preference key is the config's sig, the same value that verifies the decrypted
            // content, so any stored entry blocks the dialog, even the empty string written on
            // confirm.
            boolean bOpenPolicyContain = MSDKPopupSpUtils.contains(applicationContext,
                    "MSDKPopupFrequencyOnce",
                    targetItem.sig);
            if (bOpenPolicyContain) {
                MSDKPopupLog.d("dialog can not show again");
                return false;
            }
        }

        return true;
    }

    /**
     * 处理Js事件. 当动作为取消时，设置不展示后续的弹窗.
     */
    private void handleAction(final MSDKPopupConfig config, Action action, final String message) {
        if (action == Action.SKIP || action == Action.COMMIT) {
            // An answered dialog is recorded as the policy confirm records it, so a ONCE-frequency
            // check in shouldPopup skips it afterwards.
            MSDKPopupSpUtils.putString(applicationContext, "MSDKPopupFrequencyOnce", config.sig, "");
        }
        if (action == Action.CANCEL) {
            preventShowDialogs = true;
        } else if (action == Action.COMMIT) {
            // Reports are sent only for COMMIT and only when reportUrl is set; the message is the
            // button or JavaScript message, such as "confirm" or "cancel" from the rich-text
            // dialog.
            if (!TextUtils.isEmpty(config.reportUrl)) {
                // The report runs on its own thread so the UI-thread callback returns at once; its
                // result is only logged and nothing waits for it.
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ReportDataRet reportDataRet = MSDKPopupHttpUtils.reportData(config, message);
                        if (reportDataRet != null) {
                            String logText = String.format("handleWebViewMessage, reportDataRet = %s",
                                    reportDataRet.stringify());
                            MSDKPopupLog.d(logText);
                        }
                    }
                });
                t.setPriority(Thread.MAX_PRIORITY);
                t.start();
            }
        }
    }
}
