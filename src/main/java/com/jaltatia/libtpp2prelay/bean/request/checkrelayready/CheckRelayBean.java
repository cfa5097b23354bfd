package com.jaltatia.libtpp2prelay.bean.request.checkrelayready;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the readiness check of a relay session: the session id the cloud handed out, sent as "sid".
 */
public class CheckRelayBean {

    @SerializedName("sid")
    private String sid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
