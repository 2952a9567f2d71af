/*
 * Bridges the voice engine's callback interface to the SDK's VoiceMessageNotify listener for voice
 * messages: the message-key result, recording data, uploads, downloads, playback of recorded files
 * and speech-to-text results. Room callbacks such as joining, quitting and status updates get
 * empty bodies here. The callbacks this adapter forwards do not overlap with those
 * VoiceChatNotifyAdapter forwards. VoiceManager.setMessageNotify wraps a listener in it for the
 * engine's SetNotify.
 */
package vng.com.sdk.internal.core.data.models

import com.gcloudsdk.gcloud.voice.IGCloudVoiceNotify
import vng.com.sdk.core.interfaces.VoiceMessageNotify

class VoiceMessageNotifyAdapter(val listener: VoiceMessageNotify) : IGCloudVoiceNotify {
    /**
     * Passes the engine's code unchanged and checks nothing for success, so the listener has to
     * read the code itself.
     */
    override fun OnApplyMessageKey(code: Int) {
        listener.OnApplyMessageKey(code)
    }

    override fun OnDownloadFile(code: Int, filePath: String, downloadPath: String) {
        listener.OnDownloadFile(code, filePath, downloadPath)
    }

    override fun OnEnableMagicVoice(code: Int, caller: String?, enable: Boolean) {
    }

    override fun OnEnableRecvMagicVoice(code: Int, enable: Boolean) {
    }

    override fun OnEnableTranslate(code: Int, caller: String?, enable: Int) {
    }

    override fun OnEvent(code: Int, info: String) {
    }

    /**
     * Room join, member and quit events stop here. They reach a listener only through
     * VoiceChatNotifyAdapter.
     */
    override fun OnJoinRoom(code: Int, room: String, memberId: Int) {
    }

    override fun OnMagicVoiceMsg(code: Int, message: String?) {
    }

    override fun OnMemberVoice(room: String, memberId: Int, status: Int) {
    }

    override fun OnMemberVoice(members: IntArray, count: Int) {
    }

    override fun OnPlayRecordedFile(code: Int, filePath: String) {
        listener.OnPlayRecordedFile(code, filePath)
    }

    override fun OnQuitRoom(code: Int, room: String) {
    }

    fun OnRSTS(code: Int, sessionId: Int, sequence: Int, text: String?, result: String?, info: String?, status: Int) {
    }

    override fun OnRealTimeTranslateText(
        room: String?,
        memberId: Int,
        sourceText: String?,
        targetLanguage: Int,
        translatedText: String?
    ) {
    }

    /**
     * The buffer and its length go through as given, so the listener gets len as the engine
     * reports it, not a value derived from data.size.
     */
    override fun OnRecording(data: CharArray, len: Int) {
        listener.OnRecording(data, len)
    }

    override fun OnReportPlayer(code: Int, info: String?) {
    }

    override fun OnRoleChanged(code: Int, room: String, memberId: Int, role: Int) {
    }

    override fun OnSTTReport(code: Int, requestID: String?, result: String?, info: String?) {
    }

    override fun OnSpeechToText(code: Int, fileID: String, result: String) {
        listener.OnSpeechToText(code, fileID, result)
    }

    override fun OnSpeechTranslate(
        code: Int,
        fileID: String,
        originalText: String,
        desText: String,
        speechPath: Int
    ) {
    }

    override fun OnStatusUpdate(code: Int, room: String, status: Int) {
    }

    override fun OnStreamSpeechToText(code: Int, requestID: Int, errorCode: String, result: String) {
    }

    override fun OnTextToSpeech(code: Int, text: String?, speakerType: Int, filePath: String?) {
    }

    override fun OnTextToStreamSpeech(code: Int, text: String?, sequence: Int) {
    }

    override fun OnTextTranslate(code: Int, sourceLanguage: Int, sourceText: String?, targetLanguage: Int, translatedText: String?) {
    }

    override fun OnUploadFile(code: Int, fileID: String, filePath: String) {
        listener.OnUploadFile(code, fileID, filePath)
    }
}
