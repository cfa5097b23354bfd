/*
 * Selects the request layout by which wrapper field is filled: kasa goes under
 * "smartlife.cam.ipcamera.p2p", c420Params under "params", and params under "p2p". The builder
 * sets method only for the last two layouts.
 */
package com.jaltatia.libtpp2pstun.bean.request.cloudp2pconnect;

import com.google.gson.annotations.SerializedName;

public class StunRequestParams {

    @SerializedName("method")
    private String method;

    @SerializedName("smartlife.cam.ipcamera.p2p")
    private StunRequestBeanWrapper kasa;

    /**
     * Java names and JSON keys cross over here: c420Params is written as "params", while the field
     * named params is written as "p2p".
     */
    @SerializedName("params")
    private StunRequestBeanWrapper c420Params;

    @SerializedName("p2p")
    private StunRequestBeanWrapper params;

    public StunRequestBeanWrapper getC420Params() {
        return c420Params;
    }

    public StunRequestBeanWrapper getKasa() {
        return kasa;
    }

    public String getMethod() {
        return method;
    }

    public StunRequestBeanWrapper getParams() {
        return params;
    }

    public void setC420Params(StunRequestBeanWrapper c420Params) {
        this.c420Params = c420Params;
    }

    public void setKasa(StunRequestBeanWrapper kasa) {
        this.kasa = kasa;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(StunRequestBeanWrapper params) {
        this.params = params;
    }
}
