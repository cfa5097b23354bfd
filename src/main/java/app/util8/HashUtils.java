/*
 * Static helpers for Base64 encoding without line wrapping, MD5 digests and lowercase hex output.
 * md5Hex chains md5 and then toHex on the string's bytes. Every helper returns null for null
 * input.
 */
package app.util8;

import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    public static String encodeBase64(byte[] input) {
        if (input == null) {
            return null;
        }
        String base64 = Base64.encodeToString(
                input, Base64.NO_WRAP);
        return base64;

    }

    public static byte[] md5(byte[] input) throws NoSuchAlgorithmException {
        if (input == null) {
            return input;

        } else {
            byte md5Bytes[];
            MessageDigest md5 = MessageDigest.getInstance("md5");
            md5.update(input);
            md5Bytes = md5.digest();
            return md5Bytes;
        }
    }

    public static String md5Hex(String input) {
        if (input == null) {
            return input;

        } else {

            try {
                // getBytes() uses the platform default charset, so the hash of non-ASCII text
                // depends on that charset.
                byte md5Bytes[] = md5(input.getBytes());
                String h = toHex(md5Bytes);
                return h;

            } catch (NoSuchAlgorithmException noAlgoErr) {
                // If MD5 is unavailable, the error is logged and the unhashed input is returned,
                // so a caller cannot tell this apart from a hash by the return type.
                Log.e(tag, noAlgoErr.toString());
            }
            return input;
        }
    }

    public static String toHex(byte[] md5Bytes) {

        if (md5Bytes == null) {
            return null;

        } else {

            StringBuilder hexString = new StringBuilder();
            for (byte aMd5Byte : md5Bytes) {
                // Masking with 0xFF makes negative bytes positive, so the byte -1 becomes 255 and
                // renders as "ff".
                String h = Integer.toHexString(0xFF & aMd5Byte);

                // One-digit values are padded; for example 0x0a becomes "0a". Each byte therefore
                // gives two characters, and a 16-byte MD5 gives 32.
                if (h.length() == 1) {
                    hexString.append("0");
                    hexString.append(h);
                } else {
                    hexString.append(h);
                }
            }
            return hexString.toString();
        }
    }

    static final private String tag = "c";
}
