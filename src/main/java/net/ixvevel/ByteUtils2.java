/*
 * Packs and unpacks big-endian 32-bit values for packet headers, with helpers that set or clear
 * the top bit of the first byte as a flag.
 */
package net.ixvevel;

public class ByteUtils2 {

    // Combined as an int, so a set high bit yields a negative value
    public static long readInt(byte data[], int offset) {
        // Masking with 0xFF stops sign extension, so a byte of -1 reads as 255 before shifting.
        int b1 = data[offset] & 0xFF;
        int b2 = data[offset + 1] & 0xFF;
        int b3 = data[offset + 2] & 0xFF;
        int b4 = data[offset + 3] & 0xFF;
        return (b1 << 24) | (b2 << 16) | (b3 << 8) | b4;
    }

    public static int readUnsignedByte(byte data[], int offset) {
        // Reads the byte at offset.
        return data[offset] & 0xFF;
    }

    public static byte[] toBytes(long val) {
        byte[] result = new byte[4];
        // Only the low 32 bits of val are kept; for example, 0x01020304 gives the bytes 01 02 03
        // 04.
        result[0] = (byte) (val >> 24);
        result[1] = (byte) (val >> 16);
        result[2] = (byte) (val >> 8);
        result[3] = (byte) (val >> 0);
        return result;
    }

    public static byte[] createFlagHeader(int flagBit) {
        byte[] result = new byte[4];
        result[0] = (byte) (0x80);
        result[1] = (byte) (flagBit);
        result[2] = 0;
        result[3] = 0;
        return result;
    }

    public static byte[] encodeWithFlag(boolean add, long val) {
        byte[] result = new byte[4];
        // add sets bit 7 of the first byte and false clears it; for example, val 5 with add gives
        // 80 00 00 05.
        if (add) {
            result[0] = (byte) ((val >> 24) | 0x80);
        } else {
            result[0] = (byte) ((val >> 24) & 0x7F);
        }
        result[1] = (byte) (val >> 16);
        result[2] = (byte) (val >> 8);
        result[3] = (byte) (val >> 0);
        return result;
    }
}
