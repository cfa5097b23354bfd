/*
 * Seals and opens a fixed JSON message with SecSessionCipher over a fixed 32-byte secret, for each
 * named encryption type, and checks each refusal case.
 */
package com.jaltatia.security.cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.jaltatia.security.exception.SecException;
import java.nio.charset.StandardCharsets;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

/** The TPAP session cipher: HKDF key and nonce from the session secret, the sequence in the nonce, AEAD with a 16-byte tag. */
public class SecSessionCipherTest {

    /**
     * Filled with 0 to 31 by the static block below; the reference vector depends on these bytes.
     */
    private static final byte[] SECRET = new byte[32];
    private static final byte[] PLAIN = "{\"method\":\"get_device_info\"}".getBytes(StandardCharsets.UTF_8);

    static {
        for (int i = 0; i < SECRET.length; i++) {
            SECRET[i] = (byte) i;
        }
    }

    private static SecSessionCipher cipher(String type) {
        return new SecSessionCipher(SecEncryptor.fromEncryptionType(type), SECRET);
    }

    @Test
    public void aes128MatchesReferenceVector() {
        // HKDF-SHA256 and AES-128-CCM computed independently (Python cryptography), seq 7
        assertEquals("85af1fe952689a2387b5adb5c77b1339fe7414f3ce06c07f8dc96725dc115382619643efc2f6175eceb50119",
                Hex.toHexString(cipher("aes_128_ccm").encrypt(PLAIN, 7).concat()));
    }

    @Test
    public void eachCipherOpensWhatAnotherSessionSealed() {
        for (String type : new String[] {"aes_128_ccm", "aes_256_ccm", "chacha20_poly1305"}) {
            SecEncryptor.EncryptionResult sealed = cipher(type).encrypt(PLAIN, 3);
            assertEquals(PLAIN.length, sealed.getData().length);
            assertEquals(16, sealed.getTag().length);
            // A second cipher built from the same secret opens it, so key and nonce depend only on
            // the secret and the sequence.
            assertArrayEquals(type, PLAIN, cipher(type).decrypt(sealed.concat(), 3));
        }
    }

    @Test
    public void tamperedWrongSequenceShortOrUnknownIsRefused() {
        SecSessionCipher cipher = cipher("chacha20_poly1305");
        byte[] sealed = cipher.encrypt(PLAIN, 3).concat();
        // Checked before the tampering below, so this refusal comes from the sequence alone.
        assertThrows(SecException.class, () -> cipher.decrypt(sealed, 4));
        sealed[sealed.length - 1] ^= 1;
        assertThrows(SecException.class, () -> cipher.decrypt(sealed, 3));
        // 15 bytes is shorter than the 16-byte tag.
        assertThrows(SecException.class, () -> cipher.decrypt(new byte[15], 3));
        // An unknown type fails when the encryptor is chosen, before any cipher exists.
        assertThrows(SecException.class, () -> SecEncryptor.fromEncryptionType("aes_128_gcm"));
    }
}
