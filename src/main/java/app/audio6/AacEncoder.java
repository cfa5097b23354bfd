/*
 * Encodes raw PCM chunks to AAC with an Android MediaCodec on a worker thread and hands each
 * encoded frame to an OutputListener. enqueue pushes byte arrays into a queue. Each loop pass
 * moves at most one chunk into a codec input buffer, then polls the codec once for output. A
 * static lock covers each pass and also codec setup and release, so a codec swap never overlaps a
 * pass. start must run before enqueue accepts data, and stop replaces the codec with a fresh one
 * so that start can run again.
 */
package app.audio6;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.jaltatia.hellotp.util.AppLog;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

public class AacEncoder {
    private static String logTag = "b";

    private MediaCodec codec;

    private OutputListener listener;

    private ByteBuffer[] inputBuffers;
    private ByteBuffer[] outputBuffers;
    private MediaFormat format;

    /**
     * Static, so every AacEncoder instance shares this one lock.
     */
    private static final Object lock = new Object();
    /**
     * Each start creates a new queue. It is null before the first start, and chunks left from an
     * earlier run are dropped.
     */
    private LinkedBlockingQueue inputQueue;
    private long lastInputNanos;

    private Thread worker;
    protected volatile boolean running;

    public AacEncoder (OutputListener listener) {
        this.lastInputNanos = System.nanoTime();
        this.listener = listener;

        configureEncoder();

        this.inputBuffers = codec.getInputBuffers();
        this.outputBuffers = codec.getOutputBuffers();
    }

    private Runnable workerTask = new Runnable() {
        @Override
        public void run() {
            encodeLoop();
        }
    };

    private void encodeLoop () {
        try {
            while (running && !Thread.currentThread().isInterrupted()) {
                synchronized (lock) {
                    if (codec == null) {
                        break;
                    }

                    if (inputQueue.isEmpty() == false) {
                        // Waits up to 10000 µs (10 ms) for a free input buffer. On a negative
                        // index the chunk stays queued and is tried on a later pass.
                        int inputBufIndex = codec.dequeueInputBuffer(10000);
                        if (inputBufIndex >= 0) {
                            // Does not wait, because the queue was just seen non-empty and this
                            // loop is its only taker.
                            byte[] pcmBytes = (byte[])inputQueue.take();

                            ByteBuffer inputBuffer = inputBuffers[inputBufIndex];
                            ((Buffer) inputBuffer).clear();
                            inputBuffer.put(pcmBytes);

                            AppLog.debug(logTag, "queue data to encoder");
                            lastInputNanos = System.nanoTime();
                            // The presentation time is in microseconds, so 2,500,000,000 ns
                            // becomes 2,500,000 µs.
                            codec.queueInputBuffer(inputBufIndex, 0, pcmBytes.length, lastInputNanos / 1000, 0);
                        }
                    }

                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    // Output is polled on every pass, even when no input was queued, so frames
                    // still inside the codec keep draining.
                    int outputBufIndex = codec.dequeueOutputBuffer(info, 10000);
                    if (outputBufIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        AppLog.debug(logTag + "_encoder", "no output available, try again later");
                    } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        // Later indexes refer to the new array, so the cached array must be
                        // replaced before any output is read from it.
                        outputBuffers = codec.getOutputBuffers();
                    } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        MediaFormat newFormat = codec.getOutputFormat();
                        AppLog.debug(logTag, "received output format: " + newFormat);
                    } else if (outputBufIndex < 0) {
                        AppLog.trace(logTag + "_encoder", "unexpected result from encoder.dequeueOutputBuffer: " + outputBufIndex);
                    } else {
                        ByteBuffer outputBuffer = outputBuffers[outputBufIndex];
                        if (outputBuffer != null) {
                            // Codec config data never reaches the listener. continue leaves the
                            // synchronized block, which releases the lock, and starts the next
                            // pass.
                            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                                AppLog.debug(logTag + "_encoder", "ignoring BUFFER_FLAG_CODEC_CONFIG");
                                codec.releaseOutputBuffer(outputBufIndex, false);
                                continue;
                            }

                            AppLog.debug(logTag + "_encoder", "data available");
                            // The buffer goes back to the codec as soon as this call returns, so
                            // the listener must copy any bytes it wants to keep. The listener runs
                            // on the worker thread with the lock held.
                            this.listener.onEncodedData(outputBuffer, info);
                            codec.releaseOutputBuffer(outputBufIndex, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLog.warn(logTag, Log.getStackTraceString(e));
        }
    }

    /**
     * Used by stop to leave a started codec in place, along with buffer arrays whose indexes match
     * that codec.
     */
    private void resetCodec () {
        releaseEncoder();

        configureEncoder();

        this.inputBuffers = codec.getInputBuffers();
        this.outputBuffers = codec.getOutputBuffers();
    }

    private void configureEncoder () {
        synchronized (lock) {
            try {
                // The input is 16000 Hz mono, encoded as AAC LC at 64000 bit/s.
                format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 16000, 1);
                format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
                format.setInteger(MediaFormat.KEY_AAC_SBR_MODE, 2);
                format.setInteger(MediaFormat.KEY_FLAC_COMPRESSION_LEVEL, 0);
                codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                codec.start();
            } catch (IOException e) {
                // The failure is only logged, and codec keeps its previous value, which is null
                // when this runs after releaseEncoder.
                AppLog.warn(logTag, Log.getStackTraceString(e));
            }
        }
    }

    private void releaseEncoder () {
        synchronized (lock) {
            try {
                if (codec != null) {
                    codec.stop();
                    codec.release();
                    codec = null;
                }
            } catch (Exception e) {
                AppLog.error(logTag, "Failed to release encoder resource", e);
            }
        }
    }

    public void enqueue (byte[] data) {
        // Drop incoming data while the queue is backed up
        if (inputQueue != null && inputQueue.size() > 20) {
            // With 21 chunks waiting a new chunk is dropped, and with 20 it is added.
            return;
        }

        if (!running || data == null) {
            return;
        }

        if (inputQueue != null) {
            try {
                // The queue has no capacity limit, so put does not wait.
                inputQueue.put(data);
            } catch (InterruptedException e){
                AppLog.error(logTag, "Failed to put data", e);
            }

        }
    }

    /**
     * Frees only the codec. A running worker sees the null codec and exits on its next pass.
     */
    public void release() {
        releaseEncoder();
    }

    public void start () {
        this.running = true;
        this.inputQueue = new LinkedBlockingQueue();
        this.worker = new Thread(workerTask);
        this.worker.start();
    }

    /**
     * Needs a prior call to start, because worker is null before it.
     */
    public void stop() {
        this.running = false;
        this.worker.interrupt();
        this.resetCodec();
    }

    public interface OutputListener {
        void onEncodedData (ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo);
    }
}
