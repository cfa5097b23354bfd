/*
 * Holds three string settings for a cloud upload request, read and written through plain getters
 * and setters. Only the implicit no-arg constructor exists, so every field stays null until its
 * setter runs, and no value is checked or converted.
 */
package com.jaltatia.nbu.bean;

public class CloudUploadParams {

    //客户端加密形式
    private String clientEncryption;

    //加密后的数据秘钥
    private String clientEncryptionDataKey;
    private String compatibility;

    public String getClientEncryption() {
        return clientEncryption;
    }

    public String getClientEncryptionDataKey() {return clientEncryptionDataKey;}

    public String getCompatibility() {
        return compatibility;
    }

    public void setClientEncryption(String clientEncryption) {
        this.clientEncryption = clientEncryption;
    }

    public void setClientEncryptionDataKey(String clientEncryptionDataKey) {
        this.clientEncryptionDataKey = clientEncryptionDataKey;
    }

    public void setCompatibility(String compatibility) {
        this.compatibility = compatibility;
    }
}
