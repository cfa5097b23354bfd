package com.midetec.tpcommon.tpclient.klap.utils;

import org.apache.commons.codec.digest.DigestUtils;

import java.nio.charset.StandardCharsets;

/**
 * SHA-256 digests, raw or as lower-case hex, used to derive and check KLAP keys.
 */
public class EncryptUtils {

    public static byte[] sha256Digest(byte[] data) {
        return DigestUtils.sha256(data);
    }

    public static String sha256Hex(byte[] data) {
        return DigestUtils.sha256Hex(data);
    }

    public static String sha256HexDigest(byte[] data) {
        return DigestUtils.sha256Hex(data);
    }

    public static String sha256HexOfString(String text) {
        return DigestUtils.sha256Hex(text.getBytes(StandardCharsets.UTF_8));
    }
}
