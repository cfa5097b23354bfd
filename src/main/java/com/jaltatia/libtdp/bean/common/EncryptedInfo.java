/*
 * Gson bean of three strings under the JSON names data, key and sym_schm; its getters and setters
 * pass them through unchanged with no checks.
 */
package com.jaltatia.libtdp.bean.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EncryptedInfo implements Serializable {
    @SerializedName("data")
    private String data;

    @SerializedName("key")
    private String key;

    /**
     * Stored as the raw name; nothing here maps it to an enum.
     */
    @SerializedName("sym_schm")
    private String symmetricScheme;

    public String getData() {
        return data;
    }

    public String getKey() {
        return key;
    }

    public String getSymmetricScheme() {
        return symmetricScheme;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSymmetricScheme(String symmetricScheme) {
        this.symmetricScheme = symmetricScheme;
    }
}
