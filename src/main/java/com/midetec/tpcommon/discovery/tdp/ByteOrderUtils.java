/*
 * Converts Java int, short and float values to byte arrays and back, in either byte order. The
 * toHH and toLH methods write values out, and the hBytesTo and lBytesTo methods read them back.
 * The htonX and ntohX methods pick a writer or a reader based on ByteOrder.nativeOrder(). The
 * reverse methods swap a value's byte order by writing it one way and reading it back the other
 * way.
 */
package com.midetec.tpcommon.discovery.tdp;

import java.nio.ByteOrder;

/**
 * Byte order helpers.
 * H -> most significant byte first
 * L -> least significant byte first
 * l -> int
 * s -> short
 * f -> float
 */
public class ByteOrderUtils {

    private ByteOrderUtils() {
    }

    public static int hBytesToInt(byte[] input) {
        // Masking each byte with 0xFF stops sign extension, so a byte 0x80 adds 0x80 rather than
        // 0xFFFFFF80. For example, input {0x12,0x34,0x56,0x78} yields 0x12345678. The array needs
        // at least four bytes, and any bytes after the fourth are ignored.
        return (input[0] & 0xFF) << 24 | (input[1] & 0xFF) << 16 | (input[2] & 0xFF) << 8 | (input[3] & 0xFF);
    }

    public static short hBytesToShort(byte[] input) {
        return (short) ((input[0] & 0xFF) << 8 | (input[1] & 0xFF));
    }

    public static int lBytesToInt(byte[] input) {
        return (input[3] & 0xFF) << 24 | (input[2] & 0xFF) << 16 | (input[1] & 0xFF) << 8 | (input[0] & 0xFF);
    }

    public static float lBytesToFloat(byte[] input) {
        return Float.intBitsToFloat((input[3] & 0xFF) << 24 | (input[2] & 0xFF) << 16 | (input[1] & 0xFF) << 8
                | (input[0] & 0xFF));
    }

    public static float hBytesToFloat(byte[] input) {
        int v = (input[0] & 0xFF) << 24 | (input[1] & 0xFF) << 16 | (input[2] & 0xFF) << 8 | (input[3] & 0xFF);
        return Float.intBitsToFloat(v);
    }

    public static short lBytesToShort(byte[] input) {
        return (short) ((input[1] & 0xFF) << 8 | (input[0] & 0xFF));
    }

    public static byte[] htonf(float v) {
        // On a little-endian host this writes the most significant byte first, and on a big-endian
        // host the least significant byte first. htonl and htons choose the same way.
        if (ByteOrder.LITTLE_ENDIAN == ByteOrder.nativeOrder()) {
            return toHH(v);
        } else {
            return toLH(v);
        }
    }

    public static byte[] htonl(int v) {
        if (ByteOrder.LITTLE_ENDIAN == ByteOrder.nativeOrder()) {
            return toHH(v);
        } else {
            return toLH(v);
        }
    }

    public static byte[] htons(short v) {
        if (ByteOrder.LITTLE_ENDIAN == ByteOrder.nativeOrder()) {
            return toHH(v);
        } else {
            return toLH(v);
        }
    }

    public static int ntohl(byte[] input) {
        // Mirrors htonl: on a little-endian host the four bytes are read most significant first,
        // so reading back an htonl result here gives the original int.
        if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN) {
            return lBytesToInt(input);
        } else {
            return hBytesToInt(input);
        }
    }

    public static short ntohs(byte[] input) {
        if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN) {
            return lBytesToShort(input);
        } else {
            return hBytesToShort(input);
        }
    }

    public static float reverseFloat(float input) {
        return hBytesToFloat(toLH(input));
    }

    public static int reverseInt(int v) {
        // Writing least significant first and then reading most significant first swaps the bytes,
        // so 0x12345678 becomes 0x78563412.
        return hBytesToInt(toLH(v));
    }

    public static short reverseShort(short v) {
        return hBytesToShort(toLH(v));
    }

    /**
     * Get the most significant byte first
     */
    public static byte[] toHH(int v) {
        byte[] r = new byte[4];
        r[3] = (byte) (v & 0xFF);
        r[2] = (byte) ((v >> 8) & 0xFF);
        r[1] = (byte) ((v >> 16) & 0xFF);
        r[0] = (byte) ((v >> 24) & 0xFF);
        return r;
    }

    /**
     * Get the most significant byte first
     */
    public static byte[] toHH(short v) {
        byte[] r = new byte[2];
        r[1] = (byte) (v & 0xFF);
        r[0] = (byte) ((v >> 8) & 0xFF);

        return r;
    }

    /**
     * Get the most significant byte first
     */
    public static byte[] toHH(float v) {
        // floatToRawIntBits keeps the exact bit pattern, including NaN payloads, so the float
        // round-trips through hBytesToFloat.
        return toHH(Float.floatToRawIntBits(v));
    }

    /**
     * Get the least significant byte first
     */
    public static byte[] toLH(int v) {
        byte[] r = new byte[4];
        r[0] = (byte) (v & 0xFF);
        r[1] = (byte) ((v >> 8) & 0xFF);
        r[2] = (byte) ((v >> 16) & 0xFF);
        r[3] = (byte) ((v >> 24) & 0xFF);
        return r;
    }

    /**
     * Get the least significant byte first
     */
    public static byte[] toLH(short v) {
        byte[] r = new byte[2];
        r[0] = (byte) (v & 0xFF);
        r[1] = (byte) ((v >> 8) & 0xFF);
        return r;
    }

    /**
     * Get the least significant byte first
     */
    public static byte[] toLH(float v) {
        return toLH(Float.floatToRawIntBits(v));
    }
}
