package com.jaltatia.libtpp2pstun.bean.request.cloudstunisready;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the readiness check of a STUN session: the session id the cloud handed out, sent as "sid".
 */
public class CheckStunBean {

    @SerializedName("sid")
    private String sid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
