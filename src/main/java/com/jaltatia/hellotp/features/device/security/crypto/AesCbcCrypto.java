/*
 * Wraps a password-based AES-CBC-with-integrity library to encrypt and decrypt strings behind the
 * Crypto interface. The constructor derives the secret keys once, from the given password and a
 * fixed salt. encrypt returns the library's string form of ciphertext, IV and MAC, and decrypt
 * parses that form back. Both methods share one static lock, so calls are serialized across every
 * instance, and both return null or empty input unchanged.
 */
package com.jaltatia.hellotp.features.device.security.crypto;

import android.text.TextUtils;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.crypto.Crypto;
import com.tozny.crypto.android.AesCbcWithIntegrity;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * AesCbcCrypto
 * Uses AES-CBC to encrypt and decrypt string values
 */
public class AesCbcCrypto implements Crypto {

    private static final String TAG = "b";

    /**
     * Derived keys used by both encrypt and decrypt; stays null if derivation throws in the
     * constructor.
     */
    private AesCbcWithIntegrity.SecretKeys key;

    /**
     * Static, so encryption and decryption are serialized across all instances, not only within
     * one.
     */
    private static final Object CRYPT_LOCK = new Object();
    private boolean logTiming = false;

    public AesCbcCrypto(String KEY) {
        try {
            key = AesCbcWithIntegrity.generateKeyFromPassword(KEY, "SALT_TP_AES_CRYPTOR");
        } catch (Exception e) {
            AppLog.error(TAG, "Failed to create new key", e);
        }
    }

    @Override
    public String decrypt(String value)
            throws UnsupportedEncodingException, GeneralSecurityException {
        synchronized (CRYPT_LOCK) {
            if (!TextUtils.isEmpty(value)) {
                long start = System.currentTimeMillis();
                // The input must be a string produced by encrypt, which CipherTextIvMac parses
                // back into ciphertext, IV and MAC.
                String dec = AesCbcWithIntegrity.decryptString(new AesCbcWithIntegrity.CipherTextIvMac(value), key);
                long end = System.currentTimeMillis();
                long dur = (end - start);
                if (logTiming)
                    AppLog.info(TAG, "Decryption took " + dur + " mill secs");
                return dec;
            } else
                return value;
        }
    }

    @Override
    public String encrypt(String value)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        synchronized (CRYPT_LOCK) {
            if (!TextUtils.isEmpty(value)) {
                long start = System.currentTimeMillis();
                AesCbcWithIntegrity.CipherTextIvMac enc;
                try {
                    enc = AesCbcWithIntegrity.encrypt(value, key);
                } catch (InvalidAlgorithmParameterException | InvalidKeyException | NoSuchAlgorithmException
                        | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException e) {
                    throw e;
                } catch (GeneralSecurityException e) {
                    throw new InvalidKeyException(e);
                }
                long end = System.currentTimeMillis();
                long dur = (end - start);
                if (logTiming)
                    AppLog.info(TAG, "Encryption took " + dur + " mill secs");
                return enc.toString();
            } else
                return value;
        }
    }

}
