package app.mediadecoder;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** G.711 audio from the camera stream: each A-law or mu-law byte becomes a little-endian 16-bit PCM sample. */
public class G711CodecTest {

    @Test
    public void alawDecodesSignAndSegment() {
        byte[] pcm = G711Codec.decodeAlaw(new byte[] {(byte) 0xD5, 0x55, (byte) 0xAA, 0x2A, 0x7F}, 4);
        assertArrayEquals(new byte[] {8, 0, -8, -1, 0x00, 0x7E, 0x00, (byte) 0x82}, pcm);
    }

    @Test
    public void ulawDecodesInvertedBiasedSamples() {
        byte[] pcm = G711Codec.decodeUlaw(new byte[] {(byte) 0xFF, 0x00, (byte) 0x80, (byte) 0xEF}, 4);
        assertArrayEquals(new byte[] {0, 0, (byte) 0x84, (byte) 0x82, 0x7C, 0x7D, (byte) 0x84, 0x00}, pcm);
    }
}
