/*
 * Declares start, pause and stop operations for playback, with no behavior here.
 */
package app.panorama;

public interface PanoPlaybackControl {
    void startPlayback();
    void pausePlayback();
    void stopPlayback();
}
