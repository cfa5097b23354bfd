/*
 * Keeps RSA key pairs in the Android key store under caller-chosen aliases. generateKey must run
 * for an alias before encrypt or decrypt can use it, and hasKey reports whether it has run.
 * encrypt uses the public key of the alias's certificate and decrypt uses the matching private
 * key. Both return null on any failure, while generateKey turns a failure into an
 * IllegalStateException.
 */
package crypto;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

/** Wraps short secrets with RSA key pairs kept in the Android key store under an alias. */
public final class CipherManager {

    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final CipherManager INSTANCE = new CipherManager();

    private CipherManager() {
    }

    public static CipherManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens and loads the store again on every call. The singleton holds no store handle, so every
     * operation reads the store's current contents.
     */
    private KeyStore keyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        return keyStore;
    }

    /**
     * Any failure to open the store is reported as false, the same answer as a missing alias.
     */
    public boolean hasKey(String alias) {
        try {
            return keyStore().containsAlias(alias);
        } catch (Exception e) {
            return false;
        }
    }

    public void generateKey(Context context, String alias) {
        try {
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            // The certificate is valid for 20 years from the moment of the call. Every alias gets
            // the serial number 1.
            end.add(Calendar.YEAR, 20);
            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(alias)
                    .setSubject(new X500Principal("CN=" + alias))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .build();
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", KEY_STORE);
            generator.initialize(spec);
            // The returned pair is ignored. The generator's effect is to store the pair in the key
            // store under the alias from the spec.
            generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create key " + alias, e);
        }
    }

    /**
     * Returns Base64 text without line breaks. A missing alias (null certificate), a null input or
     * an input too long for one RSA block (key size in bytes minus 11, e.g. 245 bytes for a
     * 2048-bit key) all end up as null here.
     */
    public String encrypt(String plain, String alias) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keyStore().getCertificate(alias).getPublicKey());
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null for a missing alias, because getEntry gives null and the cast value is then
     * dereferenced. It also returns null for an alias holding another entry type, for bad Base64
     * and for text encrypted under another key. A caller cannot tell these cases apart.
     */
    public String decrypt(String encrypted, String alias) {
        try {
            KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) keyStore().getEntry(alias, null);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, entry.getPrivateKey());
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
