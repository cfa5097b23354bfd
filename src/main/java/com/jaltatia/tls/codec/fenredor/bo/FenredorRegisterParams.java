/*
 * Request body for the "pake_register" step. It carries the user name, a user random value,
 * offered cipher suites, encryption names, passcode type and the session token. Both constructors
 * pass "pake_register" to FenredorBean, and the no-arg one serves Gson.
 */
package com.jaltatia.tls.codec.fenredor.bo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FenredorRegisterParams extends FenredorBean {

    @SerializedName("cipher_suites")
    private List<Integer> cipherSuites;

    /**
     * Without annotations, encryption and username use their field names as JSON keys.
     */
    private List<String> encryption;

    @SerializedName("passcode_type")
    private String passcodeType;

    /**
     * The session value travels under the JSON key "stok".
     */
    @SerializedName("stok")
    private String sessionId;

    @SerializedName("user_random")
    private String userRandom;

    private String username;

    public FenredorRegisterParams() {
        super("pake_register");
    }

    public List<Integer> getCipherSuites() {
        return cipherSuites;
    }

    public List<String> getEncryption() {
        return encryption;
    }

    public String getPasscodeType() {
        return passcodeType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserRandom() {
        return userRandom;
    }

    public String getUsername() {
        return username;
    }

    public void setCipherSuites(List<Integer> cipherSuites) {
        this.cipherSuites = cipherSuites;
    }

    public void setEncryption(List<String> encryption) {
        this.encryption = encryption;
    }

    public void setPasscodeType(String passcodeType) {
        this.passcodeType = passcodeType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserRandom(String userRandom) {
        this.userRandom = userRandom;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Fills every field at once. The order of the arguments differs from the declaration order, so
     * positional calls must follow this signature.
     */
    public FenredorRegisterParams(String username, String userRandom, List<Integer> cipherSuites, List<String> encryption, String passcodeType, String sessionId) {
        super("pake_register");
        this.username = username;
        this.userRandom = userRandom;
        this.cipherSuites = cipherSuites;
        this.encryption = encryption;
        this.passcodeType = passcodeType;
        this.sessionId = sessionId;
    }
}
