/*
 * Receives timestamped encoded frames and stream errors, restarts and readiness, and reports
 * elapsed seconds.
 */
package app.media.stream;

public interface EncoderCallback {
    void onError(Exception ex);

    void onFrame(byte[] data, boolean iFrame, long timestamp);

    void onRestart();

    void onStreamReady();

    long getElapsedSeconds();
}
