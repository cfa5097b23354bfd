/*
 * Static helpers for signed requests: a Base64 MD5 digest of the body, a random nonce, an
 * HMAC-SHA1 signature over digest, timestamp, nonce and URL path rendered as lowercase hex, and
 * the header value that joins them. AppServerHttpClientV2FA calls them in that order to fill the
 * Content-MD5 and X-Authorization headers.
 */
package com.midetec.tplink.appserver.internal;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.util2.Codec;

public class AppServerHttpClientHelper {
    private static final String MD5 = "md5";
    private static final String HMACSHA1 = "HmacSHA1";

    /**
     * A single space despite the name; it follows each comma in the authorization header.
     */
    private static final String EMPTY = " ";
    private static final String COMMA = ",";

    /**
     * Two lowercase hex digits per byte, with a leading zero for single digits; for example the
     * bytes 0x0A, 0xFF give "0aff". A null array gives an empty string.
     */
    public static String byte2hex(byte[] bytes) {
        StringBuilder sign = new StringBuilder();
        for (int i = 0; bytes != null && i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                sign.append('0');
            }
            sign.append(hex);
        }
        return sign.toString().toLowerCase();
    }

    /**
     * Produces, for example, "TimeStamp=t, Nonce=n, AccessKey=k, Signature=s".
     */
    public static String getAuthorization(String timeStamp, String nonce,
                                          String accessKey, String Sign) {
        return "TimeStamp=" + timeStamp
                + COMMA + EMPTY + "Nonce=" + nonce
                + COMMA + EMPTY + "AccessKey=" + accessKey
                + COMMA + EMPTY + "Signature=" + Sign;
    }

    /**
     * Hashes the UTF-8 bytes of content and Base64-encodes the 16-byte digest through Codec.
     */
    public static String getContentMD5(String content) {
        MessageDigest md5 = null;
        byte[] contentMD5 = null;
        try {
            md5 = MessageDigest.getInstance(MD5);
            contentMD5 = md5.digest(content.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return Codec.encodeBytesBase64(contentMD5);
    }

    public static String getNonce() {
        return UUID.randomUUID().toString();
    }

    /**
     * Joins the four values with newlines and signs them with the secret key's bytes; returns null
     * when the algorithm or the key is rejected, so callers must check for null.
     */
    public static String getSignature(String ContentMD5, String TimeStamp,
                                      String Nonce, String Url, String SecretKey) {
        String buffSign = ContentMD5 + "\n" + TimeStamp + "\n" + Nonce + "\n"
                + Url;
        Mac hmac = null;
        SecretKeySpec signKey;
        try {
            signKey = new SecretKeySpec((SecretKey).getBytes(), HMACSHA1);
            hmac = Mac.getInstance(signKey.getAlgorithm());
            hmac.init(signKey);
            byte[] sign = hmac.doFinal(buffSign.getBytes());
            return byte2hex(sign);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        return null;
    }
}
