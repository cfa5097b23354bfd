/*
 * Records PCM audio with AudioRecord on a background thread and turns each read into a timestamped
 * AudioFrame, which it offers to a shared queue. Construction runs initRecorder, which derives
 * sample bits and channel count, sizes the recording buffer, and probes noise suppression,
 * reporting the result through RecordCallback. start registers this object for periodic position
 * notifications; the first notification fixes the wall-clock start time, and the recording thread
 * waits for it before reading. Each frame's timestamp then advances by the audio length of the
 * bytes read. stop ends the loop, joins the thread and releases the recorder.
 */
package audio.capture;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.NoiseSuppressor;

import app.util8.AppLogger;
import com.jaltatia.libtpappcommonmedia.bean.renderer.AudioFrame;
import media.storage.MediaStorage;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioRecorder2 implements AudioRecord.OnRecordPositionUpdateListener {

    private final int audioSource;

    private final int sampleRate;

    private final int channelConfig;

    private int channels;

    private final int audioFormat;

    private AudioRecord audioRecord = null;

    private int bufferSize;

    private RecordingThread recordingThread;

    /**
     * Read by the recording thread's loop and written from start and stop, hence volatile.
     */
    private volatile boolean recording;

    /**
     * Zero until the first periodic notification. The recording thread skips reading while it is
     * not positive, and advances it after each frame.
     */
    private volatile long timestamp = 0;

    private final LinkedBlockingQueue frameQueue;

    private final RecordCallback callback;

    private int sampleBit;

    private long frameDurationMs;

    private long startTimeMillis;

    public AudioRecorder2(
            int audioSource,
            int sampleRate,
            int channelConfig,
            int audioFormat,
            LinkedBlockingQueue frameQueue,
            RecordCallback callback)
            throws Exception {
        this.frameQueue = frameQueue;
        this.sampleRate = sampleRate;
        this.audioSource = audioSource;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        recording = false;
        this.callback = callback;
        initRecorder();
    }

    public static int getFramesPerBuffer() {
        return MediaStorage.getOutputFramesPerBuffer();
    }

    public static AudioRecorder2 create(
            LinkedBlockingQueue outputQueue,
            boolean videoImport,
            AudioRecorder2.RecordCallback callback)
            throws Exception {
        // Video import records the plain microphone; otherwise the voice communication source is
        // used, and only that source has its noise suppression probed. Both use 8000 Hz mono
        // 16-bit PCM.
        int audioSrc =
                videoImport ? MediaRecorder.AudioSource.MIC : MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        AppLogger.logDebugWithTag("AudioRecorder", "source " + audioSrc);
        AudioRecorder2 record =
                new AudioRecorder2(audioSrc, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, outputQueue, callback);
        return record;
    }

    /**
     * Must call this method before {@link #start()}
     *
     * @throws Exception Exception thrown when init the recorder
     */
    private void initRecorder() throws Exception {

        //1. check sample bit
        if (audioFormat == AudioFormat.ENCODING_PCM_16BIT) {
            sampleBit = 16;
        } else {
            sampleBit = 8;
        }

        //2. check channel config
        switch (channelConfig) {
            case AudioFormat.CHANNEL_IN_MONO: {
                channels = 1;
                break;
            }
            case AudioFormat.CHANNEL_IN_STEREO: {
                channels = 2;
                break;
            }
            case AudioFormat.CHANNEL_IN_DEFAULT: {
                channels = 1;
                break;
            }
            case AudioFormat.CHANNEL_IN_FRONT | AudioFormat.CHANNEL_IN_BACK: {
                channels = 2;
                break;
            }
            default: {
                throw new Exception("Invalid channel config");
            }
        }

        int recBufSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);

        int framesPerBuf = getFramesPerBuffer();
        // Rounds the minimum size up past the next multiple of one output buffer of framesPerBuf
        // two-byte frames. For example, a minimum of 640 bytes with 160 frames per buffer gives
        // 640 / 160 / 2 + 1 = 3 buffers, so 960 bytes; the result is always larger than the
        // minimum.
        int writeBufferNum = recBufSize / framesPerBuf / 2 + 1;
        recBufSize = writeBufferNum * framesPerBuf * 2;

        //3. create the audio recorder
        audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, recBufSize);
        // A failed native initialization makes construction throw instead of returning a recorder
        // that cannot record.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            throw new Exception("AudioRecord initialization failed:" + audioRecord.getState());
        }

        // Assumed enabled unless a probe says otherwise, so MIC sources, and devices where
        // NoiseSuppressor.create returns null, report true.
        boolean isEnableNoiseSuppression = true;
        if (audioSource == MediaRecorder.AudioSource.VOICE_COMMUNICATION) {
            // only check ns state when VOICE_COMMUNICATION
            NoiseSuppressor noiseSuppressor = NoiseSuppressor.create(audioRecord.getAudioSessionId());
            if (noiseSuppressor != null) {
                isEnableNoiseSuppression = noiseSuppressor.getEnabled();
                // The suppressor is only queried, then released at once.
                noiseSuppressor.release();
            }
        }

        if (callback != null) {
            callback.onNoiseSuppressionState(isEnableNoiseSuppression);
        }

        //4. allocate buffer
        bufferSize = framesPerBuf * 2;
        recordingThread = new RecordingThread();
    }

    public void start() {
        // Calling start again while recording does nothing.
        if (recording) return;

        audioRecord.setRecordPositionUpdateListener(this);
        // One notification per 10 ms of audio: at 8000 Hz the period is 80 frames, and
        // frameDurationMs becomes 1000 * 80 / 8000 = 10.
        int updatePeriodInFrames = sampleRate / 100;
        frameDurationMs = 1000L * updatePeriodInFrames / sampleRate;
        audioRecord.setPositionNotificationPeriod(updatePeriodInFrames);

        // The flag is set before the thread starts so that its loop does not exit at once.
        recording = true;
        audioRecord.startRecording();
        recordingThread.start();
        AppLogger.logDebugWithTag("AudioRecorder", "Audio recorder start");
    }

    public void stop() {
        // The recorder is stopped, then the flag is cleared and the thread joined. Only after the
        // loop has finished is the AudioRecord released.
        audioRecord.stop();
        recording = false;
        try {
            recordingThread.join();
        } catch (InterruptedException e) {
            AppLogger.logDebugWithTag("AudioRecorder", "" + e.toString());
        }
        audioRecord.release();
    }

    @Override
    public void onMarkerReached(AudioRecord audioRecord) {

    }

    @Override
    public void onPeriodicNotification(AudioRecord audioRecord) {
        // Only the first notification counts. It sets the start time one period back, since by
        // then that much audio has been captured, and it lets the recording thread begin reading.
        if (startTimeMillis == 0) {
            startTimeMillis = System.currentTimeMillis() - frameDurationMs;
            timestamp = startTimeMillis;
        }
    }

    public interface RecordCallback {
        void onNoiseSuppressionState(boolean isEnabled);

        void onPosition(long timestamp);
    }

    private class RecordingThread extends Thread {

        public RecordingThread() {
            super("tp-recorder");
        }

        @Override
        public void run() {
            // One buffer is reused for every read, and each frame gets its own clone, so later
            // reads cannot overwrite queued data.
            byte[] buffer = new byte[bufferSize];
            while (recording) {
                // Until the first notification sets the timestamp, the loop spins without reading.
                if (audioRecord == null ||
                        audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED ||
                        timestamp <= 0) {
                    continue;
                }

                int bytes = audioRecord.read(buffer, 0, buffer.length);
                if (bytes > 0) {
                    AudioFrame frame = new AudioFrame(timestamp, ByteBuffer.wrap(buffer.clone(), 0, bytes));
                    frame.setSampleFrequency(sampleRate);
                    frame.setSampleBit(sampleBit);

                    // Milliseconds of audio in the bytes read: 320 bytes of 16-bit mono at 8000 Hz
                    // give 1000 * 8 * 320 / 16 / 1 / 8000 = 20 ms. Integer division drops any
                    // remainder.
                    long duration = 1000L * 8 * bytes / sampleBit / channels / sampleRate;

                    if (callback != null) {
                        // The callback gets the frame's start time, before the timestamp moves on.
                        callback.onPosition(timestamp);
                    }

                    // offer never blocks; if the queue is bounded and full, the frame is dropped.
                    frameQueue.offer(frame);
                    timestamp += duration;
                }
            }
        }

    }
}
