/*
 * Each method returns a new array; concat3 and concat4 pass fixed argument counts to concat.
 */
package com.midetec.tpcommon.tpclient.klap.utils;

/**
 * Byte array slicing and concatenation for the KLAP handshake and framing.
 */
public class ByteUtils {

    /**
     * An offset plus length past data's end throws IndexOutOfBoundsException from
     * System.arraycopy.
     */
    public static byte[] slice(byte[] data, int offset, int length) {
        byte[] result = new byte[length];
        System.arraycopy(data, offset, result, 0, length);
        return result;
    }

    public static byte[] concat(byte[]... parts) {
        // The first pass sizes the result: parts of 3 and 5 bytes give 8 bytes, with the second
        // copied from offset 3.
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, result, offset, part.length);
            offset += part.length;
        }
        return result;
    }

    public static byte[] concat3(byte[] a, byte[] b, byte[] c) {
        return concat(a, b, c);
    }

    public static byte[] concat4(byte[] a, byte[] b, byte[] c, byte[] d) {
        return concat(a, b, c, d);
    }
}
