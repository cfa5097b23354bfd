/*
 * Holds the relay reply: a result code and message in CommonResult, plus a client token, relay
 * token, relay IP, two URLs and a cookie value.
 */
package com.jaltatia.iot.cloud.bean.relay;

public class RelayReplyResult {
    /**
     * No field has a SerializedName, so each JSON key must match its field name exactly, including
     * relayBussinessUrl as spelled. Renaming a field leaves it null after reading.
     */
    private String clientToken;
    /**
     * Stays null when the reply lacks it, so check it before reading the error code.
     */
    private CommonResult commonResult;
    private String elbCookie;
    private String relayBussinessUrl;
    private String relayIp;
    private String relayToken;
    private String relayUrl;

    public String getClientToken() {
        return clientToken;
    }

    public CommonResult getCommonResult() {
        return commonResult;
    }

    public String getElbCookie() {
        return elbCookie;
    }

    public String getRelayBussinessUrl() {
        return relayBussinessUrl;
    }

    public String getRelayIp() {
        return relayIp;
    }

    public String getRelayToken() {
        return relayToken;
    }

    public String getRelayUrl() {
        return relayUrl;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    public void setCommonResult(CommonResult commonResult) {
        this.commonResult = commonResult;
    }

    public void setElbCookie(String elbCookie) {
        this.elbCookie = elbCookie;
    }

    public void setRelayBussinessUrl(String relayBussinessUrl) {
        this.relayBussinessUrl = relayBussinessUrl;
    }

    public void setRelayIp(String relayIp) {
        this.relayIp = relayIp;
    }

    public void setRelayToken(String relayToken) {
        this.relayToken = relayToken;
    }

    public void setRelayUrl(String relayUrl) {
        this.relayUrl = relayUrl;
    }
}
