/*
 * Gson target for the relay details returned for a connection: relay URL, IP, token, business URL
 * and a cookie. Each value arrives as a string under its SerializedName key and is read back
 * through the getters.
 */
package com.jaltatia.libtpp2prelay.bean;

import com.google.gson.annotations.SerializedName;

public class RequestUrlResult {
    /**
     * Filled from the JSON key "elbCookie" and exposed as getCookie.
     */
    @SerializedName("elbCookie")
    private String cookie;
    @SerializedName("relayBussinessUrl")
    private String relayBussinessUrl;
    /**
     * The JSON key is "relayIp", while the field and accessors spell it relayIP.
     */
    @SerializedName("relayIp")
    private String relayIP;
    @SerializedName("relayToken")
    private String relayToken;
    /**
     * A plain String here, whereas ConnectionParam keeps a RelayRequest under the same name.
     */
    @SerializedName("relayUrl")
    private String relayUrl;

    public RequestUrlResult() {
    }

    public String getCookie() {
        return this.cookie;
    }

    public String getRelayBussinessUrl() {
        return this.relayBussinessUrl;
    }

    public String getRelayIP() {
        return this.relayIP;
    }

    public String getRelayToken() {
        return this.relayToken;
    }

    public String getRelayUrl() {
        return this.relayUrl;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setRelayBussinessUrl(String relayBussinessUrl) {
        this.relayBussinessUrl = relayBussinessUrl;
    }

    public void setRelayIP(String relayIP) {
        this.relayIP = relayIP;
    }

    public void setRelayToken(String relayToken) {
        this.relayToken = relayToken;
    }

    public void setRelayUrl(String relayUrl) {
        this.relayUrl = relayUrl;
    }
}
