package app.tlv;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Fixed-width big-endian readers over the start of a byte array; extra bytes beyond the width are
 * ignored.
 */
public class ByteUtils2 {
    public static String toIpString(int i) {
        int i2 = (i >> 24) & 255;
        int i3 = (i >> 16) & 255;
        int i4 = (i >> 8) & 255;
        int i5 = i & 255;
        return i2 + "." + i3 + "." + i4 + "." + i5;
    }

    /**
     * Each reader needs at least its width in bytes (2, 4 or 8), or the wrap throws.
     */
    public static char readChar(byte[] bArr) {
        return ByteBuffer.wrap(bArr, 0, 2).order(ByteOrder.BIG_ENDIAN).getChar();
    }

    public static double readDouble(byte[] bArr) {
        return ByteBuffer.wrap(bArr, 0, 8).order(ByteOrder.BIG_ENDIAN).getDouble();
    }

    public static float readFloat(byte[] bArr) {
        return ByteBuffer.wrap(bArr, 0, 4).order(ByteOrder.BIG_ENDIAN).getFloat();
    }

    public static int readInt(byte[] bArr) {
        return ByteBuffer.wrap(bArr, 0, 4).order(ByteOrder.BIG_ENDIAN).getInt();
    }

    public static long readLong(byte[] bArr) {
        return ByteBuffer.wrap(bArr, 0, 8).order(ByteOrder.BIG_ENDIAN).getLong();
    }

    public static short readShort(byte[] bArr) {
        return ByteBuffer.wrap(bArr, 0, 2).order(ByteOrder.BIG_ENDIAN).getShort();
    }
}
