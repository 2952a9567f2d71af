package com.tds.feedback.upload;

/**
 * Told when a report upload starts and ends.
 */
public interface UploadHandleListener {

    void onUploadStart(int requestKey);

    void onUploadEnd(int requestKey, int responseKey, long sentBytes, long receivedBytes,
                     boolean result, String exceptionMessage);
}
