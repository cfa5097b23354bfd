/*
 * startPlay starts the thread once, run loops through runDecode, and each decodeLoop pass owns a
 * fresh frameQueue that queueFrame fills from the producer side. A subclass supplies configure2
 * and the output hooks. Configuration is retried on each new frame until it succeeds; frames then
 * go to decodeG711 in pass-through mode or through the MediaCodec input and output buffers.
 * running, configured and outputReady are shared between the decoding thread and callers of
 * stopDecoding, which also offers an empty MediaData so a blocked take has something to return.
 */
package app.camera.stream;

import android.media.MediaCodec;

import app.config.AppConfig;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.camera.impl.MediaData;
import com.midetec.iot.devices.camera.impl.StreamType;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One thread per stream. It takes MediaData from a queue, configures a decoder on the first usable
 * frame, and then decodes until stopped. A failure restarts the loop.
 */
public abstract class BaseDecoderThread extends Thread {
    private static final String TAG = "s";
    /**
     * Set once configure2 succeeds; stopDecoding clears it.
     */
    protected boolean configured;
    /**
     * True after the first output buffer; until then a key-frame request discards non-I-frames.
     */
    protected boolean outputReady;
    protected ByteBuffer[] inputBuffers;
    protected ByteBuffer[] outputBuffers;
    protected MediaCodec codec;
    protected MediaCodec.BufferInfo bufferInfo;
    protected TPStreamingContext context;
    private PlayerListener listener;

    /**
     * Whether the software H.264 decoder is used.
     */
    protected boolean softwareDecoder;

    /**
     * Set only for VideoPlayer, from the hardware-acceleration setting; it gates the error
     * counting and the onFallback call in decodeLoop.
     */
    protected boolean retryEnabled;
    /**
     * Failures counted while retries are enabled; for video, the third failure switches to the
     * software decoder.
     */
    protected int errorCount;
    private AppConfig config;
    /**
     * Set by AudioPlayer for G711, so decodeLoop skips the MediaCodec path and calls decodeG711.
     */
    protected boolean passThrough;

    /**
     * Recreated at the start of each decodeLoop, then cleared and nulled by resetCodec; queueFrame
     * drops frames while it is null.
     */
    private LinkedBlockingQueue frameQueue;

    /**
     * Set after a handled failure so runDecode calls decodeLoop again.
     */
    private boolean restartNeeded;

    /**
     * Set by decodeLoop and cleared by stopDecoding; a decodeLoop entered while it is still true
     * returns at once.
     */
    protected AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Set by requestKeyFrame; the next frame taken in the codec path starts a skip to an I-frame.
     */
    protected boolean keyFrameRequested;

    /**
     * Decoder choice applies only to VideoPlayer: softwareDecoder comes from config, and with
     * hardware acceleration off it is forced on and retries stay disabled.
     */
    public BaseDecoderThread(TPStreamingContext context, PlayerListener listener, AppConfig config) {
        this.context = context;
        this.listener = listener;
        this.config = config;
        if (this instanceof VideoPlayer) {
            softwareDecoder = config.isSoftwareDecoderUsed();
            retryEnabled = config.isHardwareAccelerationEnabled();
            if (!retryEnabled) {
                softwareDecoder = true;
            }
        }
        errorCount = 0;
        passThrough = false;
        keyFrameRequested = false;
    }

    /**
     * One decoding session, from a fresh queue through configuration to the input and output loop.
     * Any exception ends the session. Unless a stop already cleared running, it counts the
     * failure, may switch video to software decoding, releases the codec while keeping the track
     * or surface, and asks runDecode to start over.
     */
    private void decodeLoop() {
        try {

            if (running.get()) {
                return;
            }
            // The queue is created before running is set; queueFrame discards frames until both
            // hold.
            frameQueue = new LinkedBlockingQueue();
            running.getAndSet(true);

            // reset state
            configured = false;
            outputReady = false;

            MediaData frame = null;
            while (running.get()) {
                // Video needs an I-frame to configure; audio configures on any frame with data.
                // When configure2 fails, the loop waits for the next frame.
                while (!configured) {

                    frame = (MediaData) frameQueue.take();
                    if (frame != null) {
                        if (frame.getRawData() != null) {
                            boolean isConfigured = false;
                            if (frame.getStreamType() == StreamType.VIDEO) {
                                if (frame.isIFrame()) {
                                    isConfigured = true;
                                }
                            } else {
                                isConfigured = true;
                            }

                            if (isConfigured) {
                                configured = configure2(frame);
                            }
                        }
                    }
                }

                // Each frame is taken, blocking until one arrives, and decoded in software; the
                // codec calls below are not reached in this mode.
                if(passThrough){
                    frame = (MediaData) frameQueue.take();
                    if (frame != null) {
                        if (frame.getRawData() != null) {
                            decodeG711(frame);
                        }
                    }
                    continue;
                }

                // Waits up to 8000 µs (8 ms) for an input slot; on a negative result any held
                // frame is kept for the next pass and only output is drained.
                int inputBufferId = codec.dequeueInputBuffer(8000);
                if (inputBufferId >= 0) {
                    // frame is still set after configuration, so in the codec path the frame that
                    // configured the decoder is queued as the first input.
                    if (frame == null) {
                        frame = (MediaData) frameQueue.take();
                        if (frame != null) {
                            if (frame.getRawData() != null) {
                                // Check if keyframe is requested, remove anything till we get next I-frame
                                if (keyFrameRequested) {
                                    // Skipping happens only before the first output; once
                                    // outputReady is true the request is just cleared. The inner
                                    // loop stops at an I-frame or at a frame without data.
                                    while (outputReady == false) {
                                        if (frame.isIFrame()) {
                                            break;
                                        }
                                        frame = (MediaData) frameQueue.take();
                                        if (frame != null) {
                                            if (frame.getRawData() == null) {
                                                break;
                                            }
                                        }
                                    }
                                    keyFrameRequested = false;
                                }
                                preprocess(frame);

                            } else {
                                continue;
                            }
                        } else {
                            continue;
                        }
                    }

                    ByteBuffer inputBuffer = inputBuffers[inputBufferId];
                    if (frame != null) {
                        if (frame.getRawData() == null) {
                            frame = null;
                            continue;
                        }
                        inputBuffer.clear();
                        inputBuffer.put(frame.getRawData());

                        if (frame.getRawData() != null) {
                            long presentationTimeUs;
                            // A PTS of 0 is replaced with wall-clock time, converted from
                            // milliseconds to microseconds.
                            if (frame.getPtsUs() == 0) {
                                presentationTimeUs = TimeUnit.MICROSECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                            } else {
                                // A nonzero PTS is already in µs and passes through unchanged,
                                // e.g. 1500000 stays 1500000.
                                presentationTimeUs = TimeUnit.MICROSECONDS.convert(frame.getPtsUs(), TimeUnit.MICROSECONDS);
                            }
                            codec.queueInputBuffer(inputBufferId, 0, frame.getRawData().length, presentationTimeUs, 0);
                        }
                        // Cleared so the next pass takes a new frame from the queue.
                        frame = null;
                    } else {
                        continue;
                    }
                }

                boolean waitForInput = false;
                // Drains output until the codec has nothing ready or one buffer has been handled;
                // format and buffer-change notices are handled, and then the loop asks again.
                while (!waitForInput) {
                    int outputBufferId = codec.dequeueOutputBuffer(bufferInfo, 8000);
                    switch (outputBufferId) {
                        case MediaCodec.INFO_TRY_AGAIN_LATER:
                            AppLog.debug(TAG, "no output from decoder available: " + context.getFrameType());
                            waitForInput = true;
                            break;
                        case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                            AppLog.debug(TAG, "INFO_OUTPUT_FORMAT_CHANGED format : " + codec.getOutputFormat());
                            onOutputFormatChanged();
                            break;
                        case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                            AppLog.debug(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
                            refreshOutputBuffers();
                            break;
                        default:
                            // Process!!!
                            if (outputBufferId >= 0) {
                                onOutputBuffer(outputBufferId);
                                outputReady = true;
                                waitForInput = true;
                            } else {
                                AppLog.warn(TAG, "unexpected result from decoder.dequeueOutputBuffer: " + outputBufferId);
                            }
                    }
                }

            }
        } catch (Exception e) {
            // A stop clears running and interrupts the blocked take, which lands here; that case
            // ends the session without a restart.
            if (!running.get()) {
                return;
            }
            e.printStackTrace();

            boolean needFullRelease = false;
            if (Utils.get(retryEnabled, false)) {
                errorCount++;
                if (this instanceof VideoPlayer) {
                    // Third failure on a hardware decoder: switch to software, save the choice in
                    // config, and report that a full release is needed.
                    if (errorCount >= 3) {
                        if (!softwareDecoder) {
                            softwareDecoder = true;
                            config.setUseSoftwareDecoder(true);
                            needFullRelease = true;
                        }
                    }
                }
                if (listener != null) {
                    listener.onFallback(needFullRelease);
                }
            }

            // The track or surface is kept so the restarted decodeLoop can reconfigure and output
            // to it again.
            stopDecoding(true);
            resetCodec(true);
            // running is already false after stopDecoding(true), which did not interrupt this
            // thread, so the next decodeLoop passes its guard and starts a fresh session.
            restartNeeded = true;
        }
    }

    /**
     * Drops queued frames and the queue itself and releases the codec; the track or surface is
     * released only when keepTrack is false.
     */
    private void resetCodec(boolean keepTrack) {
        if (frameQueue != null){
            frameQueue.clear();
            frameQueue = null;
        }

        releaseCodec();
        if (!keepTrack) {
            releaseTrack();
        }
    }

    /**
     * Repeats decodeLoop while a failure asks for a restart; after a stop or a normal end it
     * releases everything, including the track or surface.
     */
    private void runDecode() {
        do {
            restartNeeded = false;
            decodeLoop();
        } while (restartNeeded);
        resetCodec(false);
    }

    /**
     * stop and release are tried separately so a failing stop still lets release run; codec is
     * nulled either way.
     */
    private void releaseCodec() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                codec.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            codec = null;
        }
    }


    /**
     * Must prepare output and start a decoder, or set passThrough; returning false makes
     * decodeLoop wait for another frame.
     */
    protected abstract boolean configure2(MediaData frame);

    protected abstract void onOutputBuffer(int outputBufferId);

    protected abstract void refreshOutputBuffers();

    protected abstract void onOutputFormatChanged();

    protected abstract void preprocess(MediaData frame);

    protected abstract void decodeG711(MediaData frame);

    protected abstract void releaseTrack();

    boolean isOutputReady() {
        return outputReady;
    }

    /**
     * With more than 20 frames queued, only I-frames are accepted, dropping frames until the next
     * decodable point; otherwise any non-null frame is queued. Nothing is queued while stopped or
     * before decodeLoop creates the queue. frameQueue is read once into a local because resetCodec
     * can null it between the checks.
     */
    public void queueFrame(MediaData MediaData) {
        LinkedBlockingQueue queue = frameQueue;
        if (queue != null
                && queue.size() > 20) { // skip P-frames while more than 20 frames are queued
            if ((MediaData == null || MediaData.isIFrame())
                    && running.get()
                    && MediaData != null
                    && queue != null) {
                try {
                    queue.put(MediaData);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (running.get() && MediaData != null && queue != null) {
                try {
                    queue.put(MediaData);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The empty MediaData gives a take on an empty queue something to return. doNot true skips the
     * interrupt, which is how decodeLoop's own failure path stops without ending the thread.
     */
    public void stopDecoding(boolean doNot) {
        if (frameQueue != null)
            frameQueue.offer(new MediaData());
        running.getAndSet(false);

        configured = false;
        outputReady = false;

        if (!doNot) {
            interrupt();
        }
    }

    /**
     * Starts only from the NEW state, so repeated calls are ignored; a Java thread cannot be
     * started again after it ends.
     */
    public void startPlay() {
        AppLog.debug(TAG, "startPlay:" + getState());
        if (Thread.State.NEW == this.getState() && !running.get()) {
            start();
        }
    }

    /**
     * Read by decodeLoop when it next takes a frame in the codec path.
     */
    public void requestKeyFrame() {
        keyFrameRequested = true;
    }

    @Override
    public void run() {
        runDecode();
    }
}
