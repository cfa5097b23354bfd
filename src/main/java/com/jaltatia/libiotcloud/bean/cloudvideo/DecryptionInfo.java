/*
 * Holds decryption material as strings: a key, an iv and a keyUri. The thumbnail and video part
 * beans in this package use it.
 */
package com.jaltatia.libiotcloud.bean.cloudvideo;

public class DecryptionInfo {
    /**
     * All three fields start null and are stored unchanged; no format or length is enforced.
     */
    private String key;
    private String iv;
    private String keyUri;

    public String getIv() {
        return iv;
    }

    public String getKey() {
        return key;
    }

    public String getKeyUri() {
        return keyUri;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyUri(String keyUri) {
        this.keyUri = keyUri;
    }
}
