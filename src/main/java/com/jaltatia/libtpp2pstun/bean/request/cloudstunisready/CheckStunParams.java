/*
 * Chooses the readiness layout by which wrapper field is filled. The method stays null in the kasa
 * layout and is set to "is_p2p_ready" or "do" in the other two.
 */
package com.jaltatia.libtpp2pstun.bean.request.cloudstunisready;

import com.google.gson.annotations.SerializedName;

public class CheckStunParams {

    @SerializedName("method")
    private String method;

    @SerializedName("smartlife.cam.ipcamera.p2p")
    private CheckStunBeanWrapper kasa;

    /**
     * Field names and keys cross over here as in StunRequestParams: c420Param is written as
     * "params" and param as "p2p".
     */
    @SerializedName("params")
    private CheckStunBeanWrapper c420Param;

    @SerializedName("p2p")
    private CheckStunBeanWrapper param;

    public CheckStunBeanWrapper getC420Param() {
        return c420Param;
    }

    public CheckStunBeanWrapper getKasa() {
        return kasa;
    }

    public String getMethod() {
        return method;
    }

    public CheckStunBeanWrapper getParam() {
        return param;
    }

    public void setC420Param(CheckStunBeanWrapper c420Param) {
        this.c420Param = c420Param;
    }

    public void setKasa(CheckStunBeanWrapper kasa) {
        this.kasa = kasa;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParam(CheckStunBeanWrapper param) {
        this.param = param;
    }
}
