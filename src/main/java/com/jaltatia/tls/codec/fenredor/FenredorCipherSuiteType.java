package com.jaltatia.tls.codec.fenredor;

import com.jaltatia.tls.codec.fenredor.bo.FenredorBean;

/**
 * A specific type of 'cipher suite' used by the TLA Spake2+ protocol.
 */
public enum FenredorCipherSuiteType {

    /**
     * Each constant holds its numeric type, hash, KDF, KDF hash, MAC mode and MAC cipher, in that
     * order.
     */
    FENREDOR_CIPHER_SUITE_TYPE_1(FenredorBean.FENREDOR_CIPHER_SUITE_TYPE_1, "SHA256", "HKDF", "SHA256", "HMAC", "SHA256"),
    FENREDOR_CIPHER_SUITE_TYPE_2(FenredorBean.FENREDOR_CIPHER_SUITE_TYPE_2, "SHA512", "HKDF", "SHA512", "HMAC", "SHA512"),
    FENREDOR_CIPHER_SUITE_TYPE_3(FenredorBean.FENREDOR_CIPHER_SUITE_TYPE_3, "SHA256", "HKDF", "SHA256", "HMAC", "SHA256"),
    FENREDOR_CIPHER_SUITE_TYPE_4(FenredorBean.FENREDOR_CIPHER_SUITE_TYPE_4, "SHA512", "HKDF", "SHA512", "HMAC", "SHA512"),
    FENREDOR_CIPHER_SUITE_TYPE_5(FenredorBean.FENREDOR_CIPHER_SUITE_TYPE_5, "SHA512", "HKDF", "SHA512", "HMAC", "SHA512"),
    FENREDOR_CIPHER_SUITE_TYPE_6(FenredorBean.FENREDOR_CIPHER_SUITE_TYPE_6, "SHA256", "HKDF", "SHA256", "HMAC", "SHA256"),
    FENREDOR_CIPHER_SUITE_TYPE_7(FenredorBean.FENREDOR_CIPHER_SUITE_TYPE_7, "SHA512", "HKDF", "SHA512", "HMAC", "SHA512"),
    /**
     * Suites 8 and 9 use CMAC over AES-128, so their MAC cipher name differs from their hash
     * names.
     */
    FENREDOR_CIPHER_SUITE_TYPE_8(FenredorBean.FENREDOR_CIPHER_SUITE_TYPE_8, "SHA256", "HKDF", "SHA256", "CMAC", "AES-128"),
    FENREDOR_CIPHER_SUITE_TYPE_9(FenredorBean.FENREDOR_CIPHER_SUITE_TYPE_9, "SHA512", "HKDF", "SHA512", "CMAC", "AES-128"),

    ;

    private final int type;
    private final String hashName;
    private final String kdfName;
    private final String kdfHashName;
    private final String macName;
    private final String macCipherName;

    FenredorCipherSuiteType(int type, String hashName, String kdfName, String kdfHashName, String macName, String macCipherName) {
        this.type = type;
        this.hashName = hashName;
        this.kdfName = kdfName;
        this.kdfHashName = kdfHashName;
        this.macName = macName;
        this.macCipherName = macCipherName;
    }

    /**
     * Maps the numeric type from a message to its constant; any value outside 1 to 9 returns null,
     * so callers must check.
     */
    public static FenredorCipherSuiteType typeOf(int type) {
        switch (type) {
            case FenredorBean.FENREDOR_CIPHER_SUITE_TYPE_1:
                return FENREDOR_CIPHER_SUITE_TYPE_1;
            case FenredorBean.FENREDOR_CIPHER_SUITE_TYPE_2:
                return FENREDOR_CIPHER_SUITE_TYPE_2;
            case FenredorBean.FENREDOR_CIPHER_SUITE_TYPE_3:
                return FENREDOR_CIPHER_SUITE_TYPE_3;
            case FenredorBean.FENREDOR_CIPHER_SUITE_TYPE_4:
                return FENREDOR_CIPHER_SUITE_TYPE_4;
            case FenredorBean.FENREDOR_CIPHER_SUITE_TYPE_5:
                return FENREDOR_CIPHER_SUITE_TYPE_5;
            case FenredorBean.FENREDOR_CIPHER_SUITE_TYPE_6:
                return FENREDOR_CIPHER_SUITE_TYPE_6;
            case FenredorBean.FENREDOR_CIPHER_SUITE_TYPE_7:
                return FENREDOR_CIPHER_SUITE_TYPE_7;
            case FenredorBean.FENREDOR_CIPHER_SUITE_TYPE_8:
                return FENREDOR_CIPHER_SUITE_TYPE_8;
            case FenredorBean.FENREDOR_CIPHER_SUITE_TYPE_9:
                return FENREDOR_CIPHER_SUITE_TYPE_9;
        }
        return null;
    }

    /**
     * Gets the algorithm that is used to hash a message.
     */
    public String getHashName() {
        return hashName;
    }

    /**
     * Gets the hash algorithm that is used by the key derivation function (KDF).
     */
    public String getKdfHashName() {
        return kdfHashName;
    }

    /**
     * Gets the algorithm that is used to derive the keys based on intermediate secrets
     */
    public String getKdfName() {
        return kdfName;
    }

    /**
     * Gets the algorithm that is used to check message integrity. For example, CMAC-AES-128 algorithm
     */
    public String getMacCipherName() {
        return macCipherName;
    }

    /**
     * Gets the mode that is used to check message integrity. For example, Cipher-based MAC (CMAC)
     */
    public String getMacName() {
        return macName;
    }

    /**
     * @return The type of the cipher suite
     */
    public int getType() {
        return type;
    }
}
