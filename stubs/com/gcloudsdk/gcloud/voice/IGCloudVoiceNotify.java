// Stand-in for com.gcloudsdk.gcloud.voice.IGCloudVoiceNotify of the GCloud Voice SDK (not served
// by any registry): the engine's callback interface, with the callbacks the PASS voice adapters
// implement. The stand-in engine calls none of them.
package com.gcloudsdk.gcloud.voice;

public interface IGCloudVoiceNotify {
    void OnApplyMessageKey(int code);

    void OnDownloadFile(int code, String filePath, String downloadPath);

    void OnEnableMagicVoice(int code, String caller, boolean enable);

    void OnEnableRecvMagicVoice(int code, boolean enable);

    void OnEnableTranslate(int code, String caller, int enable);

    void OnEvent(int code, String info);

    void OnJoinRoom(int code, String room, int memberId);

    void OnMagicVoiceMsg(int code, String message);

    void OnMemberVoice(String room, int memberId, int status);

    void OnMemberVoice(int[] members, int count);

    void OnPlayRecordedFile(int code, String filePath);

    void OnQuitRoom(int code, String room);

    void OnRealTimeTranslateText(String room, int memberId, String sourceText, int targetLanguage,
                                 String translatedText);

    void OnRecording(char[] data, int len);

    void OnReportPlayer(int code, String info);

    void OnRoleChanged(int code, String room, int memberId, int role);

    void OnSTTReport(int code, String requestID, String result, String info);

    void OnSpeechToText(int code, String fileID, String result);

    void OnSpeechTranslate(int code, String fileID, String originalText, String desText, int speechPath);

    void OnStatusUpdate(int code, String room, int status);

    void OnStreamSpeechToText(int code, int requestID, String errorCode, String result);

    void OnTextToSpeech(int code, String text, int speakerType, String filePath);

    void OnTextToStreamSpeech(int code, String text, int sequence);

    void OnTextTranslate(int code, int sourceLanguage, String sourceText, int targetLanguage,
                         String translatedText);

    void OnUploadFile(int code, String fileID, String filePath);
}
