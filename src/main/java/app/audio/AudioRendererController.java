/*
 * Wraps one AudioRenderer for playback. The constructor sets its sample rate and forwards its
 * timestamps and output frames to a Callback. applyMode adds processing stages, and the volume,
 * mute and far-end queue setters pass straight through to the renderer. Volume and mute share
 * state so that muting never loses the chosen level.
 */
package app.audio;

import com.jaltatia.libtpappcommonmedia.bean.renderer.AudioFrame;
import com.jaltatia.libtpappcommonmedia.bean.renderer.AudioProcessFrame;

import audio.process.AudioRenderer;

import java.util.Queue;

public class AudioRendererController {
    private final AudioRenderer renderer = new AudioRenderer();
    private float volume = 1.0f;
    /**
     * When true, setVolume stores the new level but leaves the renderer gain at zero.
     */
    private boolean muted;

    public interface Callback {
        void onTimestamp(long timestamp);

        void onFrame(AudioFrame frame);
    }

    public AudioRendererController(int audioType, Callback callback) {
        renderer.setSampleRate(audioType);
        renderer.setTimestampCallback(callback::onTimestamp);
        // Each output frame is cast to AudioFrame, so the renderer must emit that type or the cast
        // throws.
        renderer.setOutputListener(frame -> callback.onFrame((AudioFrame) frame));
    }

    public void applyMode(int mode) {
        // Modes are matched as single values, so a combined value such as 3 (1 and 2) reaches
        // default and adds no stage.
        switch (mode) {
            case 1:
                // Full duplex must be on before the echo stage is added, which opens its capture.
                renderer.setFullDuplex(true);
                renderer.addStage(1);
                break;
            case 2:
                renderer.addStage(2);
                break;
            case 4:
                renderer.setProcessingEnabled(true);
                renderer.addStage(3);
                break;
            case 8:
                renderer.addStage(6);
                break;
            case 16:
                renderer.setGainRange(true, 3, 30);
                renderer.addStage(5);
                break;
            case 32:
                renderer.addStage(7);
                break;
            default:
                break;
        }
    }

    public void setMute(boolean mute) {
        muted = mute;
        // Unmuting reapplies the stored volume: after setVolume(0.5f) while muted, setMute(false)
        // sets the gain to 0.5.
        renderer.setVolumeGain(mute ? 0f : volume);
    }

    public void startPlayback(int sessionId) {
        startPlaybackWithOptions(sessionId, false, false);
    }

    public void startPlaybackWithOptions(int sessionId, boolean duplexEnabled, boolean isBinauralAudioSupported) {
        // The renderer processes each pushed frame as it comes; only the duplex choice reaches it.
        renderer.setFullDuplex(duplexEnabled);
    }

    public void pushFrame(AudioFrame frame) {
        renderer.pushFrame(frame);
    }

    public void release() {
        renderer.stop();
        // Clearing the listener after stopping drops the renderer's reference to the callback.
        renderer.setOutputListener(null);
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (!muted) {
            renderer.setVolumeGain(volume);
        }
    }

    public void setFrameQueue(Queue<AudioProcessFrame> queue) {
        renderer.setFarEndQueue(queue);
    }
}
