package com.midetec.tpcommon.tpclient.klap.utils;

import java.nio.ByteBuffer;

/**
 * Big-endian conversion between int and its four bytes.
 */
public class ByteConvertUtils {

    public static byte[] intToBytes(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static int bytesToInt(byte[] bytes) {
        return ByteBuffer.wrap(bytes, 0, 4).getInt();
    }
}
