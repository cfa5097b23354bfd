package app.util8;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One key and one IV serve every call, so equal plaintexts always give equal ciphertexts from one
 * instance.
 */
public class AesCipher {

    private Cipher encryptor = null;
    private Cipher decryptor = null;

    private final Object encryptLock = new Object();
    private final Object decryptLock = new Object();

    private SecretKey secretKey = null;
    private byte[] iv = null;


    /**
     * Constructs the AES Cipher for encryption and decryption
     */
    public AesCipher() {
        try {
            // If any step below throws, construction fails with an IllegalStateException.
            encryptor = Cipher.getInstance("AES/CBC/PKCS7Padding");
            decryptor = Cipher.getInstance("AES/CBC/PKCS7Padding");
            secretKey = generateSecretKey();

            SecureRandom secureRandom = new SecureRandom();
            // The 16 bytes match the AES block size that CBC needs for its IV.
            iv = secureRandom.generateSeed(16);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

            encryptor.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
            // Both ciphers share the key and IV, so this instance decrypts only what it or an
            // instance built from the same key and IV encrypted.
            decryptor.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);

        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            throw new IllegalStateException(noSuchAlgorithmException);
        } catch (NoSuchPaddingException e) {
            throw new IllegalStateException(e);
        } catch (Exception exception) {
            throw new IllegalStateException(exception);
        }
    }

    /**
     * Generates the secret key
     *
     * @return secret key
     * @throws NoSuchAlgorithmException
     */
    private SecretKey generateSecretKey() throws NoSuchAlgorithmException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(128);

        return keyGenerator.generateKey();
    }


    /**
     * Decrypt the AES encrypted byte array
     *
     * @param source AES encrypted byte array
     * @return decrypted byte array
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    public byte[] decrypt(byte[] source) throws BadPaddingException, IllegalBlockSizeException {
        byte[] dencryptedData;
        // Cipher is not thread-safe; each direction has its own lock so encrypt and decrypt do not
        // block each other.
        synchronized (decryptLock) {
            // doFinal resets the cipher to its init state, so each call is a separate message
            // using the same IV.
            dencryptedData = decryptor.doFinal(source, 0, source.length);
        }
        return dencryptedData;
    }


    /**
     * Encrypt the byte array using AES cipher
     *
     * @param source byte array
     * @return AES encrypted byte array
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    public byte[] encrypt(byte[] source) throws BadPaddingException, IllegalBlockSizeException {
        byte[] encryptedData;
        synchronized (encryptLock) {
            encryptedData = encryptor.doFinal(source, 0, source.length);
        }
        return encryptedData;
    }

    /**
     * Constructs the AES Cipher for encryption and decryption from the given key and IV
     */
    public AesCipher(byte[] secretKey, byte[] iv) {
        try {

            // The key length must be 16, 24 or 32 bytes, or init fails and is only printed below.
            SecretKey key = new SecretKeySpec(secretKey, "AES");
            // The IV must be 16 bytes or init throws InvalidAlgorithmParameterException, leaving
            // the ciphers uninitialised.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

            encryptor = Cipher.getInstance("AES/CBC/PKCS7Padding");
            encryptor.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);

            decryptor = Cipher.getInstance("AES/CBC/PKCS7Padding");
            decryptor.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);

        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            noSuchAlgorithmException.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
    }
}
