/*
 * Tests the G.711 codec on samples given as 16-bit integers. One test encodes PCM to mu-law and
 * checks the bytes, then decodes them and checks that the quantized values come back, not the
 * original ones. The other checks A-law decoding across signs and magnitudes.
 */
package app.audio5;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** G.711 for camera audio: talk-back PCM encoded to mu-law, recorded mu-law and A-law decoded to 16-bit little-endian PCM. */
public class G711CodecTest {

    /**
     * Packs each sample as two bytes, low byte first: 1000 = 0x03E8 gives 0xE8, 0x03, and -1000 =
     * 0xFC18 gives 0x18, 0xFC.
     */
    private static byte[] pcm(int... samples) {
        byte[] out = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            out[i * 2] = (byte) samples[i];
            out[i * 2 + 1] = (byte) (samples[i] >> 8);
        }
        return out;
    }

    @Test
    public void ulawClipsPeaksAndRoundTripsQuantized() {
        byte[] encoded = G711Codec.encodeUlaw(pcm(0, 32767, -32768, 1000, -1000), 10);
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0x80, 0x00, (byte) 0xCE, 0x4E}, encoded);
        // The decoded values are compared with quantized levels, so 32767 comes back as 32124 and
        // 1000 as 988.
        assertArrayEquals(pcm(0, 32124, -32124, 988, -988), G711Codec.decodeUlaw(encoded, encoded.length));
    }

    @Test
    public void alawDecodesEachSegmentWithSign() {
        byte[] alaw = {(byte) 0xD5, 0x55, (byte) 0xC5, (byte) 0xAA, 0x2A};
        assertArrayEquals(pcm(8, -8, 264, 32256, -32256), G711Codec.decodeAlaw(alaw, alaw.length));
    }
}
