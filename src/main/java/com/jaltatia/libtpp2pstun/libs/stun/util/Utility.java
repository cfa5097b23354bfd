/*
 * Packs an int into the two-byte big-endian field of a STUN message, and reads a four-byte
 * big-endian field back into an int.
 */
package com.jaltatia.libtpp2pstun.libs.stun.util;

/**
 * Converts between ints and the big-endian byte fields of STUN messages.
 */
public class Utility {

    public static byte[] intToTwoBytes(int value) throws UtilityException {
        if (value < 0 || value > 0xFFFF) {
            throw new UtilityException("Integer value " + value + " is larger than 2^16");
        }
        // The value must fit in 0 to 65535, high byte first: 0x1234 gives {0x12, 0x34}.
        return new byte[]{(byte) (value >>> 8), (byte) value};
    }

    public static int fourBytesToInt(byte[] value) throws UtilityException {
        if (value.length < 4) {
            throw new UtilityException("Byte array too short!");
        }
        // Masking each byte with 0xFF stops sign extension; bytes past the fourth are ignored, so
        // {0x00, 0x00, 0x01, 0x02, ...} gives 258.
        return ((value[0] & 0xFF) << 24) | ((value[1] & 0xFF) << 16) | ((value[2] & 0xFF) << 8) | (value[3] & 0xFF);
    }
}
