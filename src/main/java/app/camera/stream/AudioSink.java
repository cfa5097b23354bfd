/*
 * Receives each PCM frame from AudioPlayer once the track has played it.
 */
package app.camera.stream;

public interface AudioSink {
    void onFrame(byte[] pcmData, long timestampMs);
}
