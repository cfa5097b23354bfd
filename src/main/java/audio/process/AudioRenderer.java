package audio.process;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import com.jaltatia.libtpappcommonmedia.bean.renderer.AudioFrame;
import com.jaltatia.libtpappcommonmedia.bean.renderer.AudioProcessFrame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Runs 16-bit mono PCM frames through the processing stages that were added and hands each result
 * to the output listener.
 * <p>
 * Stage 1 cancels echo: in full duplex the renderer opens its own voice-communication capture
 * session with Android's AcousticEchoCanceler on it, and each pushed frame takes the echo-cancelled
 * capture of the same length. Stage 2 (noise suppression) and stage 5 (gain control) put Android's
 * NoiseSuppressor and AutomaticGainControl on that session. Stage 7 cuts the output into buffers.
 * Stages with no effect on this path pass frames on unchanged.
 */
public class AudioRenderer {

    private static final String TAG = "AudioRenderer";

    public static final int STAGE_ECHO_CANCEL = 1;
    public static final int STAGE_NOISE_SUPPRESS = 2;
    public static final int STAGE_GAIN_CONTROL = 5;
    public static final int STAGE_OUTPUT = 7;

    /**
     * Output buffer size when none is configured, as the pass-through stage uses.
     */
    private static final int DEFAULT_OUTPUT_BYTES = 1024;

    public interface OutputListener {
        void onFrame(AudioProcessFrame frame);
    }

    public interface TimestampCallback {
        void onTimestamp(long timestamp);
    }

    private final List<Integer> stages = new ArrayList<>();
    private final Map<Integer, AudioProcessConfig> configs = new HashMap<>();
    private final List<AudioEffect> effects = new ArrayList<>();

    private int sampleRate = 8000;
    private int framesPerBuffer;
    private boolean fullDuplex;
    private float volumeGain = 1.0f;
    private Queue farEndQueue;
    private OutputListener outputListener;
    private TimestampCallback timestampCallback;
    private AudioRecord captureSession;
    private boolean stopped;

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * Samples per output buffer of stage 7 when its configuration gives no size.
     */
    public void setFramesPerBuffer(int framesPerBuffer) {
        this.framesPerBuffer = framesPerBuffer;
    }

    public void setFullDuplex(boolean fullDuplex) {
        this.fullDuplex = fullDuplex;
    }

    /**
     * The far-end audio being played while this side talks. The platform canceller takes its
     * reference from the playback itself, so frames older than the pushed one are dropped here to
     * keep the queue bounded.
     */
    public void setFarEndQueue(Queue farEndQueue) {
        this.farEndQueue = farEndQueue;
    }

    /**
     * The gain stage's settings: enabled, target level and maximum gain.
     */
    public void setGainRange(boolean enabled, int value, int size) {
        stageConfig(STAGE_GAIN_CONTROL).params = new AudioProcessConfig.Params(enabled, value, size);
    }

    /**
     * The gain stage's work mode.
     */
    public void setGainMode(int mode) {
        AudioProcessConfig config = stageConfig(STAGE_GAIN_CONTROL);
        if (config.params == null) {
            config.params = new AudioProcessConfig.Params(true, 0, 0);
        }
        config.params.index = mode;
    }

    /**
     * Turns the platform effects of the capture session on or off.
     */
    public void setProcessingEnabled(boolean enabled) {
        for (AudioEffect effect : effects) {
            effect.setEnabled(enabled);
        }
    }

    /**
     * The output stage's buffer size in bytes (0 for the default), whether it is enabled, and
     * whether it passes frames whole instead of cutting them.
     */
    public void configureOutput(int bufferBytes, boolean enabled, boolean bypass) {
        AudioProcessConfig config = stageConfig(STAGE_OUTPUT);
        config.index = bufferBytes;
        config.enabled = enabled;
        config.bypass = bypass;
    }

    public void addStage(int stage) {
        if (stages.contains(stage)) {
            return;
        }
        stages.add(stage);
        AudioLog.logInfo(TAG, "stage " + stage + " added");
        if (stage == STAGE_ECHO_CANCEL && fullDuplex) {
            openCaptureSession();
        } else if (stage == STAGE_NOISE_SUPPRESS && captureSession != null && NoiseSuppressor.isAvailable()) {
            addEffect(NoiseSuppressor.create(captureSession.getAudioSessionId()));
        } else if (stage == STAGE_GAIN_CONTROL && captureSession != null && AutomaticGainControl.isAvailable()) {
            AudioProcessConfig.Params params = stageConfig(STAGE_GAIN_CONTROL).params;
            if (params == null || params.enabled) {
                addEffect(AutomaticGainControl.create(captureSession.getAudioSessionId()));
            }
        }
    }

    public void setVolumeGain(float volumeGain) {
        this.volumeGain = volumeGain;
    }

    public void setOutputListener(OutputListener outputListener) {
        this.outputListener = outputListener;
    }

    public void setTimestampCallback(TimestampCallback timestampCallback) {
        this.timestampCallback = timestampCallback;
    }

    /**
     * Processes one frame on the caller's thread. Frames pushed after stop are dropped.
     */
    public void pushFrame(AudioProcessFrame frame) {
        byte[] data = frame != null ? frame.getRaw() : null;
        if (stopped || data == null || data.length == 0) {
            return;
        }
        byte[] pcm = data.clone();
        if (stages.contains(STAGE_ECHO_CANCEL) && captureSession != null) {
            dropOlderFarEnd(frame.getTimestamp());
            int read = captureSession.read(pcm, 0, pcm.length);
            // Without a full read the pushed frame goes on as it came.
            if (read != pcm.length) {
                pcm = data.clone();
            }
        }
        applyGain(pcm);
        deliver(frame, pcm);
    }

    public void stop() {
        stopped = true;
        for (AudioEffect effect : effects) {
            effect.release();
        }
        effects.clear();
        if (captureSession != null) {
            try {
                captureSession.stop();
            } catch (IllegalStateException e) {
                AudioLog.logInfo(TAG, "capture stop failed " + e.getMessage());
            }
            captureSession.release();
            captureSession = null;
        }
    }

    private AudioProcessConfig stageConfig(int stage) {
        AudioProcessConfig config = configs.get(stage);
        if (config == null) {
            config = new AudioProcessConfig();
            config.mode = sampleRate;
            configs.put(stage, config);
        }
        return config;
    }

    private void openCaptureSession() {
        int minBuffer = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minBuffer <= 0) {
            return;
        }
        try {
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBuffer * 2);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                return;
            }
            if (!AcousticEchoCanceler.isAvailable()) {
                // Without the platform canceller the frames go on unchanged.
                AudioLog.logInfo(TAG, "no echo canceller on this device");
                record.release();
                return;
            }
            captureSession = record;
            addEffect(AcousticEchoCanceler.create(record.getAudioSessionId()));
            record.startRecording();
        } catch (IllegalArgumentException | IllegalStateException | SecurityException e) {
            AudioLog.logInfo(TAG, "capture session failed " + e.getMessage());
            if (captureSession != null) {
                for (AudioEffect effect : effects) {
                    effect.release();
                }
                effects.clear();
                captureSession.release();
            }
            captureSession = null;
        }
    }

    private void addEffect(AudioEffect effect) {
        if (effect != null) {
            effect.setEnabled(true);
            effects.add(effect);
        }
    }

    private void dropOlderFarEnd(long timestamp) {
        if (farEndQueue == null) {
            return;
        }
        Object head;
        while ((head = farEndQueue.peek()) instanceof AudioProcessFrame
                && ((AudioProcessFrame) head).getTimestamp() < timestamp) {
            farEndQueue.poll();
        }
    }

    /**
     * Scales the 16-bit little-endian samples by the volume gain, clipping at full scale.
     */
    private void applyGain(byte[] pcm) {
        if (volumeGain == 1.0f) {
            return;
        }
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            int sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            int scaled = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(sample * volumeGain)));
            pcm[i] = (byte) scaled;
            pcm[i + 1] = (byte) (scaled >> 8);
        }
    }

    /**
     * Hands the result on, cut into output buffers when stage 7 asks for it; each piece keeps the
     * frame's timestamp advanced by the time of the bytes before it.
     */
    private void deliver(AudioProcessFrame source, byte[] pcm) {
        AudioProcessConfig output = configs.get(STAGE_OUTPUT);
        int size = pcm.length;
        if (stages.contains(STAGE_OUTPUT) && (output == null || (output.enabled && !output.bypass))) {
            size = output != null && output.index > 0 ? output.index
                    : framesPerBuffer > 0 ? framesPerBuffer * 2 : DEFAULT_OUTPUT_BYTES;
        }
        int bytesPerMs = Math.max(1, sampleRate * 2 / 1000);
        for (int offset = 0; offset < pcm.length; offset += size) {
            byte[] piece = new byte[Math.min(size, pcm.length - offset)];
            System.arraycopy(pcm, offset, piece, 0, piece.length);
            long timestamp = source.getTimestamp() + offset / bytesPerMs;
            AudioFrame frame = new AudioFrame(timestamp, source.getPtsUs() + offset * 1000L / bytesPerMs, piece);
            frame.setSampleFrequency(sampleRate);
            frame.setSampleBit(16);
            if (timestampCallback != null) {
                timestampCallback.onTimestamp(timestamp);
            }
            OutputListener listener = outputListener;
            if (listener != null) {
                listener.onFrame(frame);
            }
        }
    }
}
