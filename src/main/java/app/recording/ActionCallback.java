/*
 * Wraps one encoder whose life runs configure, any number of encode calls, then release. Each
 * encode queues at most one input chunk and then drains only the output already waiting, so output
 * trails input by whatever the codec still holds.
 */
package app.recording;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.jaltatia.hellotp.util.AppLog;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Encodes PCM to AAC-LC for VideoRecorder on the caller's thread: each encode() feeds one chunk
 * and hands every output buffer that is ready to the listener, the output format first.
 */
public class ActionCallback {
    private static final String TAG = "ActionCallback";

    public interface Listener {
        void onFormatChanged(MediaFormat format);

        void onAudioFrame(ByteBuffer aac, MediaCodec.BufferInfo info, long ptsUs);
    }

    private final Listener listener;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    private MediaCodec codec;
    /**
     * True only from a configure that started the codec until release; while it is false, encode
     * does nothing, so configure with start false leaves every chunk ignored.
     */
    private boolean ready;

    public ActionCallback(Listener listener) {
        this.listener = listener;
    }

    /**
     * Creates the encoder for the given PCM layout; with start set it is started at once and
     * isReady() turns true.
     */
    public void configure(int sampleRate, int bitRate, int channelCount, boolean start) {
        try {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            if (start) {
                codec.start();
                ready = true;
            }
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
            // A failure at any step frees the partly built codec, so ready stays false.
            release();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void encode(byte[] pcm, long ptsUs) {
        if (!ready || pcm == null) {
            return;
        }
        try {
            // Waits up to 10 ms for a free input buffer; if none comes, this chunk is dropped, but
            // ready output is still drained below.
            int inIndex = codec.dequeueInputBuffer(10000);
            if (inIndex >= 0) {
                ByteBuffer in = codec.getInputBuffer(inIndex);
                in.clear();
                // A chunk larger than the buffer is cut: 6000 bytes into a 4096-byte buffer queues
                // the first 4096 and loses the rest.
                int size = Math.min(pcm.length, in.remaining());
                in.put(pcm, 0, size);
                codec.queueInputBuffer(inIndex, 0, size, ptsUs, 0);
            }
            int outIndex;
            // With a zero timeout the loop ends as soon as no output is waiting; other negative
            // codes are passed over and polling goes on.
            while ((outIndex = codec.dequeueOutputBuffer(info, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    listener.onFormatChanged(codec.getOutputFormat());
                } else if (outIndex >= 0) {
                    ByteBuffer out = codec.getOutputBuffer(outIndex);
                    // Codec config buffers are skipped because the same data reaches the listener
                    // through the output format.
                    if (out != null && info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        out.position(info.offset);
                        out.limit(info.offset + info.size);
                        listener.onAudioFrame(out, info, info.presentationTimeUs);
                    }
                    // The buffer goes back to the codec once the listener returns, so the listener
                    // must write or copy it before returning.
                    codec.releaseOutputBuffer(outIndex, false);
                }
            }
        } catch (IllegalStateException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        }
    }

    public void release() {
        ready = false;
        if (codec != null) {
            try {
                // stop throws when the codec was configured but never started; release still
                // follows.
                codec.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            codec.release();
            codec = null;
        }
    }
}
