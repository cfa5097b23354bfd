/*
 * Each string method returns null for null input and otherwise works on the UTF-8 bytes of the
 * text. Several methods are aliases: md5, getMD5String and hash return md5Hex; encode and asBase64
 * return encodeStringBase64; decode returns decodeBase64. A change to one of those shared methods
 * changes every alias. Hex results come from digest followed by toHex.
 */
package app.util2;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.Deflater;

/**
 * Hashes (MD5, SHA-1) as lower-case hex and Base64 of UTF-8 text, for account names,
 * passwords, device ids and names sent to devices.
 */
public class Codec {

    public static byte[] md5Digest(byte[] input) {
        return digest("MD5", input);
    }

    public static String md5Hex(String input) {
        // MD5 yields 16 bytes, so a non-null result is always 32 lower-case hex characters.
        return input == null ? null : toHex(md5Digest(input.getBytes(StandardCharsets.UTF_8)));
    }

    public static String md5(String input) {
        return md5Hex(input);
    }

    public static String getMD5String(String input) {
        return md5Hex(input);
    }

    public static String sha1HexString(String input) {
        return input == null ? null : toHex(digest("SHA-1", input.getBytes(StandardCharsets.UTF_8)));
    }

    public static String getSHA1String(String input) {
        return sha1HexString(input);
    }

    /** A hash of an id for logging, so the raw id is not logged. */
    public static String hash(String input) {
        return md5Hex(input);
    }

    /**
     * NO_WRAP keeps the output on one line, with no trailing newline.
     */
    public static String encodeStringBase64(String input) {
        return input == null ? null
                : Base64.encodeToString(input.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String encode(String input) {
        return encodeStringBase64(input);
    }

    public static String asBase64(String input) {
        return encodeStringBase64(input);
    }

    public static String encodeBytesBase64(byte[] input) {
        return input == null ? null : Base64.encodeToString(input, Base64.NO_WRAP);
    }

    public static byte[] decodeBase64ToBytes(String input) {
        return input == null ? null : Base64.decode(input, Base64.DEFAULT);
    }

    public static String decode(String input) {
        return decodeBase64(input);
    }

    /** Compresses with zlib's deflate. */
    public static byte[] deflate(byte[] input) {
        Deflater deflater = new Deflater();
        deflater.setInput(input);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Each deflate call fills at most the 1024-byte buffer and returns how many bytes it
        // wrote. The loop runs until finish() has flushed all output, and end() then frees the
        // compressor's native memory.
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }

    public static String decodeBase64(String input) {
        return input == null ? null
                : new String(Base64.decode(input, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    private static byte[] digest(String algorithm, byte[] input) {
        try {
            return MessageDigest.getInstance(algorithm).digest(input);
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked, so callers need no catch block.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift drops sign extension, so byte -1 gives (-1 >> 4) & 0xF = 15
            // and -1 & 0xF = 15, written high digit first as "ff".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
