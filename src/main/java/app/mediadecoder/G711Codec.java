package app.mediadecoder;

public class G711Codec {
    // Segment end values
    private final static short segmentEnds[] = {
            0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF, 0x1FFF, 0x3FFF, 0x7FFF
    };

    // Segment end values
    private final static short segmentEndsShort[] = {
            0x3F, 0x7F, 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF, 0x1FFF
    };

    // decode an array of a-law encoded into PCM, input an array of byte, output an array of byte
    public static byte[] decodeAlaw(byte[] src, int srcSize) {
        // Each input byte becomes one 16-bit little-endian sample, so the output is twice as long
        // as the input.
        byte[] destBytes = new byte[srcSize << 1];
        short value = 0;
        for (int i = 0; i < srcSize; i++) {
            value = alawSampleToPcm(src[i]);
            destBytes[i << 1] = (byte) value;
            destBytes[(i << 1) + 1] = (byte) (value >> 8);
        }
        return destBytes;
    }

    // decode an array of u-law encoded into PCM, input an array of byte, output an array of byte
    public static byte[] decodeUlaw(byte[] src, int srcSize) {
        byte[] destBytes = new byte[srcSize << 1];
        short value = 0;
        for (int i = 0; i < srcSize; i++) {
            // mu-law -> 16-bit PCM
            value = ulawSampleToPcm(src[i]);
            destBytes[i << 1] = (byte) value;
            destBytes[(i << 1) + 1] = (byte) (value >> 8);
        }
        return destBytes;
    }

    // decode an a-law sample into PCM 16
    private static short alawSampleToPcm(byte alaw) {
        short t, seg;
        // Inverts the even bits as A-law encoding requires. Segments 0 and 1 use the same step
        // size; higher segments double it each time.
        alaw ^= 0x55;
        t = (short) ((alaw & 0x0F) << 4);
        seg = (short) ((alaw & 0x70) >> 4);
        switch (seg) {
            case 0:
                t += 0x8;
                break;
            case 1:
                t += 0x108;
                break;
            default:
                t += 0x108;
                t <<= seg - 1;
        }
        return (short) (((alaw & 0x80) != 0) ? t : -t);
    }

    // decode a u-law sample into PCM 16
    private static short ulawSampleToPcm(byte ulaw) {
        short t = 0;
        // μ-law bytes are stored inverted. The 0x84 bias is added before shifting and removed
        // afterwards.
        ulaw = (byte) (~ulaw);
        t = (short) ((ulaw & 0x0F) << 3);
        t += 0x84;
        t <<= ((ulaw & 0x70) >> 4);
        return (short) (((ulaw & 0x80) != 0) ? (0x84 - t) : (t - 0x84));
    }

}
