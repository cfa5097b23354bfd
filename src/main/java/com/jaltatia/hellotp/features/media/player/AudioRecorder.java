/*
 * Streams microphone audio to a camera's speaker channel over a StreamClient. connect() opens the
 * stream on a worker thread, starts a 5 s heartbeat and creates a raw AudioSendQueue at 8 kHz or
 * an AacEncoder at 16 kHz, depending on the device's audio format. startRecording() runs a session
 * thread that builds an AudioRenderer chain and a one-thread executor, then captures PCM into
 * frameQueue. playbackTask drains that queue into the renderer in full duplex, or straight to the
 * sender otherwise. The streamClient monitor guards connection state and wakes capture while it
 * waits for a connection.
 */
package com.jaltatia.hellotp.features.media.player;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import app.camera.stream.PositionListener;

import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libtpappcommonmedia.bean.renderer.AudioFrame;
import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.MediaDataFormat;

import app.resources4.RawResIds;

import audio.process.AudioRenderer;

import app.audio5.MediaCodecHelper;
import app.audio5.SoundPlayer;
import app.device.util.DeviceUtils;
import format.AudioFormatResolver;
import app.media3.CameraPskManager;
import app.speaker.SpeakerStreamFactory;
import app.speaker.StreamClient;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.audio6.AacEncoder;
import app.audio6.AudioSendQueue;

public class AudioRecorder implements AudioRecord.OnRecordPositionUpdateListener {
    private static final String LOG_TAG = AudioRecorder.class.getSimpleName();
    private final StreamClient streamClient;
    private ConnectionState connectionState;
    private HandlerThread heartbeatThread;
    private Handler heartbeatHandler;
    private HeartbeatTask heartbeatTask;
    private int sampleBits;
    /**
     * Gates both network send paths; startRecording sets it, and the end of capture clears it
     * unless the session is finishing.
     */
    private boolean sending;
    /**
     * Starts true, and captureAudio loops only while it is false.
     */
    private volatile boolean stopRequested;
    private int sampleRate;
    private boolean timestampSet;
    private long startTimestamp;
    /**
     * Stays zero until the first periodic AudioRecord notification; the capture loop waits on it,
     * then advances it by each frame's duration in milliseconds.
     */
    private volatile long nextFrameTimestamp;
    private long periodMs;
    private int referenceLevel;
    private int currentLevel;
    private DeviceContext deviceContext;
    /**
     * True when the device's audio format is not AAC; it stays false, meaning 16 kHz AAC, when no
     * CameraDeviceState is found.
     */
    private boolean useRawSender;
    /**
     * True while playbackTask runs, which keeps isActive true until the queue stops being drained.
     */
    private boolean streaming;
    private RecorderCallback callback;
    private PositionListener progressListener;
    /**
     * finishSession sets this so the end of captureAudio skips the empty post and the heartbeat
     * restart; connectDevice clears it again.
     */
    private volatile boolean finishing;
    private Resources resources;
    private SoundPlayer chimePlayer;
    private AudioSendQueue rawSender;
    private AacEncoder encoder;
    private ExecutorService executor;
    private AudioRenderer aecEngine;

    private AtomicBoolean recording = new AtomicBoolean(false);

    private boolean fullDuplexSupported;
    /**
     * Carries captured frames from the capture thread to playbackTask, and is cleared at the start
     * of each session.
     */
    private LinkedBlockingQueue frameQueue;
    /**
     * Holds far-end frames from onTalkbackData; the renderer uses it only in full duplex.
     */
    private LinkedBlockingQueue talkbackQueue;

    public AudioRecorder(Context context, TPStreamingContext startContext, IOTContext iotContext) {
        this.stopRequested = true;
        this.sending = false;
        this.connectionState = AudioRecorder.ConnectionState.DISCONNECTED;
        this.finishing = false;
        this.startTimestamp = 0L;
        this.timestampSet = false;
        this.referenceLevel = 0;
        this.currentLevel = 0;
        this.streaming = false;
        this.resources = context.getResources();
        this.chimePlayer = new SoundPlayer(context);
        this.deviceContext = iotContext.getDeviceContext();
        this.streamClient = SpeakerStreamFactory.getInstance().createStreamClient(startContext, iotContext);
        CameraDeviceState cds = (CameraDeviceState) DeviceUtils.getStateOfClass(this.deviceContext, CameraDeviceState.class);
        if (cds != null) {
            this.useRawSender = AudioFormatResolver.INSTANCE.getAudioFormat(cds) != MediaDataFormat.AUDIO_AAC;
        }

        // The raw format uses 8 kHz and AAC uses 16 kHz; the ADTS header in sendEncodedBuffer
        // encodes the 16 kHz case.
        this.sampleRate = this.useRawSender ? 8000 : 16000;
        this.sampleBits = 16;
        this.chimePlayer.loadSound(this.useRawSender ? RawResIds.speaker_start_8k : RawResIds.speaker_start_16k);
        this.chimePlayer.loadSound(this.useRawSender ? RawResIds.speaker_stop_8k : RawResIds.speaker_stop_16k);
        this.frameQueue = new LinkedBlockingQueue();
        this.talkbackQueue = new LinkedBlockingQueue();

        // Full duplex is on only when the feature object and its flag are both present and true.
        if (this.deviceContext.getDeviceNewFeature() != null && this.deviceContext.getDeviceNewFeature().getSupportFullDuplexAudio() != null) {
            this.fullDuplexSupported = this.deviceContext.getDeviceNewFeature().getSupportFullDuplexAudio().booleanValue();
        } else {
            this.fullDuplexSupported = false;
        }

    }

    /**
     * Holds the streamClient monitor so it cannot interleave with connectDevice or the empty post
     * at the end of capture. It posts an empty payload before closing, then releases the encoder,
     * the chime player and the heartbeat.
     */
    private void disconnect() {
        synchronized (this.streamClient) {
            this.connectionState = AudioRecorder.ConnectionState.DISCONNECTED;
            this.streamClient.postData(new byte[0]);
            this.streamClient.close();
            if (this.encoder != null) {
                this.encoder.release();
            }

            this.releaseChime();
            this.stopHeartbeat();
        }
    }

    private void notifyProgress(long time) {
        if (this.progressListener != null) {
            this.progressListener.onTimeChanged(time);
        }

    }

    private void sendRawFrame(AudioFrame audioFrame) {
        this.sendBytes(audioFrame.getRaw());
    }

    /**
     * Runs on the thread started by connect(). callback is used without a null check, so
     * setCallback must come first.
     */
    private void connectDevice() {
        synchronized (this.streamClient) {
            this.finishing = false;
            this.connectionState = AudioRecorder.ConnectionState.CONNECTING;
            MediaStreamResponse ste = this.streamClient.connect();
            // A null response counts as success; only a non-null response with a non-SUCCESS
            // status is a failure.
            if (ste != null && ste.getResponseStatus() != IOTResponseStatus.SUCCESS) {
                // On TLS-PSK devices a PSK error refreshes the key before the failure is reported.
                if (DeviceUtils.supportsMediaTlsPsk(this.deviceContext) && CameraPskManager.getInstance().isPskError(ste.getException())) {
                    CameraPskManager.getInstance().refreshPsk(this.deviceContext);
                }

                // These two response codes are reported as occupied; any other failure is reported
                // as an error and the state returns to DISCONNECTED.
                if (ste.getResponseCode() != null && (ste.getResponseCode() == -40913 || ste.getResponseCode() == -40914)) {
                    this.callback.onOccupied();
                    this.connectionState = AudioRecorder.ConnectionState.OCCUPIED;
                } else {
                    this.callback.onError();
                    this.connectionState = AudioRecorder.ConnectionState.DISCONNECTED;
                }
            } else {
                // The heartbeat and sender exist before the state becomes CONNECTED, and notifyAll
                // wakes a captureAudio that is waiting on the same monitor.
                this.startHeartbeat();
                this.createSender();
                this.connectionState = AudioRecorder.ConnectionState.CONNECTED;
                this.streamClient.notifyAll();
                this.callback.onConnected();
            }

        }
    }

    /**
     * Callback for the raw sender. A failed post finishes the session, which stops capture and
     * disconnects on another thread, and only then calls onError.
     */
    private void postAudioData(byte[] bytes) {
        if (this.sending) {
            MediaStreamResponse ste = this.streamClient.postData(bytes);
            if (ste != null && ste.getResponseStatus() != IOTResponseStatus.SUCCESS) {
                this.finishSession();
                if (this.callback != null) {
                    this.callback.onError();
                }
            }
        }

    }

    /**
     * Callback for the AAC encoder: it wraps the encoded range from offset to offset+size in a
     * 7-byte ADTS header. For a 100-byte frame the array is 107 bytes, and 107 is written as the
     * frame length. Profile 2 is AAC LC, index 8 is 16000 Hz and channel config 1 is mono.
     */
    private void sendEncodedBuffer(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        if (this.sending) {
            buffer.position(bufferInfo.offset);
            buffer.limit(bufferInfo.offset + bufferInfo.size);
            byte[] outData = new byte[buffer.remaining() + 7];
            writeAdtsHeader(outData, 2, 8, 1, buffer.remaining() + 7);
            buffer.get(outData, 7, buffer.remaining());
            // Returns the position to offset after the copy; the limit stays narrowed to the
            // frame.
            buffer.position(bufferInfo.offset);
            MediaStreamResponse ste = this.streamClient.postData(outData);
            if (ste != null && ste.getResponseStatus() != IOTResponseStatus.SUCCESS) {
                this.finishSession();
                if (this.callback != null) {
                    this.callback.onError();
                }
            }
        }

    }

    /**
     * Body of the session thread. The heartbeat stops for the session, and the renderer and
     * executor must exist before captureAudio submits playbackTask.
     */
    private void runSession() {
        this.stopHeartbeat();
        this.initEngine();
        this.captureAudio();
    }

    /**
     * Runs in half duplex only. It plays the chime locally and streams its PCM, skipping the
     * 44-byte WAV header and sending 1200-byte chunks every 30 ms. Reading stops at the first
     * short read, so a final partial chunk is never sent.
     */
    private void playChime(int resId) {
        if (!this.fullDuplexSupported) {
            this.chimePlayer.playSound(resId);
            byte[] buffer = new byte[1200];

            try {
                InputStream in = this.resources.openRawResource(resId);
                in.skip(44L);

                while (in.read(buffer, 0, buffer.length) == buffer.length) {
                    Thread.sleep(30L);
                    this.sendBytes(buffer);
                }

                in.close();
            } catch (IOException | InterruptedException e) {
                AppLog.warn(LOG_TAG, Log.getStackTraceString(e));
            }
        }

    }

    /**
     * Drops frames once recording is cleared, or before the renderer exists.
     */
    private void sendToEngine(AudioFrame audioFrame) {
        if (this.recording.get() && this.aecEngine != null) {
            this.aecEngine.pushFrame(audioFrame);
        }

    }

    /**
     * In full duplex, frames pass through the renderer, whose output listener reaches sendBytes;
     * otherwise they bypass it.
     */
    private void dispatchFrame(AudioFrame audioFrame) {
        if (this.fullDuplexSupported) {
            this.sendToEngine(audioFrame);
        } else {
            this.sendBytes(audioFrame.getRaw());
        }

    }

    /**
     * Routes PCM to the sender that matches the format; the bytes are dropped if connectDevice has
     * not created that sender.
     */
    private void sendBytes(byte[] bytes) {
        if (this.useRawSender) {
            if (this.rawSender != null) {
                this.rawSender.enqueue(bytes);
            }
        } else if (this.encoder != null) {
            this.encoder.enqueue(bytes);
        }

    }

    private void releaseChime() {
        if (this.chimePlayer != null) {
            this.chimePlayer.release();
        }

    }

    private void startSending() {
        if (this.useRawSender) {
            if (this.rawSender != null) {
                this.rawSender.start();
            }
        } else if (this.encoder != null) {
            this.encoder.start();
        }

    }

    /**
     * Creates a new HandlerThread on each call; the first heartbeat fires after 5 s, and
     * HeartbeatTask reschedules itself from then on.
     */
    private void startHeartbeat() {
        this.heartbeatThread = new HandlerThread("AudioRecorder Heartbeat");
        this.heartbeatThread.start();
        this.heartbeatHandler = new Handler(this.heartbeatThread.getLooper());
        this.heartbeatTask = new HeartbeatTask();
        this.heartbeatHandler.postDelayed(this.heartbeatTask, 5000L);
    }

    /**
     * Waits for a connection and records PCM into frameQueue until stopRequested is set. It then
     * streams the stop chime and, unless the session is finishing, posts an empty payload and
     * restarts the heartbeat.
     */
    private void captureAudio() {
        //获得硬件平台，缓冲区需要的最小buffer尺寸 16bit，单声道
        int minBsize = AudioRecord.getMinBufferSize(this.sampleRate, 16, 2);

        int frameSize = MediaCodecHelper.getFramesPerBuffer();
        // Rounds up to a multiple of 2 * frameSize strictly above minBsize. With minBsize 1280 and
        // frameSize 256, 1280 / 256 / 2 = 2, so bsize = 3 * 512 = 1536.
        int bsize = (minBsize / frameSize / 2 + 1) * 2 * frameSize;
        synchronized (this.streamClient) {
            // Waits up to 10 s for the notifyAll in connectDevice; the CONNECTING and OCCUPIED
            // states skip the wait.
            if (this.connectionState == ConnectionState.DISCONNECTED) {
                try {
                    this.streamClient.wait(10000L);
                } catch (InterruptedException e) {
                    AppLog.warn(LOG_TAG, Log.getStackTraceString(e));
                }
            }
        }

        AudioRecord recorder = null;
        // If the state is still DISCONNECTED after the wait, the session ends with nothing
        // recorded and no callback. Otherwise the constants 1, 16 and 2 request the microphone
        // source, mono input and 16-bit PCM.
        if (this.connectionState != ConnectionState.DISCONNECTED) {
            //构建AudioRecord对象
            recorder = new AudioRecord(1, this.sampleRate, 16, 2, bsize);
            // State 0 is AudioRecord.STATE_UNINITIALIZED; the recorder is released and the whole
            // session is finished.
            if (recorder.getState() == 0) {
                recorder.release();
                this.finishSession();
                if (this.callback != null) {
                    this.callback.onError();
                }

            } else {
                int channels = 2;
                int sampleBytesOfFrame = frameSize * channels;
                this.startSending();
                this.playChime(this.useRawSender ? RawResIds.speaker_start_8k : RawResIds.speaker_start_16k);
                if (!this.fullDuplexSupported) {
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        AppLog.debug(LOG_TAG, "stop waiting for start chime");
                    }
                }

                // stopRecording may have cleared recording or shut down the executor during the
                // chime, so playbackTask is submitted only if neither has happened.
                if (this.recording.get() && this.executor != null && !this.executor.isShutdown()) {
                    this.executor.execute(this.playbackTask);
                }

                //音频pcm捕获
                this.startTimestamp = 0L;
                this.nextFrameTimestamp = 0L;
                this.timestampSet = false;
                recorder.setRecordPositionUpdateListener(this);
                // Both values cover 10 ms. At 16000 Hz, 16000 / 100 = 160 frames per notification
                // and 1000 * 160 / 16000 = 10 ms; 8000 Hz gives 80 frames and also 10 ms.
                this.periodMs = (long) (1000 * (this.sampleRate / 100) / this.sampleRate);
                recorder.setPositionNotificationPeriod(this.sampleRate / 100);
                //开始录音
                recorder.startRecording();
                byte[] buffer = new byte[sampleBytesOfFrame];
                // The loop spins without sleeping until onPeriodicNotification sets the first
                // timestamp.
                while (!this.stopRequested) {
                    // 等待首次周期通知设置起始时间戳
                    if (recorder.getState() == 0 || this.nextFrameTimestamp <= 0L) {
                        continue;
                    }
                    int toSend = recorder.read(buffer, 0, buffer.length);
                    if (toSend > 0 && !this.stopRequested) {
                        // The buffer is cloned because the next read overwrites it while the frame
                        // still waits in frameQueue.
                        AudioFrame sendFrame = new AudioFrame(nextFrameTimestamp, ByteBuffer.wrap(buffer.clone(), 0, toSend));
                        sendFrame.setSampleFrequency(this.sampleRate);
                        sendFrame.setSampleBit(this.sampleBits);
                        // Converts 16-bit bytes to milliseconds: bytes * 8 / 16 gives samples, and
                        // * 1000 / rate gives ms. For example, 640 bytes at 16000 Hz is 20 ms.
                        long duration = toSend * 8000L / 16L / this.sampleRate;
                        if (this.progressListener != null) {
                            this.progressListener.onPositionChanged(nextFrameTimestamp);
                        }
                        frameQueue.offer(sendFrame);
                        this.nextFrameTimestamp += duration;
                    }
                }

                recorder.stop();
                recorder.release();
                this.playChime(this.useRawSender ? RawResIds.speaker_stop_8k : RawResIds.speaker_stop_16k);
                if (!fullDuplexSupported) {
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                synchronized (this.streamClient) {
                    // finishSession already disconnects, so the empty post and the heartbeat
                    // restart happen only after a plain stopRecording.
                    if (!this.finishing) {
                        this.sending = false;
                        this.streamClient.postData(new byte[0]);
                        this.startHeartbeat();
                    }

                }

                this.stopSending();
            }
        }
    }

    private void stopSending() {
        if (this.useRawSender) {
            if (this.rawSender != null) {
                this.rawSender.stop();
            }
        } else if (this.encoder != null) {
            this.encoder.stop();
        }

    }

    /**
     * Removes the pending task and quits the looper; the null checks cover calls made before any
     * heartbeat has started.
     */
    private void stopHeartbeat() {
        AppLog.debug(LOG_TAG, "stop heartbeat");
        if (this.heartbeatHandler != null) {
            this.heartbeatHandler.removeCallbacks(this.heartbeatTask);
        }

        if (this.heartbeatThread != null) {
            this.heartbeatThread.quit();
        }

    }

    /**
     * Writes the 7-byte ADTS header. 0xFF 0xF1 is the sync word for MPEG-4 with no CRC, and byte 2
     * packs profile - 1, the frequency index and the high channel bit. Bytes 3 to 5 carry the
     * 13-bit frame length, and the last bits set buffer fullness to 0x7FF with one raw block. For
     * length 107 with this class's arguments, bytes 2 to 5 are 96, 64, 13 and 127.
     */
    private void writeAdtsHeader(byte[] packet, int profile, int freqIdx, int chanCfg, int paketLen) {
        int profile4 = profile - 1;
        packet[0] = -1;
        packet[1] = -15;
        packet[2] = (byte) (profile4 << 6 | freqIdx << 2 | chanCfg >> 2);
        packet[3] = (byte) ((chanCfg & 3) << 6 | paketLen >> 11);
        packet[4] = (byte) ((paketLen & 2047) >> 3);
        packet[5] = (byte) (((paketLen & 7) << 5) + 31);
        packet[6] = -4;
    }

    /**
     * Measures how far currentLevel is from half of referenceLevel, in steps of a fifth of
     * referenceLevel, and maps that to a gain. With reference 100, current 10 gives (50 - 10) / 20
     * = 2 and a gain of 1/2^2 = 0.25. Current 90 gives -2 and a gain of 2, and a step of ±1 or 0
     * gives 1.
     */
    private float computeVolumeGain() {
        float gain = 1.0F;

        try {
            int subVolume = (this.referenceLevel / 2 - this.currentLevel) / (this.referenceLevel / 5);
            if (subVolume == 1 || subVolume == -1) {
                subVolume = 0;
            }

            int pre = 1;

            // Keeps only the leading digit of a large positive step: log10 of 25 is 1.39, so 25
            // becomes 2. For a zero or negative step, log10 is -Infinity or NaN, which casts to a
            // non-positive int, so the loop does not run.
            for (int i = 0; i < (int) Math.log10(subVolume); ++i) {
                pre *= 10;
            }

            subVolume /= pre;
            if (subVolume > 0) {
                return (float) (1.0D / Math.pow(2.0D, subVolume));
            }

            if (subVolume < 0) {
                gain = -subVolume;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return gain;
    }

    /**
     * Clears both queues so frames from an earlier session are not sent, then builds a new
     * renderer. Full duplex adds the talkback queue and one extra stage ahead of the shared chain,
     * and rendered frames go to sendRawFrame. The executor is recreated each time because
     * stopRecording shuts the previous one down.
     */
    private void initEngine() {
        frameQueue.clear();
        talkbackQueue.clear();
        this.aecEngine = new AudioRenderer();
        this.aecEngine.setSampleRate(this.sampleRate);
        this.aecEngine.setTimestampCallback((time) -> {
            this.notifyProgress(time);
        });
        if (this.fullDuplexSupported) {
            this.aecEngine.setFullDuplex(true);
            this.aecEngine.setFarEndQueue(this.talkbackQueue);
            this.aecEngine.addStage(1);
        }

        this.aecEngine.addStage(2);
        this.aecEngine.setGainRange(true, 0, 15);
        this.aecEngine.setGainMode(1);
        this.aecEngine.addStage(5);
        this.aecEngine.setProcessingEnabled(true);
        this.aecEngine.addStage(3);
        this.aecEngine.addStage(6);
        this.aecEngine.configureOutput(0, true, true);
        this.aecEngine.addStage(7);
        this.aecEngine.setOutputListener((frame) -> {
            this.sendRawFrame((AudioFrame) frame);
        });
        this.executor = Executors.newFixedThreadPool(1, new ThreadFactory() {
            private final AtomicInteger threadId = new AtomicInteger(0);

            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setName("pool-AecSolmeRioClient.speakerService-" + this.threadId.incrementAndGet());
                return thread;
            }
        });
    }

    /**
     * Called once a connection succeeds; only the sender for the current format is created, and
     * its callback posts to streamClient.
     */
    private void createSender() {
        if (this.useRawSender) {
            this.rawSender = new AudioSendQueue((data) -> {
                this.postAudioData(data);
            });
        } else {
            this.encoder = new AacEncoder((buffer, info) -> {
                this.sendEncodedBuffer(buffer, info);
            });
        }

    }

    /**
     * Queues far-end audio only in full duplex while a session is sending and not stopping;
     * otherwise the audio is dropped.
     */
    public void onTalkbackData(long timestamp, byte[] data) {
        if (this.fullDuplexSupported && this.sending && !this.stopRequested) {
            this.talkbackQueue.offer(new AudioFrame(timestamp, data));
        }

    }

    /**
     * Runs on the session executor and drains frameQueue until recording is cleared. take()
     * blocks, so stopRecording offers an empty frame to wake it, and frames whose raw data is null
     * are skipped.
     */
    private Runnable playbackTask = new Runnable() {
        public void run() {
            try {
                streaming = true;

                while (recording.get()) {
                    AudioFrame frame = (AudioFrame) frameQueue.take();
                    byte[] rawData = frame.getRaw();
                    if (rawData != null) {
                        dispatchFrame(frame);
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                streaming = false;
            }

        }
    };

    /**
     * Only the first notification has an effect: it backdates the start by one 10 ms period, which
     * also releases the wait in the capture loop.
     */
    public void onPeriodicNotification(AudioRecord recorder) {
        if (this.startTimestamp == 0L) {
            this.startTimestamp = System.currentTimeMillis() - this.periodMs;
            this.nextFrameTimestamp = this.startTimestamp;
        }

    }

    public void setCallback(RecorderCallback callback) {
        this.callback = callback;
    }

    public void setProgressListener(PositionListener listener) {
        this.progressListener = listener;
    }

    /**
     * The gain is applied only when a renderer exists; levels set before initEngine are stored,
     * but the gain is not computed from them until the next call.
     */
    public void setLevels(int current, int reference) {
        this.currentLevel = current;
        this.referenceLevel = reference;
        if (this.aecEngine != null) {
            this.aecEngine.setVolumeGain(this.computeVolumeGain());
        }

    }

    /**
     * Returns at once if a session is already running. It does not check the connection, and
     * captureAudio waits up to 10 s for one.
     */
    public void startRecording() {
        AppLog.debug(LOG_TAG, "startRecording");
        if (!this.recording.get()) {
            this.recording.set(true);

            this.stopRequested = false;
            this.sending = true;

            // The flags are set before the thread starts so that capture sees them from its
            // first loop.
            new Thread(()->{
                this.runSession();
            }).start();
        }
    }

    /**
     * Does nothing unless isActive is true. Clearing the flags ends the capture loop and
     * playbackTask, the offered frame unblocks take(), and detaching the renderer's output stops
     * further sends from it.
     */
    public void stopRecording() {
        if (this.isActive()) {
            AppLog.debug(LOG_TAG, "stopRecording");
            this.stopRequested = true;
            this.recording.set(false);
            this.frameQueue.offer(new AudioFrame());
            if (this.executor != null) {
                this.executor.shutdown();
            }
            if (this.aecEngine != null) {
                this.aecEngine.stop();
                this.aecEngine.setOutputListener(null);
            }
        }
    }

    public void onMarkerReached(AudioRecord recorder) {
    }

    /**
     * finishing is set before stopping, so the end of captureAudio skips its empty post and
     * heartbeat restart; disconnect runs on its own thread because it takes the streamClient
     * monitor.
     */
    public void finishSession() {
        AppLog.debug(LOG_TAG, "finish");
        this.finishing = true;
        this.stopRecording();

        new Thread(()->{
            this.disconnect();
        }).start();
    }

    public ConnectionState getConnectionState() {
        return this.connectionState;
    }

    public void connect() {
        new Thread(() -> {
            this.connectDevice();
        }).start();
    }

    public boolean isFinishing() {
        return this.finishing;
    }

    /**
     * && binds tighter than ||, so this is true while capture is requested and sending, or while
     * playbackTask is still running.
     */
    public boolean isActive() {
        return this.sending && !this.stopRequested || this.streaming;
    }

    public boolean isFullDuplex() {
        return this.fullDuplexSupported;
    }

    public interface RecorderCallback {
        void onError();

        void onOccupied();

        void onConnected();
    }

    public enum ConnectionState {
        CONNECTED,
        CONNECTING,
        DISCONNECTED,
        OCCUPIED;

        private ConnectionState() {
        }
    }

    /**
     * Posts a heartbeat every 5 s on the heartbeat thread. A non-null failed response marks the
     * device occupied and stops rescheduling, and a null response counts as success.
     */
    private class HeartbeatTask implements Runnable {
        private HeartbeatTask() {
        }

        public void run() {
            AppLog.debug(LOG_TAG, "send heartbeat");
            MediaStreamResponse hbr = streamClient.postHeartbeat();
            if (hbr != null && hbr.getResponseStatus() != IOTResponseStatus.SUCCESS) {
                callback.onOccupied();
                connectionState = ConnectionState.OCCUPIED;
            } else {
                heartbeatHandler.postDelayed(this, 5000L);
            }

        }
    }
}
