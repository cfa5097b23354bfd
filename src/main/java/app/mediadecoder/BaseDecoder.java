/*
 * Wraps one MediaCodec decoder whose MediaFormat comes from a subclass. prepare creates,
 * configures and starts the codec once. Each decode call then queues one input buffer and polls
 * for at most one output buffer, returning its bytes or null. destroy stops and releases the codec
 * and resets the flags, so prepare can start over; decode relies on prepare having succeeded.
 */
package app.mediadecoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

import app.util8.AppLogger;

public abstract class BaseDecoder implements Decoder {
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private MediaCodec mediaCodec;
    /**
     * First timestamp seen, with 0 meaning unset. For a stream whose first timestamp is 0, the
     * base is captured again on the next call: timestamps 0 then 20 leave the base at 20.
     */
    private long baseTimestampUs = 0L;

    private boolean prepared;

    /**
     * Creates the codec at most once; on failure, a created codec is released and cleared.
     */
    private boolean createCodec() {
        if (mediaCodec != null) {
            AppLogger.logDebugWithTag("BaseDecoder", "mediaCodec exist, prepared");
            return true;
        }

        // createMediaFormat is called once per codec creation, so a subclass must have its format
        // values ready before prepare.
        MediaFormat mediaFormat = createMediaFormat();
        AppLogger.logDebugWithTag("BaseDecoder", "Create media format: " + mediaFormat);

        String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
        try {
            mediaCodec = MediaCodec.createDecoderByType(mime);
            mediaCodec.configure(mediaFormat, null, null, 0);
            mediaCodec.start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            releaseCodec();
            return false;
        }
    }

    private void releaseCodec() {
        if (mediaCodec != null) {
            try {
                mediaCodec.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaCodec = null;
        }
    }

    private void stopCodec() {
        if (mediaCodec != null) {
            try {
                mediaCodec.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public byte[] decode(byte[] data, long timestamp) {
        if (data == null) {
            return null;
        }

        if (baseTimestampUs == 0L) {
            baseTimestampUs = timestamp;
        }

        // Waits up to 50 microseconds for a free input buffer. If none is free, this frame is not
        // queued, but output is still polled.
        int inputBufIndex = mediaCodec.dequeueInputBuffer(50);
        if (inputBufIndex >= 0) {
            ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputBufIndex);
            if (inputBuffer != null) {
                inputBuffer.clear();
                inputBuffer.put(data);
            }

            // minus the base timestamp
            mediaCodec.queueInputBuffer(inputBufIndex, 0, data.length, timestamp - baseTimestampUs, 0);
        }

        // Output can lag input, so a call may return data from an earlier frame. Negative indexes
        // such as "try again later" give null.
        int outputBufIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 100);
        byte[] outData = null;
        if (outputBufIndex >= 0) {
            ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(outputBufIndex);
            // Position and limit restrict the copy to the valid region the codec reported.
            outputBuffer.position(bufferInfo.offset);
            outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
            outData = new byte[bufferInfo.size];
            outputBuffer.get(outData, 0, outData.length);

            // The buffer goes back to the codec without rendering, since no surface was
            // configured.
            mediaCodec.releaseOutputBuffer(outputBufIndex, false);
        }

        return outData;
    }

    @Override
    public void destroy() {
        stopCodec();
        // The codec reference is cleared, so prepare after destroy creates a new codec.
        releaseCodec();

        prepared = false;
        baseTimestampUs = 0L;
    }

    /**
     * Only success is cached; after a failure, the next call tries to create the codec again.
     */
    public boolean prepare() {
        if (!prepared) {
            prepared = createCodec();
        }

        return prepared;
    }

    protected abstract MediaFormat createMediaFormat();
}
