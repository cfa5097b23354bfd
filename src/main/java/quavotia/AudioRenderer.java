/*
 * Wraps audio.process.AudioRenderer, passing each call straight through and relaying rendered
 * frames to the given listener.
 */
package quavotia;

import com.jaltatia.libtpappcommonmedia.bean.renderer.AudioFrame;

public class AudioRenderer {

    private final audio.process.AudioRenderer renderer = new audio.process.AudioRenderer();

    public AudioRenderer(int channelLayout, AudioRendererListener listener) {
        renderer.setChannelLayout(channelLayout);
        // The method reference is bound here, so a null listener throws NullPointerException at
        // construction.
        renderer.setFrameListener(listener::onFrame);
    }

    public void release() {
        renderer.release();
    }

    public void setChannelLayout(int channelLayout) {
        // Maps layout codes to channel modes: 2 to 2, 4 to 3 with low latency on, 8 to 6, 16 to 7;
        // any other value changes nothing.
        switch (channelLayout) {
            case 2:
                renderer.setChannelMode(2);
                break;
            case 4:
                renderer.setChannelMode(3);
                renderer.setLowLatency(true);
                break;
            case 8:
                renderer.setChannelMode(6);
                break;
            case 16:
                renderer.setChannelMode(7);
                break;
            default:
                break;
        }
    }

    /**
     * Starts with both highLatency and initMuteState false.
     */
    public void start(int channelNum) {
        startWithOptions(channelNum, false, false);
    }

    public void startWithOptions(int channelNum, boolean highLatency, boolean initMuteState) {
        renderer.startWithOptions(channelNum, highLatency, initMuteState);
    }

    public void setMuted(boolean muted) {
        renderer.setMuted(muted);
    }

    public void pushFrame(AudioFrame frame) {
        renderer.pushFrame(frame);
    }

    public void setVolume(int volume) {
        renderer.setVolume(volume);
    }

    public void pause() {
        renderer.pause();
    }

    public void stop() {
        renderer.stop();
    }

    public interface AudioRendererListener {
        void onFrame(AudioFrame frame);
    }
}
