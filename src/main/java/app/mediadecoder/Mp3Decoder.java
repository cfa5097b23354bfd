/*
 * Decodes MP3 data with MediaCodec and returns each output chunk together with a presentation
 * time. configure must succeed before decode. Input times are made relative to the first timestamp
 * seen, and that base is added back to output times. Each configure call replaces the previous
 * codec.
 */
package app.mediadecoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Pair;

import java.io.IOException;
import java.nio.ByteBuffer;

public class Mp3Decoder {
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Upper bound in bytes for one input buffer, passed as KEY_MAX_INPUT_SIZE.
     */
    private final int maxInputSize = 8192;
    boolean configured;
    private MediaCodec mediaCodec;
    /**
     * configure does not reset this base, so it carries over to a new codec.
     */
    private long baseTimestampUs = 0;

    public Pair<byte[], Long> decode(byte[] data, long timestamp) {
        if (data == null) {
            return null;
        }

        if (baseTimestampUs == 0L) {
            baseTimestampUs = timestamp;
        }

        // A timeout of 0 means the frame is not queued unless an input buffer is free immediately.
        int inputBufIndex = mediaCodec.dequeueInputBuffer(0);
        if (inputBufIndex >= 0) {
            ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputBufIndex);
            if (inputBuffer != null) {
                inputBuffer.clear();
                inputBuffer.put(data);
            }

            // minus the base timestamp
            mediaCodec.queueInputBuffer(inputBufIndex, 0, data.length, timestamp - baseTimestampUs, 0);
        }

        // Waits up to 50 microseconds for output.
        int outputBufIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 50);
        byte[] outData = null;
        long presentationTimeUs = 0L;
        if (outputBufIndex >= 0) {
            ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(outputBufIndex);
            outputBuffer.position(bufferInfo.offset);
            outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
            outData = new byte[bufferInfo.size];
            outputBuffer.get(outData, 0, outData.length);
            // Example: base 1000 and a codec time of 500 give 1500.
            presentationTimeUs = baseTimestampUs + bufferInfo.presentationTimeUs;

            mediaCodec.releaseOutputBuffer(outputBufIndex, false);
        }

        // For non-null input the pair is always returned; when no output was ready, it holds null
        // and 0.
        return new Pair<>(outData, presentationTimeUs);
    }

    private boolean createCodec(int sampleRate, int bitRate, int channelNum) {
        try {
            MediaFormat mFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG, sampleRate, channelNum);
            mFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            mFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
            // The new codec is created before the old one is released, so a creation failure
            // leaves the old codec in place while configured becomes false.
            MediaCodec codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_MPEG);
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            mediaCodec = codec;
            mediaCodec.configure(mFormat, null, null, 0);
            mediaCodec.start();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean configure(int sampleRate, int bitRate, int channelNum) {
        configured = createCodec(sampleRate, bitRate, channelNum);

        return configured;
    }
}
