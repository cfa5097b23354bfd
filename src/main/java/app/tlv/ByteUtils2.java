/*
 * Static helpers that decode big-endian primitives from the start of a byte array and format a
 * packed IPv4 address.
 */
package app.tlv;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteUtils2 {
    /**
     * The top byte becomes the first octet, and masking with 255 keeps high octets positive, so
     * 0x0A000001 gives 10.0.0.1.
     */
    public static String toIpString(int ip) {
        int octet1 = (ip >> 24) & 255;
        int octet2 = (ip >> 16) & 255;
        int octet3 = (ip >> 8) & 255;
        int octet4 = ip & 255;
        return octet1 + "." + octet2 + "." + octet3 + "." + octet4;
    }

    /**
     * Reads only bytes 0 and 1, with the first byte most significant; extra bytes are ignored, and
     * an array shorter than the width throws IndexOutOfBoundsException, as in the other readers.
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
