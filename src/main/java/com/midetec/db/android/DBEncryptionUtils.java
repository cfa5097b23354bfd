package com.midetec.db.android;

import com.midetec.common.crypto.Crypto;
import com.midetec.common.logging.SDKLogger;

/**
 * Encrypts and decrypts single column values with the database Crypto; a failure is logged and yields an empty string.
 */
public class DBEncryptionUtils {

    private static final SDKLogger logger = SDKLogger.getLogger(DBEncryptionUtils.class);

    public static String encryptString(String text, Crypto crypto) {
        try {
            return crypto.encrypt(text);
        } catch (Exception e) {
            logger.logSevereWithCause("Can not encrypt string", e);
            return "";
        }
    }

    public static String decryptString(String text, Crypto crypto) {
        try {
            return crypto.decrypt(text);
        } catch (Exception e) {
            logger.logSevereWithCause("Can not decrypt string", e);
            return "";
        }
    }
}
