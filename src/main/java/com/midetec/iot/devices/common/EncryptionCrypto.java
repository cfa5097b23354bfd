package com.midetec.iot.devices.common;

import java.util.Locale;

public enum EncryptionCrypto {
    AES("AES"),
    TKIP("TKIP"),
    CCMP("CCMP"),
    AUTO("AUTO"),
    WEP("WEP"),
    NONE("NONE");

    private final String mEncryptionCrypto;

    private EncryptionCrypto(String crypto) {
        mEncryptionCrypto = crypto;
    }

    /**
     * Matches regardless of case by uppercasing with Locale.ROOT, so "ccmp" gives CCMP under any
     * default locale. Null input, an unknown name such as "wpa", or any other exception gives
     * NONE.
     */
    public static EncryptionCrypto getEncryptionCrypto(String crypto) {
        try {
            return EncryptionCrypto.valueOf(crypto.toUpperCase(Locale.ROOT));
        } catch (Exception e) {
            return NONE;
        }
    }

    @Override
    public String toString() {
        return mEncryptionCrypto;
    }
}
