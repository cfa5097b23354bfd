package app.support;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC decryption with a key and IV set by init, as the discovery replies of cameras use it.
 */
public class AesCipher {

    private Cipher decryptor;

    public void init(byte[] key, byte[] iv) throws InvalidKeyException, InvalidAlgorithmParameterException {
        try {
            decryptor = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (GeneralSecurityException e) {
            throw new InvalidKeyException(e);
        }
        decryptor.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
    }

    /**
     * Decrypts the first length bytes of input into output and returns how many bytes were written.
     */
    public int decrypt(byte[] input, byte[] output, int length)
            throws BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        return decryptor.doFinal(input, 0, length, output, 0);
    }
}
