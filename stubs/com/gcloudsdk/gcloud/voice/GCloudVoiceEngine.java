// Stand-in for com.gcloudsdk.gcloud.voice.GCloudVoiceEngine of the GCloud Voice SDK (not served by
// any registry): the members PASS's VoiceManager calls. There is no voice service here: every
// call keeps what it was given and answers GCLOUD_VOICE_SUCC (0), except those that need an
// initialised engine (rooms, mic, speaker, recording, files, message key), which answer
// GCLOUD_VOICE_NEED_INIT until Init() has run after SetAppInfo.
package com.gcloudsdk.gcloud.voice;

import android.app.Activity;
import android.content.Context;

public class GCloudVoiceEngine {
    public static final int GCLOUD_VOICE_SUCC = 0;
    public static final int GCLOUD_VOICE_PARAM_INVALID = 0x1002;
    public static final int GCLOUD_VOICE_NEED_SETAPPINFO = 0x1003;
    public static final int GCLOUD_VOICE_NEED_INIT = 0x1009;

    private static final GCloudVoiceEngine INSTANCE = new GCloudVoiceEngine();

    private String appId;
    private String appKey;
    private String openId;
    private boolean initialised;
    private int mode;
    private IGCloudVoiceNotify notify;

    public static GCloudVoiceEngine getInstance() {
        return INSTANCE;
    }

    public int init(Context context, Activity activity) {
        return GCLOUD_VOICE_SUCC;
    }

    public int SetAppInfo(String appId, String appKey, String openId) {
        if (appId == null || appKey == null || openId == null) return GCLOUD_VOICE_PARAM_INVALID;
        this.appId = appId;
        this.appKey = appKey;
        this.openId = openId;
        return GCLOUD_VOICE_SUCC;
    }

    public int Init() {
        if (appId == null) return GCLOUD_VOICE_NEED_SETAPPINFO;
        initialised = true;
        return GCLOUD_VOICE_SUCC;
    }

    public int SetNotify(IGCloudVoiceNotify notify) {
        this.notify = notify;
        return GCLOUD_VOICE_SUCC;
    }

    public int SetMode(int mode) {
        this.mode = mode;
        return GCLOUD_VOICE_SUCC;
    }

    /**
     * In the GCloud Voice SDK, Poll hands finished work to the notify callbacks. Here it hands
     * over nothing, so a notify set with SetNotify is never called.
     */
    public int Poll() {
        return GCLOUD_VOICE_SUCC;
    }

    private int ready() {
        return initialised ? GCLOUD_VOICE_SUCC : GCLOUD_VOICE_NEED_INIT;
    }

    public int JoinTeamRoom(String roomName, int msTimeout) {
        return ready();
    }

    public int QuitRoom(String roomName, int msTimeout) {
        return ready();
    }

    public int OpenMic() {
        return ready();
    }

    public int CloseMic() {
        return ready();
    }

    public int OpenSpeaker() {
        return ready();
    }

    public int CloseSpeaker() {
        return ready();
    }

    public int ApplyMessageKey(int msTimeout) {
        return ready();
    }

    public int StartRecording(String filePath) {
        return ready();
    }

    public int StopRecording() {
        return ready();
    }

    public int UploadRecordedFile(String filePath, int msTimeout) {
        return ready();
    }

    public int DownloadRecordedFile(String fileID, String downloadFilePath, int msTimeout) {
        return ready();
    }

    public int PlayRecordedFile(String downloadFilePath) {
        return ready();
    }

    public int StopPlayFile() {
        return ready();
    }
}
