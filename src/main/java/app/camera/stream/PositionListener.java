/*
 * Callback contract reporting a playback position and a time, in milliseconds.
 */
package app.camera.stream;

public interface PositionListener {
    void onPositionChanged(long positionMs);
    void onTimeChanged(long timeInMillisecond);
}
