/*
 * Names the cipher choices for an access point. Each constant's text equals its name, so toString
 * output parses back through valueOf.
 */
package com.jaltatia.hellotp.model;

import java.util.Locale;

public enum EncryptionCrypto {
    AES("AES"),
    TKIP("TKIP"),
    CCMP("CCMP"),
    AUTO("AUTO"),
    WEP("WEP"),
    NONE("NONE");

    private final String mEncryptionCrypto;

    EncryptionCrypto(String encryption) {
        mEncryptionCrypto = encryption;
    }

    public String toString() {
        return mEncryptionCrypto;
    }

    public static EncryptionCrypto getEncryptionCrypto(String encryption) {
        try {
            // Matching ignores case and uses the root locale. Null, unknown text or any other
            // exception gives NONE; for example, "ccmp" gives CCMP.
            return EncryptionCrypto.valueOf(encryption.toUpperCase(Locale.ROOT));
        } catch (Exception exception) {
            return NONE;
        }
    }
}
