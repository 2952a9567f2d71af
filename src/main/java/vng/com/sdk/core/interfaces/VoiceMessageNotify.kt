/*
 * Voice-message callback contract the game implements; uploads and speech-to-text name a file by
 * fileID, downloads and playback pass local paths, and OnRecording delivers recorded chars with a
 * length.
 */
package vng.com.sdk.core.interfaces

/**
 * The game's callbacks for voice messages (record, upload, download, play, speech to text),
 * each with the engine's return code.
 */
interface VoiceMessageNotify {
    fun OnApplyMessageKey(code: Int)
    fun OnDownloadFile(code: Int, filePath: String, downloadPath: String)
    fun OnPlayRecordedFile(code: Int, filePath: String)
    fun OnRecording(data: CharArray, len: Int)
    fun OnSpeechToText(code: Int, fileID: String, result: String)
    fun OnUploadFile(code: Int, fileID: String, filePath: String)
}
