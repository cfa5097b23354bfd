/*
 * Response to "pake_register". It holds the device random, salt, share, selected cipher suite,
 * iteration count, session expiry and an optional extra-crypt block. getFenredorCredentials uses
 * that block to turn a user name and password into the credential string.
 */
package com.jaltatia.tls.codec.fenredor.bo;

import com.google.gson.annotations.SerializedName;

public class FenredorRegisterResult extends FenredorBean {

    @SerializedName("cipher_suites")
    private int cipherSuites;

    @SerializedName("dev_random")
    private String devRandom;

    @SerializedName("dev_salt")
    private String devSalt;

    @SerializedName("dev_share")
    private String devShare;

    /**
     * Stays 10000 when the JSON omits "iterations", because Gson builds the object through the
     * no-arg constructor that runs this initializer.
     */
    private int iterations = 10000;

    private String encryption;

    @SerializedName("expired")
    private int sessionExpired;

    @SerializedName("extra_crypt")
    private FenredorExtraCryptBean extraCrypt;

    public FenredorRegisterResult() {
        super("pake_register");
    }

    public int getCipherSuites() {
        return cipherSuites;
    }

    public String getDevRandom() {
        return devRandom;
    }

    public String getDevSalt() {
        return devSalt;
    }

    public String getDevShare() {
        return devShare;
    }

    public String getEncryption() {
        return encryption;
    }

    public FenredorExtraCryptBean getExtraCrypt() {
        return extraCrypt;
    }

    public int getIterations() {
        return iterations;
    }

    public int getSessionExpired() {
        return sessionExpired;
    }

    /**
     * Without extraCrypt this uses the same "user/password" form as buildShadow's fallback. With
     * extraCrypt, a null shadow, such as md5Shadow rejecting a salt, falls back to the bare
     * password.
     */
    public String getFenredorCredentials(String userName, String password, String removeMac) {
        String credentials;
        if (extraCrypt == null) {
            credentials = (userName == null) ? password : (userName + "/" + password);
        } else {
            credentials = extraCrypt.buildShadow(userName, password, removeMac);
            if (credentials == null) {
                credentials = password;
            }
        }
        return credentials;
    }

    /**
     * True whenever the response carried an extra_crypt block, whatever its type or params.
     */
    public boolean isCompatibleCipher() {
        return extraCrypt != null;
    }

    /**
     * True only when both extraCrypt and its params are present and params.id is 3.
     */
    public boolean isWeakCipher() {
        return extraCrypt!=null && extraCrypt.getParams() != null && extraCrypt.getParams().isShadowSha1WithUsernameAndMac();
    }

    public void setCipherSuites(int cipherSuites) {
        this.cipherSuites = cipherSuites;
    }

    public void setDevRandom(String devRandom) {
        this.devRandom = devRandom;
    }

    public void setDevSalt(String devSalt) {
        this.devSalt = devSalt;
    }

    public void setDevShare(String devShare) {
        this.devShare = devShare;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public void setExtraCrypt(FenredorExtraCryptBean extraCrypt) {
        this.extraCrypt = extraCrypt;
    }

    public void setIterations(int iterations) {
        this.iterations = iterations;
    }

    public void setSessionExpired(int sessionExpired) {
        this.sessionExpired = sessionExpired;
    }
}
