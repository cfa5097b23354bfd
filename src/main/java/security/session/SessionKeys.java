/*
 * Bundles a session cipher built from the ECDH shared secret with the handshake signature. The
 * field and getter named publicKey hold the signature bytes passed to the constructor.
 */
package security.session;

import com.jaltatia.security.cipher.SecEncryptor;
import com.jaltatia.security.cipher.SecSessionCipher;

public class SessionKeys {
    private final SecSessionCipher cipher;
    private final byte[] publicKey;

    public SessionKeys(SecEncryptor encryptor, byte[] signature, byte[] secret) {
        cipher = new SecSessionCipher(encryptor, secret);
        publicKey = signature;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    public SecSessionCipher getCipher() {
        return cipher;
    }
}
