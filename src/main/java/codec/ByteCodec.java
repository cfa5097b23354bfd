/*
 * Numbers are written and read most significant byte first, so 0x1234 becomes bytes 0x12, 0x34,
 * and the readers reverse this at any offset.
 */
package codec;

/**
 * Big-endian (network order) conversion between numbers and the bytes of packet headers.
 */
public final class ByteCodec {

    private ByteCodec() {
    }

    public static byte[] shortToBytes(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static short readShort(byte[] data, int offset) {
        // Masking with 0xFF stops sign extension, so bytes 0xFF, 0xFF read as -1.
        return (short) (((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
    }

    public static int readInt(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16)
                | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }
}
