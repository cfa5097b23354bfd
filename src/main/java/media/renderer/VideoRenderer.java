/*
 * Declares a video renderer fed YUVBuffer frames, with start, pause, resume and reset, getting and
 * setting rotation, mute, a Stopwatch callback and a playback listener.
 */
package media.renderer;

import com.jaltatia.libtpappcommonmedia.bean.renderer.YUVBuffer;

import app.media.render.VideoFrameRenderer;
import app.timer2.Stopwatch;

public interface VideoRenderer {
    void start();

    void renderVideo(YUVBuffer frame);

    void reset();

    void pause();

    void resume();

    void setCallback(Stopwatch watch);

    void setPlaybackListener(VideoFrameRenderer listener);

    int getRotation();

    void setRotation(int rotation);

    void setMuted(boolean muted);
}
