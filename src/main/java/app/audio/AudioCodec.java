/*
 * Drives one MediaCodec AAC-LC encoder on the caller's thread. init configures and starts the
 * encoder. Each encode call queues one PCM buffer and then hands every output buffer ready at that
 * moment to the listener. release stops the encoder. The volatile running flag turns true only
 * after start succeeds and false on release, so encode drops frames before init, after a failed
 * init and after release.
 */
package app.audio;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Re-encodes 16-bit PCM audio to AAC-LC on the caller's thread. The encoder's output format and
 * each encoded frame, with the timestamp of the PCM it came from, go to the listener.
 */
public class AudioCodec {

    /**
     * The wait is in microseconds, so 10 ms. If no input buffer frees up in that time, encode
     * drops that PCM frame.
     */
    private static final long TIMEOUT_US = 10000;

    /**
     * Both callbacks run on the thread that calls encode, from inside its drain loop.
     */
    public interface AudioConverterListener {
        void onAudioFormatChanged(MediaFormat format);

        /**
         * The buffer's position and limit frame just the encoded bytes. It is valid only during
         * the call, because encode hands it back to the codec right afterwards. timestampUs is the
         * same value as bufferInfo.presentationTimeUs.
         */
        void onAudioFrame(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo, long timestampUs);
    }

    private final AudioConverterListener listener;
    /**
     * This BufferInfo is reused for every dequeue, so the one given to the listener is overwritten
     * by the next output.
     */
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private MediaCodec codec;
    private volatile boolean running;

    public AudioCodec(AudioConverterListener listener) {
        this.listener = listener;
    }

    /**
     * Creates and starts the encoder; if the device cannot, isRunning stays false and frames are
     * not encoded.
     */
    public void init(int sampleRate, int bitRate, int channels) {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        try {
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            running = true;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // Frees a codec that was created but then failed to configure or start, and leaves
            // codec null.
            release();
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Feeds one PCM frame and hands on whatever encoded output is ready.
     */
    public void encode(byte[] pcm, long timestampUs) {
        if (!running || pcm == null) {
            return;
        }
        int inputIndex = codec.dequeueInputBuffer(TIMEOUT_US);
        if (inputIndex >= 0) {
            ByteBuffer input = codec.getInputBuffer(inputIndex);
            input.clear();
            // A frame longer than the input buffer is cut to the buffer's remaining space, and the
            // rest is not encoded.
            int size = Math.min(pcm.length, input.remaining());
            input.put(pcm, 0, size);
            codec.queueInputBuffer(inputIndex, 0, size, timestampUs, 0);
        }
        int outputIndex;
        // A timeout of 0 polls without blocking, so the loop ends as soon as the codec has nothing
        // more. The output for a frame may therefore come out on a later call.
        while ((outputIndex = codec.dequeueOutputBuffer(bufferInfo, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
            if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                listener.onAudioFormatChanged(codec.getOutputFormat());
            } else if (outputIndex >= 0) {
                ByteBuffer output = codec.getOutputBuffer(outputIndex);
                if (output != null && bufferInfo.size > 0) {
                    output.position(bufferInfo.offset);
                    output.limit(bufferInfo.offset + bufferInfo.size);
                    listener.onAudioFrame(output, bufferInfo, bufferInfo.presentationTimeUs);
                }
                // Every dequeued index is released, whether or not it was passed on, so the codec
                // keeps free output buffers.
                codec.releaseOutputBuffer(outputIndex, false);
            }
        }
    }

    public void release() {
        // The flag is cleared first, so later encode calls return before touching the codec.
        running = false;
        if (codec != null) {
            try {
                // stop throws if the codec never started, for example when configure failed. The
                // exception is ignored so that release still runs.
                codec.stop();
            } catch (IllegalStateException ignored) {
            }
            codec.release();
            // With codec null, a repeated release does nothing, and init can build a new encoder.
            codec = null;
        }
    }
}
