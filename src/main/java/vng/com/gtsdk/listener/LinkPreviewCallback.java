/*
 * Callback with a start hook, then a hook that receives the content and a null flag.
 */
package vng.com.gtsdk.listener;

import vng.com.gtsdk.linkpreview.SourceContent;

public interface LinkPreviewCallback {
    void onPre();

    void onPos(SourceContent sourceContent, boolean isNull);
}
