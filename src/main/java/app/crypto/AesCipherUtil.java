/*
 * Builds AES decryption ciphers from a numeric id: 1 is CBC with PKCS7 padding, 2 is CTR without
 * padding, and cipherIdOf maps the matching encryption names to those ids. Keys come either as
 * Base64 text with a hex IV or as raw bytes; every checked exception, and an unknown id, surfaces
 * as a RuntimeException.
 */
package app.crypto;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.util2.Codec;

public class AesCipherUtil {

    private static Cipher createCipher(int cipherId) throws NoSuchAlgorithmException, NoSuchPaddingException {
        if (cipherId == 1) {
            return Cipher.getInstance("AES/CBC/PKCS7Padding");
        } else if (cipherId == 2) {
            return Cipher.getInstance("AES/CTR/NoPadding");
        }
        return null;
    }

    /**
     * Any other name, including null, gives -1, which createCipher turns into null and both
     * factories reject.
     */
    public static int cipherIdOf(String encryption) {
        if ("AES-128-CBC".equals(encryption)) {
            return 1;
        } else if ("AES-128-CTR".equals(encryption)) {
            return 2;
        }
        return -1;
    }

    /**
     * An optional 0x prefix is dropped, then the hex is parsed as a BigInteger and right-aligned
     * into 16 bytes: "0x0102" gives 01 and 02 at positions 14 and 15 with zeros before, restoring
     * leading zeros the number loses. Thirty-two hex digits whose first is 8 or higher give a
     * 17-byte array with a leading sign byte, which start 1 drops; longer input keeps only the
     * last 16 bytes.
     */
    public static byte[] ivFromHex(String ivHex) {
        if (com.google.common.base.Ascii.toLowerCase(ivHex).startsWith("0x")) {
            ivHex = ivHex.substring(2);
        }
        BigInteger bigInt = new BigInteger(ivHex, 16);
        byte[] byteIv = bigInt.toByteArray();
        byte[] iv = new byte[16];
        // keep the last 16 bytes, right-aligned in the IV
        int start = byteIv.length > 16 ? byteIv.length - 16 : 0;
        int dstPos = 16 - byteIv.length + start;
        int length = byteIv.length - start;
        System.arraycopy(byteIv, start, iv, dstPos, length);
        return iv;
    }

    public static Cipher createDecryptCipherFromHex(String base64EncodedKey, String ivHex, int cipherId) {
        Cipher cipher;
        try {
            cipher = createCipher(cipherId);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException(e);
        }

        if (cipher == null) {
            throw new RuntimeException("cipher is null");
        }

        byte[] key = Codec.decodeBase64ToBytes(base64EncodedKey);
        byte[] iv = ivFromHex(ivHex);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        try {
            // init fails, wrapped, when the key is not a valid AES length or the IV is not 16
            // bytes.
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }
        return cipher;
    }

    public static Cipher createDecryptCipher(byte[] key, byte[] iv, int cipherId) {
        Cipher cipher;
        try {
            cipher = createCipher(cipherId);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException(e);
        }

        if (cipher == null) {
            throw new RuntimeException("cipher is null");
        }

        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        try {
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }
        return cipher;
    }
}
