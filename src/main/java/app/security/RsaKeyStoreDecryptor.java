/*
 * Decrypts Base64 RSA ciphertext with a private key held in the Android Keystore under a fixed
 * alias. The constructor loads the keystore and creates a key pair if the alias is absent. decrypt
 * reads that entry, and when the entry cannot be read or is missing it deletes and regenerates the
 * pair before trying once more. Initialization and key-creation errors are only logged, while
 * decrypt passes its checked exceptions to the caller.
 */
package app.security;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.text.TextUtils;
import android.util.Base64;

import com.jaltatia.hellotp.util.AppLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

public class RsaKeyStoreDecryptor {

    private final String TAG = RsaKeyStoreDecryptor.class.getSimpleName();
    //Key store private key entry alias
    private final String KEY_STORE_KEY_ALIAS = "KASA_CRYPTO_ALIAS_RSA";
    /**
     * Set only by initKeyStore, and it stays null if KeyStore.getInstance fails, since that error
     * is only logged.
     */
    private KeyStore keyStore;

    public RsaKeyStoreDecryptor(Context context) {
        initKeyStore(context);
    }

    private void createKeyIfMissing(Context context) {
        try {
            // An existing pair is reused, so constructing this class repeatedly keeps the same
            // key.
            if (!keyStore.containsAlias(KEY_STORE_KEY_ALIAS)) {

                // Generate a key pair for encryption
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                // The certificate's validity runs from now to the same moment 20 years later.
                end.add(Calendar.YEAR, 20);
                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias(KEY_STORE_KEY_ALIAS)
                        .setSubject(new X500Principal("CN=Home App for Android, O=Example Co"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();
                KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA",
                        "AndroidKeyStore");
                kpg.initialize(spec);
                kpg.generateKeyPair();
            }
        } catch (Exception e) {
            AppLog.error(TAG, "Failed to create new key", e);
        }
    }

    private void initKeyStore(Context context) {
        try {
            // Initialize Key store
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // Loading with a null parameter opens the AndroidKeyStore provider, and entries cannot
            // be queried before load.
            keyStore.load(null);
            createKeyIfMissing(context);
        } catch (Exception e) {
            AppLog.error(TAG, "Failed to initialize", e);
        }
    }

    /**
     * Deleting first forces createKeyIfMissing to build a fresh pair, and ciphertext made for the
     * deleted public key cannot be decrypted with the new private key.
     */
    private KeyStore.PrivateKeyEntry regenerateKey(Context context)
            throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
        if (keyStore.containsAlias(KEY_STORE_KEY_ALIAS)) {
            keyStore.deleteEntry(KEY_STORE_KEY_ALIAS);
        }
        createKeyIfMissing(context);
        //After creating the key get the entry again and return it
        return (KeyStore.PrivateKeyEntry) keyStore.getEntry(KEY_STORE_KEY_ALIAS, null);
    }

    public String decrypt(String input, Context context)
            throws IOException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableEntryException, NoSuchPaddingException {
        // Null and empty input are returned unchanged without touching the keystore.
        if (TextUtils.isEmpty(input)) return input;
        KeyStore.PrivateKeyEntry privateKeyEntry;
        try {
            privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(KEY_STORE_KEY_ALIAS, null);
        } catch (Exception e) {
            // The stored entry could not be read, so recreate the key
            privateKeyEntry = regenerateKey(context);
        }
        // A null entry after a successful read triggers one regeneration, and a second null ends
        // in KeyStoreException.
        if (privateKeyEntry == null) {
            // No entry under the alias, so try creating the key again
            privateKeyEntry = regenerateKey(context);
            if (privateKeyEntry == null) {
                throw new KeyStoreException("No private key entry for alias " + KEY_STORE_KEY_ALIAS);
            }
        }
        // The PKCS#1 v1.5 padding must match how the input was encrypted with the public key.
        Cipher output = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        output.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());

        // The input is decoded as Base64 with default flags, then read through the cipher one byte
        // at a time until the end of the stream.
        CipherInputStream cipherInputStream = new CipherInputStream(
                new ByteArrayInputStream(Base64.decode(input, Base64.DEFAULT)), output);
        ArrayList<Byte> values = new ArrayList<>();
        int nextByte;
        while ((nextByte = cipherInputStream.read()) != -1) {
            values.add((byte) nextByte);
        }

        byte[] bytes = new byte[values.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = values.get(i);
        }

        // The decrypted bytes are interpreted as UTF-8 text.
        return new String(bytes, 0, bytes.length, "UTF-8");
    }

}
