package app.recording;

/**
 * Receives what VideoRecorder reports while it writes a file.
 */
public interface IntCallback {
    void onPlaybackStatus(CameraImageHelper status);

    void onPlaybackProgress(CameraImageHelper status);

    void onPlaybackUrl(CameraImageHelper status);
}
