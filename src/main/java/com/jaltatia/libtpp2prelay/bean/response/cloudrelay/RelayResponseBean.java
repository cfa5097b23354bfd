/*
 * Holds the relay readiness fields that Gson reads from the innermost result object, with
 * @SerializedName mapping the snake_case JSON keys onto the fields. RelayResponseBodyParser reads
 * prepared, sid, encrypted and cookie, passing cookie through UrlDecoder.
 */
package com.jaltatia.libtpp2prelay.bean.response.cloudrelay;

import com.google.gson.annotations.SerializedName;

public class RelayResponseBean {
    /**
     * Under Gson, a missing int key stays 0. An absent is_prepared is therefore handled like any
     * value other than 1, with encrypted and cookie left out of the parsed string.
     */
    @SerializedName("is_prepared")
    private int prepared;
    @SerializedName("elb_cookie")
    private String cookie;

    @SerializedName("sid")
    private String sid;
    @SerializedName("is_encrypted")
    private int encrypted;
    @SerializedName("dev_imp_version")
    private int devImpVersion;

    public String getCookie() {
        return cookie;
    }

    public int getDevImpVersion() {
        return devImpVersion;
    }

    public int getEncrypted() {
        return encrypted;
    }

    public int getPrepared() {
        return prepared;
    }

    public String getSid() {
        return sid;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setDevImpVersion(int devImpVersion) {
        this.devImpVersion = devImpVersion;
    }

    public void setEncrypted(int encrypted) {
        this.encrypted = encrypted;
    }

    public void setPrepared(int prepared) {
        this.prepared = prepared;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
