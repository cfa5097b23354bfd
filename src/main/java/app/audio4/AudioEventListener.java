/*
 * Callbacks that G711AudioSession delivers on the main thread: session creation success or
 * failure, send failure or completion, playback position, and recording file creation and
 * duration.
 */
package app.audio4;

public interface AudioEventListener {
    void onAudioSendFailure(String sessionId, int errorCode, Exception exception);

    void onAudioSendFinish(String sessionId);

    void onCreateFailure(String sessionId, int errorCode);

    void onCreateSuccess(String sessionId, String address, String sessionAttr);

    void onBrileLinPlay(String sessionId, int progressMs);

    void onBrileLinRecordCreate(String sessionId, String filePath);

    void onBrileLinRecordProgress(String sessionId, int durationMs);
}
