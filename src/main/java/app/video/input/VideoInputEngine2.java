/*
 * Control surface of a stream playback engine: callers register listeners and options, push
 * packets with feedStreamData, start or stop panorama capture, and reset with clear or destroy.
 */
package app.video.input;

import app.panorama.PanoCallback;
import app.panorama.PanoPlaybackControl;
import app.panorama.StreamFrameListener;
import app.power.sampling.AverageListener;
import app.power.sampling.PowerListener;

import com.jaltatia.libtpappcommonmedia.bean.renderer.YUVBuffer;
import com.jaltatia.libtpappcommonmedia.bean.stream.StreamMediaData;

public interface VideoInputEngine2 {
    void clear();

    void destroy();

    void drain();

    /**
     * Opts into one output type; in LegacyVideoInputEngine, codes 1 to 4 select which media
     * listener callbacks fire.
     */
    void enableType(int code);

    void feedStreamData(StreamMediaData streamMediaData);

    void feedFrame(YUVBuffer buffer);

    long getTimestamp();

    boolean isFinished();

    boolean isPanoRunning();

    void markFinished();

    void releaseDetectors();

    void setAlternateMode(boolean enabled);

    void setAudioMute(boolean mute);

    void setDebugEnabled(boolean enabled);

    void setDetectEnabled(boolean enabled);

    void setEventCallback(AverageListener averageListener);

    void setMediaListener(StreamFrameListener streamFrameListener);

    void setPanoCallback(PanoCallback panoCallback);

    void setPanoOption(boolean enabled);

    void setPreload(boolean preload);

    void setStatusListener(PanoPlaybackControl panoPlaybackControl);

    void setSyncEnabled(boolean enabled);

    void setZoomCallback(PowerListener powerListener);

    /**
     * Returns whether capture was started; LegacyVideoInputEngine also returns false when hardware
     * is not allowed or the parameters are invalid.
     */
    boolean startPano(int width, int height, float fov, double[] matrix, double[] opara, boolean useDefaultDir);

    boolean stopPano();
}
