/*
 * Decodes MP3 data through MediaCodec without tracking time. configure builds a codec from sample
 * rate, bit rate and channel count and records the result in configured. decode feeds one buffer
 * and returns at most one output chunk. release stops and frees the codec.
 */
package app.mediadecoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

public class Mp3SimpleDecoder {
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    boolean configured = false;
    private MediaCodec mediaCodec;
    /**
     * Upper bound in bytes for one input buffer; the no-argument constructor uses 4096.
     */
    private final int maxInputSize;

    public Mp3SimpleDecoder() {
        this(4096);
    }

    public Mp3SimpleDecoder(int maxInputSize) {
        this.maxInputSize = maxInputSize;
    }

    public byte[] decode(byte[] data) {
        if (data == null) {
            return null;
        }

        // A timeout of 0 means the data is not queued unless an input buffer is free immediately.
        int inputBufIndex = mediaCodec.dequeueInputBuffer(0L);
        if (inputBufIndex >= 0) {
            ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputBufIndex);
            if (inputBuffer != null) {
                inputBuffer.clear();
                inputBuffer.put(data);
            }

            // The presentation time comes from System.nanoTime(), and decode discards the output's
            // time.
            mediaCodec.queueInputBuffer(inputBufIndex, 0, data.length, System.nanoTime(), 0);
        }

        // Waits up to 50 microseconds for output and returns null when none is ready.
        int outputBufIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 50);
        byte[] outData = null;
        if (outputBufIndex >= 0) {
            ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(outputBufIndex);
            outputBuffer.position(bufferInfo.offset);
            outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
            outData = new byte[bufferInfo.size];
            outputBuffer.get(outData, 0, outData.length);

            mediaCodec.releaseOutputBuffer(outputBufIndex, false);
        }

        return outData;
    }

    private boolean createCodec(int sampleRate, int bitRate, int channelNum) {
        try {
            MediaFormat mFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG, sampleRate, channelNum);
            mFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            mFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
            mediaCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_MPEG);
            mediaCodec.configure(mFormat, null, null, 0);
            mediaCodec.start();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isConfigured() {
        return configured;
    }

    public boolean configure(int sampleRate, int bitRate, int channelNum) {
        // Each call releases the previous codec before creating a new one.
        releaseCodec();
        return (configured = createCodec(sampleRate, bitRate, channelNum));
    }

    public void release() {
        // The flag is cleared first, so isConfigured reports false even if releasing the codec
        // fails.
        configured = false;
        releaseCodec();
    }

    /**
     * The field is cleared only if release succeeds; a failing stop does not skip it.
     */
    private void releaseCodec() {
        if (mediaCodec != null) {
            try {
                // Errors from stop are only logged, so release is still attempted.
                mediaCodec.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mediaCodec.release();
                mediaCodec = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
