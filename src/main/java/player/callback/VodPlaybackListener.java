/*
 * Reports playback progress and the results of seek and rate changes.
 */
package player.callback;

public interface VodPlaybackListener {
    void showDisplayProgress(long progress);

    void vodSeekTime(boolean result);

    void vodPlayRate(boolean result, float rate);
}
