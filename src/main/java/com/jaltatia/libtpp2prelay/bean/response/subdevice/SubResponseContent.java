/*
 * Payload of a sub-device reply, decoded from the result key of SubResponseWrapper. Unlike in
 * RelayResponseBean, is_encrypted is held as a String here, so callers compare text rather than
 * numbers.
 */
package com.jaltatia.libtpp2prelay.bean.response.subdevice;

import com.google.gson.annotations.SerializedName;

public class SubResponseContent {
    @SerializedName("stream_url")
    private String streamUrl;  //子设备的地址

    @SerializedName("elb_cookie")
    private String cookie;

    @SerializedName("is_encrypted")
    private String encrypted;

    public String getCookie() {
        return cookie;
    }

    public String getEncrypted() {
        return encrypted;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setEncrypted(String encrypted) {
        this.encrypted = encrypted;
    }

    public void setStreamUrl(String url) {
        this.streamUrl = url;
    }
}
