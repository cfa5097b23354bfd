/*
 * Declares an audio renderer: start, rendering of AudioFrame objects, pause, resume and reset,
 * plus mute, a Stopwatch callback and a playback listener.
 */
package media.renderer;

import com.jaltatia.libtpappcommonmedia.bean.renderer.AudioFrame;

import app.media.render.AudioFrameRenderer;
import app.timer2.Stopwatch;

public interface AudioRenderer {
    void start();

    void renderAudio(AudioFrame frame);

    void reset();

    void pause();

    void resume();

    void setCallback(Stopwatch watch);

    void setPlaybackListener(AudioFrameRenderer listener);

    void setMuted(boolean muted);
}
