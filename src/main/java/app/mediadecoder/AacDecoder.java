/*
 * Decodes ADTS-framed AAC audio with MediaCodec. The first frame passed to decode is parsed as an
 * ADTS header to derive the sample rate, the channel count and a two-byte csd-0
 * AudioSpecificConfig; prepare then builds the codec from createMediaFormat. Each frame that
 * starts with 0xFF 0xF1 has its 7-byte header removed before BaseDecoder queues it. destroy clears
 * the configuration, so the next frame is parsed again.
 */
package app.mediadecoder;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class AacDecoder extends BaseDecoder {

    /**
     * Indexed by the 4-bit sampling frequency field of the header; indexes 13 to 15 give 0.
     */
    private static final int[] samplingFrequencies = {
            96000, // 0
            88200, // 1
            64000, // 2
            48000, // 3
            44100, // 4
            32000, // 5
            24000, // 6
            22050, // 7
            16000, // 8
            12000, // 9
            11025, // 10
            8000, // 11
            7350, // 12
            0, // 13
            0, // 14
            0, // 15
    };
    /**
     * True only after a header was parsed and the codec was prepared.
     */
    private final AtomicBoolean configured = new AtomicBoolean(false);
    private final int maxInputSize;
    private ByteBuffer codecSpecificData;
    private int channelCount;
    private int sampleRate;

    public AacDecoder(int maxInputSize) {
        this.maxInputSize = maxInputSize;
    }

    /**
     * Any exception, such as a null or short array, is caught and leaves the decoder unconfigured.
     * Example: byte 2 = 0x50 and byte 3 = 0x80 give object type 2, frequency index 4 (44100 Hz)
     * and channel config 2, so csd-0 is 0x12 0x10.
     */
    private boolean parseAdtsHeader(byte[] raw) {
        try {
            // sampling frequency index (4 bits)
            int sampleRateIndex = (((raw[2] & 0xFF) >>> 2) & 0xF);

            // channel configuration (3 bits)
            int channelConfig = (raw[2] & 1) << 2 | ((raw[3] & 0xFF) >>> 6);

            // AudioSpecificConfig for csd-0: object type (5 bits), frequency index (4 bits), channel config (4 bits)
            int objectType = ((raw[2] & 0xFF) >>> 6) + 1;
            int profile = objectType;
            byte csd0 = (byte) ((profile << 3) | (sampleRateIndex >>> 1));
            csd0 = (byte) (csd0 & 0xFF);
            // The low bit of the frequency index becomes the top bit of the second byte: (4 << 7)
            // & 0xFF = 0. The channel config then fills bits 3 to 6.
            byte csd1 = (byte) ((char) ((sampleRateIndex << 7) & 0xFF));
            csd1 = (byte) (csd1 | (channelConfig << 3));
            csd1 = (byte) (csd1 & 0xFF);
            codecSpecificData = ByteBuffer.wrap(new byte[]{csd0, csd1});

            // Frequency indexes 13 to 15 set a sample rate of 0.
            sampleRate = samplingFrequencies[sampleRateIndex];
            channelCount = channelConfig;

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            codecSpecificData = null;
            sampleRate = -1;
            channelCount = 0;
            return false;
        }
    }

    @Override
    public byte[] decode(byte[] data, long timestamp) {
        if (!configured.get()) {
            // Parsing runs only while unconfigured, so later frames never change the format.
            configured.set(parseAdtsHeader(data));
            // Because configured is true at this point, prepare reaches BaseDecoder.prepare and
            // creates the codec. If that fails, the next frame retries the parse.
            if (configured.get() && !prepare()) {
                configured.set(false);
            }
        }
        if (!configured.get()) {
            return null;
        }

        // skip adts header
        if (data != null && data.length >= 2 && data[0] == (byte) 0xFF && data[1] == (byte) 0xF1) {
            byte[] rawData = new byte[data.length - 7];
            System.arraycopy(data, 7, rawData, 0, rawData.length);
            return super.decode(rawData, timestamp);
        }
        return super.decode(data, timestamp);
    }

    @Override
    protected MediaFormat createMediaFormat() {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        format.setByteBuffer("csd-0", codecSpecificData);
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
        return format;
    }

    @Override
    public void destroy() {
        super.destroy();

        // Clearing the flag makes the next decode parse a header and build a new codec.
        configured.set(false);
    }

    @Override
    public boolean prepare() {
        // Before any header has been parsed, prepare reports success without creating a codec. The
        // codec is built later, from decode.
        if (!configured.get()) {
            return true;
        }
        return super.prepare();
    }
}
