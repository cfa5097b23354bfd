/*
 * Lazily builds one process-wide holder with a freshly generated 2048-bit RSA key pair.
 * getPublicKeyPem exports the public key as PEM text, and decrypt recovers data encrypted to that
 * key with RSA OAEP (SHA-1, MGF1) padding. The private key exists only inside decryptCipher, so
 * the pair changes every time the process starts.
 */
package app.support;

import android.util.Base64;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaKeyHolder {

    /**
     * Serializes decrypt and the PEM export. A Cipher keeps state across doFinal calls, so two
     * threads must not use the shared decryptCipher at once.
     */
    private final Object lock = new Object();

    private PublicKey publicKey;
    private Cipher encryptCipher;
    private Cipher decryptCipher;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static RsaKeyHolder instance;

    private RsaKeyHolder() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            // At 2048 bits, decrypt expects 256-byte ciphertexts, and OAEP with SHA-1 caps the
            // plaintext at 256 - 2*20 - 2 = 214 bytes.
            generator.initialize(2048);
            KeyPair keyPair = generator.genKeyPair();

            publicKey = keyPair.getPublic();
            PrivateKey privateKey = keyPair.getPrivate();

            encryptCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, publicKey);

            decryptCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            decryptCipher.init(Cipher.DECRYPT_MODE, privateKey);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
    }

    public static RsaKeyHolder getInstance() {
        if (instance == null) {
            synchronized (RsaKeyHolder.class) {
                if (instance == null) {
                    instance = new RsaKeyHolder();
                }
            }
        }

        return instance;
    }

    public byte[] decrypt(byte[] cipherBytes) throws BadPaddingException, IllegalBlockSizeException {
        synchronized (lock) {
            return decryptCipher.doFinal(cipherBytes);
        }
    }

    public String getPublicKeyPem() throws IOException {
        synchronized (lock) {
            char[] buf = new char[64];

            StringWriter str = new StringWriter();
            BufferedWriter out = new BufferedWriter(str);

            out.write("-----BEGIN PUBLIC KEY-----");
            out.newLine();

            // NO_WRAP leaves line breaking to the loop below. Base64 output is ASCII, so the
            // byte-to-char cast copies it exactly.
            byte[] publicKeyBytes = Base64.encode(publicKey.getEncoded(), Base64.NO_WRAP);

            // Write the Base64 text in lines of at most 64 characters
            for (int index = 0; index < publicKeyBytes.length; index += 64) {
                int num;
                // The last chunk stops early, e.g. 392 characters give six full lines and one line
                // of 8.
                for (num = 0; num != 64; ++num) {
                    if (index + num >= publicKeyBytes.length) {
                        break;
                    }
                    buf[num] = (char) publicKeyBytes[index + num];
                }
                out.write(buf, 0, num);
                out.newLine();
            }

            out.write("-----END PUBLIC KEY-----");
            out.newLine();

            out.flush();

            return str.toString();
        }
    }
}
