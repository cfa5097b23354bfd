/*
 * Converts between 16-bit little-endian PCM byte arrays and 8-bit G.711 A-law and µ-law bytes, one
 * byte per sample. The public methods loop over samples and hand each one to a per-sample encoder
 * or decoder. The encoders pick a segment with findSegment against one of two static threshold
 * tables, pack the segment number with four mantissa bits, and XOR the result with a
 * sign-dependent mask. The decoders undo the XOR and rebuild a sample from the segment and
 * mantissa.
 */
package app.audio5;

public class G711Codec {
    private static final short[] SEG_ENDS_WIDE;
    private static final short[] SEG_ENDS_ENCODE;

    public static byte[] decodeAlaw(byte[] encoded, int len) {
        // Output holds two bytes per input byte, low byte first. len must not exceed
        // encoded.length.
        byte[] decoded = new byte[len * 2];

        for(int i = 0; i < len; ++i) {
            short sample = decodeAlawSample(encoded[i]);
            decoded[i * 2] = (byte)sample;
            decoded[i * 2 + 1] = (byte)(sample >> 8);
        }

        return decoded;
    }

    public static byte[] decodeUlaw(byte[] encoded, int len) {
        byte[] decoded = new byte[len * 2];

        for(int i = 0; i < len; ++i) {
            short sample = decodeUlawSample(encoded[i]);
            decoded[i * 2] = (byte)sample;
            decoded[i * 2 + 1] = (byte)(sample >> 8);
        }

        return decoded;
    }

    public static byte[] encodeUlaw(byte[] decoded, int length) {
        // Two input bytes form one sample, so an odd trailing byte is dropped.
        int len = length / 2;
        byte[] encoded = new byte[len];

        for(int i = 0; i < len; ++i) {
            // Reassembles the sample little-endian: the low byte comes from the even index and the
            // high byte from the odd one. Masking with 255 stops sign extension.
            short sample = (short)((decoded[i * 2] & 255) | (decoded[i * 2 + 1] & 255) << 8);
            encoded[i] = encodeUlawSample(sample);
        }

        return encoded;
    }

    public static byte[] encodeAlaw(byte[] decoded, int length) {
        int len = length / 2;
        byte[] encoded = new byte[len];

        for(int i = 0; i < len; ++i) {
            short sample = (short)((decoded[i * 2] & 255) | (decoded[i * 2 + 1] & 255) << 8);
            encoded[i] = encodeAlawSample(sample);
        }

        return encoded;
    }

    private static byte encodeAlawSample(short aVal) {
        int pcm_val = aVal;
        int mask;
        if (pcm_val >= 0) {
            mask = 213;
        } else {
            mask = 85;
            // Negative samples use mask 85 and are mirrored. Subtracting 8 keeps -32768 within
            // short range (32768 - 8 = 32760).
            pcm_val = -pcm_val - 8;
        }

        short seg = findSegment((short)pcm_val, SEG_ENDS_WIDE, (short)8);
        if (seg >= 8) {
            return (byte)(127 ^ mask);
        }

        // The segment goes in bits 4–6 with four mantissa bits below it. Segments 0 and 1 both
        // take bits 4–7, while higher segments shift by seg + 3. Example: 1000 falls in segment 2
        // (≤1023), its mantissa is (1000 >> 5) & 15 = 15, giving 47, and 47 ^ 213 = 250.
        int aval = seg << 4;
        if (seg < 2) {
            aval |= pcm_val >> 4 & 15;
        } else {
            aval |= pcm_val >> seg + 3 & 15;
        }

        return (byte)(aval ^ mask);
    }

    private static short decodeAlawSample(byte aVal) {
        // Undoes the XOR with 85; after it, a set bit 7 means a non-negative sample.
        aVal = (byte)(aVal ^ 85);
        // The mantissa is scaled by 16. Segment 0 adds 8, segment 1 adds 264, and higher segments
        // add 264 and then shift left by seg - 1. Example: byte 213 becomes 128 after the XOR, and
        // segment 0 with mantissa 0 gives 8, returned as +8.
        short segment = (short)((aVal & 15) << 4);
        byte seg = (byte)((aVal & 112) >> 4);
        if (seg != 0) {
            if (seg != 1) {
                segment = (short)(segment + 264);
                segment = (short)(segment << seg - 1);
            } else {
                segment = (short)(segment + 264);
            }
        } else {
            segment = (short)(segment + 8);
        }

        return (aVal & 128) != 0 ? segment : (short)(-segment);
    }

    private static byte encodeUlawSample(short aVal) {
        byte mask = -1;
        short mulaw_bias = 132;
        short mulaw_max = 8159;
        // Works on a 14-bit value. The clamp at 8159 caps the magnitude, including the -32768
        // case, where -(-8192) = 8192.
        short pcm_val = (short)(aVal >> 2);
        if (pcm_val < 0) {
            pcm_val = (short)(-pcm_val);
            mask = 127;
        }

        if (pcm_val > mulaw_max) {
            pcm_val = mulaw_max;
        }

        // bias scaled down to the 14-bit sample range
        pcm_val += mulaw_bias >> 2;
        // Example: sample 0 becomes 0 + 33, which is segment 0 with mantissa (33 >> 1) & 15 = 0,
        // and 0 ^ mask -1 leaves a low byte of 255.
        short seg = findSegment(pcm_val, SEG_ENDS_ENCODE, (short)8);

        char uval;
        if (seg >= 8) {
            // Only reached for the clamped maximum, 8159 + 33 = 8192, which exceeds the last table
            // entry of 8191.
            uval = (char)(mask ^ 127);
        } else {
            uval = (char)(seg << 4 | pcm_val >> seg + 1 & 15);
            uval = (char)(uval ^ mask);
        }

        return (byte)uval;
    }

    /**
     * Returns the index of the first threshold not below aVal, or segments when aVal exceeds all
     * of them. The table must be ascending.
     */
    private static short findSegment(short aVal, short[] segEnds, short segments) {
        for(short i = 0; i < segments; ++i) {
            if (aVal <= segEnds[i]) {
                return i;
            }
        }

        return segments;
    }

    private static short decodeUlawSample(byte uval) {
        // Bits are inverted first. After that, bits 0–3 are the mantissa, bits 4–6 the exponent,
        // and bit 7 the sign (set means negative). Example: 255 inverts to 0, giving ((0 + 132) <<
        // 0) - 132 = 0.
        uval = (byte)(~uval);
        int mulaw_bias = 132;
        short segment = (short)(((uval & 15) << 3) + mulaw_bias);
        segment = (short)(segment << ((uval & 112) >> 4));
        return (uval & 128) != 0 ? (short)(mulaw_bias - segment) : (short)(segment - mulaw_bias);
    }

    static {
        SEG_ENDS_WIDE = new short[]{255, 511, 1023, 2047, 4095, 8191, 16383, 32767};
        SEG_ENDS_ENCODE = new short[]{63, 127, 255, 511, 1023, 2047, 4095, 8191};
    }
}
