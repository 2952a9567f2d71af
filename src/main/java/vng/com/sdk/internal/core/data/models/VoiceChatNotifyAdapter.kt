/*
 * Bridges the voice engine's callback interface to the SDK's VoiceChatNotify listener, and passes
 * on only the team-room callbacks: joining a room, the member-voice list, quitting a room and
 * status updates. Every other callback gets an empty body, so message, file, translation and
 * speech events are dropped while this adapter is the one handed to the engine.
 * VoiceManager.setChatNotify wraps the caller's listener in it and passes it to the engine through
 * SetNotify.
 */
package vng.com.sdk.internal.core.data.models

import com.gcloudsdk.gcloud.voice.IGCloudVoiceNotify
import vng.com.sdk.core.interfaces.VoiceChatNotify

/**
 * Holds the listener it was built with for its whole life, and each forwarding call below goes to
 * that same object on whatever thread the engine calls from.
 */
class VoiceChatNotifyAdapter(val listener: VoiceChatNotify) : IGCloudVoiceNotify {
    override fun OnApplyMessageKey(code: Int) {
    }

    override fun OnDownloadFile(code: Int, filePath: String, downloadPath: String) {
    }

    override fun OnEnableMagicVoice(code: Int, caller: String?, enable: Boolean) {
    }

    override fun OnEnableRecvMagicVoice(code: Int, enable: Boolean) {
    }

    override fun OnEnableTranslate(code: Int, caller: String?, enable: Int) {
    }

    override fun OnEvent(code: Int, info: String) {
    }

    override fun OnJoinRoom(code: Int, room: String, memberId: Int) {
        listener.OnJoinRoom(code, room, memberId)
    }

    override fun OnMagicVoiceMsg(code: Int, message: String?) {
    }

    /**
     * The per-member overload with room and status is not passed on. Only the array form below
     * reaches the listener.
     */
    override fun OnMemberVoice(room: String, memberId: Int, status: Int) {
    }

    /**
     * Passes the array and count through unchanged, so the listener sees the count the engine
     * reports rather than one derived from the array size.
     */
    override fun OnMemberVoice(members: IntArray, count: Int) {
        listener.OnMemberVoice(members, count)
    }

    override fun OnPlayRecordedFile(code: Int, filePath: String) {
    }

    override fun OnQuitRoom(code: Int, room: String) {
        listener.OnQuitRoom(code, room)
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

    override fun OnRecording(data: CharArray, len: Int) {
    }

    override fun OnReportPlayer(code: Int, info: String?) {
    }

    override fun OnRoleChanged(code: Int, room: String, memberId: Int, role: Int) {
    }

    override fun OnSTTReport(code: Int, requestID: String?, result: String?, info: String?) {
    }

    override fun OnSpeechToText(code: Int, fileID: String, result: String) {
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
        listener.OnStatusUpdate(code, room, status)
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
    }
}
