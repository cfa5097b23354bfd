/*
 * Shared base for the Gson-mapped messages of this exchange. Each subclass passes its method name
 * to the protected constructor, which stores it in subMethod, so serialized output carries it
 * under "sub_method". The static constants are plain ids and names held here for the message
 * classes and FenredorCipherSuiteType to use.
 */
package com.jaltatia.tls.codec.fenredor.bo;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the TLA Spake2+ protocol messages.
 */
public abstract class FenredorBean {

    /**
     * Values stored in subMethod. FenredorDiscoverBean passes the first one, so a discover message
     * serializes with "sub_method":"discover".
     */
    public final static String METHOD_TLA_FENREDOR_DISCOVER = "discover";
    public final static String METHOD_TLA_FENREDOR_REGISTER = "pake_register";
    public final static String METHOD_TLA_FENREDOR_SHARE = "pake_share";

    /**
     * Numeric suite ids carried in messages; FenredorCipherSuiteType.typeOf maps them to their
     * constants.
     */
    public final static int FENREDOR_CIPHER_SUITE_TYPE_1 = 1;
    public final static int FENREDOR_CIPHER_SUITE_TYPE_2 = 2;
    public final static int FENREDOR_CIPHER_SUITE_TYPE_3 = 3;
    public final static int FENREDOR_CIPHER_SUITE_TYPE_4 = 4;
    public final static int FENREDOR_CIPHER_SUITE_TYPE_5 = 5;
    public final static int FENREDOR_CIPHER_SUITE_TYPE_6 = 6;
    public final static int FENREDOR_CIPHER_SUITE_TYPE_7 = 7;
    public final static int FENREDOR_CIPHER_SUITE_TYPE_8 = 8;
    public final static int FENREDOR_CIPHER_SUITE_TYPE_9 = 9;

    /**
     * Algorithm names used by the suites; they match the literals written in
     * FenredorCipherSuiteType.
     */
    public final static String FENREDOR_CIPHER_SUITE_HASH_SHA256 = "SHA256";
    public final static String FENREDOR_CIPHER_SUITE_HASH_SHA512 = "SHA512";
    public final static String FENREDOR_CIPHER_SUITE_KDF_HKDF = "HKDF";
    public final static String FENREDOR_CIPHER_SUITE_MAC_HMAC = "HMAC";
    public final static String FENREDOR_CIPHER_SUITE_MAC_CMAC = "CMAC";
    public final static String FENREDOR_CIPHER_SUITE_AES_128 = "AES-128";
    public final static String FENREDOR_CONTEXT_TAG = "PAKE V1";

    /**
     * Gson writes and reads this field under "sub_method" rather than its Java name. When a
     * subclass with a no-arg constructor is read, the constructor's value stays unless the JSON
     * carries its own.
     */
    @SerializedName("sub_method")
    private String subMethod;

    protected FenredorBean(String subMethod) {
        this.subMethod = subMethod;
    }

    public String getSubMethod() {
        return subMethod;
    }

    /**
     * Lets a caller or Gson replace the constructor's value. Nothing checks that it matches the
     * subclass.
     */
    public void setSubMethod(String subMethod) {
        this.subMethod = subMethod;
    }
}
