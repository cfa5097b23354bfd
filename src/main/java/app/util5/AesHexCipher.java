package app.util5;

import android.content.Context;

import app.util2.Codec;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesHexCipher {

    private String key;

    private final String HEX_CHARS = "0123456789ABCDEF";

    public AesHexCipher(String key) {
        this.key = key;
    }

    /**
     * Decrypt the cipher text bytes with the given AES key
     *
     * @param encryptedBytes bytes to decrypt
     * @return decrypted results
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public byte[] decryptBytes(byte[] keyBytes, byte[] encryptedBytes)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES");

        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

        return decryptedBytes;
    }

    /**
     * Decrypt the hex string with the given AES key if it is set
     * @param encryptedHex hex string to decrypt
     * @return decrypted string
     * @throws UnsupportedEncodingException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public String decryptIfKeySet(String encryptedHex, final Context context)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (key != null) {
            return decryptWithKey(encryptedHex, context, key);
        }
        return encryptedHex;
    }

    public String decryptWithKey(String encryptedHex, final Context context, String keyMaterial)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final byte[] keyBytes = Codec.md5Digest(keyMaterial.getBytes("utf-8"));
        final byte[] cipherBytes = hexToBytes(encryptedHex);
        final byte[] decryptedBytes = decryptBytes(keyBytes, cipherBytes);
        return new String(decryptedBytes);
    }

    /**
     * Encrypt the plain text bytes with the given key bytes
     *
     * @param plainTextBytes bytes to encrypt
     * @return encrypted results
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public byte[] encryptBytes(byte[] keyBytes, byte[] plainTextBytes)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES");

        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encryptedBytes = cipher.doFinal(plainTextBytes);

        return encryptedBytes;
    }

    /**
     * Encrypt the plain text with the given AES key if it is set
     * @param plainText string to encrypt
     * @return encrypted hex string
     * @throws UnsupportedEncodingException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public String encryptIfKeySet(String plainText, final Context context)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (key != null) {
            return encryptWithKey(plainText, context, key);
        } else {
            return plainText;
        }
    }

    public String encryptWithKey(String plainText, final Context context, String keyMaterial)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final byte[] keyBytes = Codec.md5Digest(keyMaterial.getBytes("utf-8"));
        final byte[] plainTextBytes = plainText.getBytes();
        final byte[] cipherBytes = encryptBytes(keyBytes, plainTextBytes);
        return bytesToHex(cipherBytes);
    }

    /**
     * Convert hex string to byte array.
     *
     * @param s hex string values
     * @return byte array
     */
    public byte[] hexToBytes(String s) {
        int len = s.length() / 2;
        byte[] r = new byte[len];
        for (int i = 0; i < len; i++) {
            // Substring, convert to int, then to byte (this will ensure that
            // only the lower 8 bits are retained)
            r[i] = (Integer.valueOf(s.substring(i * 2, i * 2 + 2), 16)).byteValue();
        }
        return r;
    }

    /**
     * Appending one byte of data to a buffer, converting it to hex.
     *
     * @param sb       buffer to append hex to
     * @param byteData value to append
     */
    private void appendHexByte(StringBuffer sb, byte byteData) {
        sb.append(HEX_CHARS.charAt((byteData >> 4) & 15));
        sb.append(HEX_CHARS.charAt(byteData & 15));
    }

    /**
     * @param byteData byte array to convert
     * @return hex encoding of the data
     */
    public String bytesToHex(byte[] byteData) {
        if (byteData == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(byteData.length * 2);
        for (int index = 0; index < byteData.length; index++) {
            appendHexByte(sb, byteData[index]);
        }
        return sb.toString();
    }

}
