/*
 * Address part of a cloud redirect reply. The four keys are alternatives: parseCloudRedirect takes
 * the first non-null of ip, url, relay and relays, in that order. relays is held as one String,
 * not as a list.
 */
package com.jaltatia.libtpp2prelay.bean.response.redirect;

import com.google.gson.annotations.SerializedName;

public class RelayRedirectRespA {

    @SerializedName("ip")
    private String ip;
    @SerializedName("url")
    private String url;
    @SerializedName("relay")
    private String relay;
    @SerializedName("relays")
    private String relays;

    public String getIp() {
        return ip;
    }

    public String getRelay() {
        return relay;
    }

    public String getRelays() {
        return relays;
    }

    public String getUrl() {
        return url;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setRelay(String relay) {
        this.relay = relay;
    }

    public void setRelays(String relays) {
        this.relays = relays;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
