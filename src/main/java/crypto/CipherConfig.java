/*
 * Encrypts and decrypts byte arrays with AES in CBC mode. The key and the IV are kept as Base64
 * text, supplied by the caller or generated at random. Each call to encrypt or decrypt builds a
 * new Cipher from these two strings, so calls on one instance share no cipher state.
 */
package crypto;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** An AES-CBC key and vector (Base64 text) that encrypt and decrypt byte arrays. */
public class CipherConfig {

    /**
     * PKCS5 padding rounds the output up to whole 16-byte blocks. For example, 20 bytes of input
     * become 32 bytes, and 16 bytes become 32 bytes.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private final String key;
    private final String vector;

    public CipherConfig() {
        this(randomBase64(16), randomBase64(16));
    }

    public CipherConfig(String key, String vector) {
        this.key = key;
        this.vector = vector;
    }

    /**
     * The length is in bytes before encoding. 16 random bytes encode to 24 Base64 characters, with
     * no line breaks because of NO_WRAP.
     */
    private static String randomBase64(int length) {
        byte[] bytes = new byte[length];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public String getKey() {
        return key;
    }

    public String getVector() {
        return vector;
    }

    public byte[] encrypt(byte[] data) throws GeneralSecurityException {
        return cipher(Cipher.ENCRYPT_MODE).doFinal(data);
    }

    public byte[] decrypt(byte[] data) throws GeneralSecurityException {
        return cipher(Cipher.DECRYPT_MODE).doFinal(data);
    }

    /**
     * The key and IV are decoded on every call. A decoded IV that is not 16 bytes, or a key that
     * is not 16, 24 or 32 bytes, makes init throw a GeneralSecurityException. Text that is not
     * valid Base64 makes decode throw an IllegalArgumentException instead.
     */
    private Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"),
                new IvParameterSpec(Base64.decode(vector, Base64.NO_WRAP)));
        return cipher;
    }
}
