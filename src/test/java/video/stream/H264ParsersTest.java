/*
 * Hand-built byte arrays go through NalUnitParser and DetectParser. The split test mixes three-
 * and four-byte start codes. The SEI tests build a user-data SEI with sei() and unit(), where each
 * detection box is a type byte and four 16-bit coordinates, high byte first.
 */
package video.stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltatia.libtpappcommonmedia.bean.detect.DetectUnit;
import java.util.List;
import org.junit.Test;

/** The camera stream's H.264 parsing: NAL units split at start codes, detection boxes read from SEI. */
public class H264ParsersTest {

    @Test
    public void splitUnitsAllGetFourByteStartCode() {
        byte[] stream = bytes(0, 0, 0, 1, 0x67, 0xAA, 0xBB, 0xCC, 0, 0, 1, 0x68, 0xDD, 0xEE,
                0, 0, 0, 1, 0x65, 0x11, 0x22, 0x33, 0x44, 0x55);
        List<byte[]> units = new NalUnitParser().splitNalUnits(stream);

        assertEquals(3, units.size());
        assertArrayEquals(bytes(0, 0, 0, 1, 0x67, 0xAA, 0xBB, 0xCC), units.get(0));
        // This unit followed a three-byte 0,0,1 code, yet it comes back with a four-byte one.
        assertArrayEquals(bytes(0, 0, 0, 1, 0x68, 0xDD, 0xEE), units.get(1));
        assertArrayEquals(bytes(0, 0, 0, 1, 0x65, 0x11, 0x22, 0x33, 0x44, 0x55), units.get(2));
    }

    @Test
    public void seiBoxUnderPersonOrVehicleIsDropped() {
        // The size byte 47 is 16 UUID bytes plus 4 header bytes plus 3 boxes of 9. Of the two
        // identical boxes only the type 4 one is kept, and it comes back after the type 2 box.
        byte[] sei = sei(47, unit(1, 0, 0, 1000, 1000), unit(4, 0, 0, 1000, 1000), unit(2, 5000, 5000, 6000, 6000));
        List<DetectUnit> units = new DetectParser().parseDetectUnits(sei);

        assertEquals(2, units.size());
        assertEquals(2, units.get(0).type);
        assertEquals(5000, units.get(0).left);
        assertEquals(4, units.get(1).type);
        assertEquals(1000, units.get(1).bottom);
    }

    @Test
    public void seiWithWrongPayloadSizeGivesNoBoxes() {
        // One box needs 16 + 4 + 9 = 29 bytes, so a size byte of 28 yields no boxes.
        byte[] sei = sei(28, unit(4, 0, 0, 1000, 1000));
        assertTrue(new DetectParser().parseDetectUnits(sei).isEmpty());
    }

    /** Start code, SEI NAL header, user-data payload type, size byte, 16-byte UUID, 4-byte header, units, trailing bits. */
    private static byte[] sei(int sizeByte, byte[]... units) {
        // There are 7 prefix bytes, 20 for UUID and header, 9 per box and one trailing byte,
        // giving 55 bytes for three boxes.
        byte[] out = new byte[7 + 20 + 9 * units.length + 1];
        System.arraycopy(bytes(0, 0, 0, 1, 0x06, 0x05, sizeByte), 0, out, 0, 7);
        out[7 + 16] = 1;
        out[7 + 17] = (byte) units.length;
        for (int i = 0; i < units.length; i++) {
            System.arraycopy(units[i], 0, out, 27 + 9 * i, 9);
        }
        // 0x80 is the RBSP stop bit that closes the SEI payload.
        out[out.length - 1] = (byte) 0x80;
        return out;
    }

    private static byte[] unit(int type, int left, int top, int right, int bottom) {
        // 5000 becomes 0x13, 0x88, because bytes() keeps only the low 8 bits of each value.
        return bytes(type, left >> 8, left, top >> 8, top, right >> 8, right, bottom >> 8, bottom);
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }
}
