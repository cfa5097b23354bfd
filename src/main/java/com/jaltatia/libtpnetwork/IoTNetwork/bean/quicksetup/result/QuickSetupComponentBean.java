/*
 * Describes one entry in a quick-setup component list: an id string plus an integer version read
 * from ver_code. An absent ver_code leaves verCode at zero.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuickSetupComponentBean implements Serializable {
    private String id;
    @SerializedName("ver_code")
    private int verCode;

    public String getId() {
        return id;
    }

    public int getVerCode() {
        return verCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }
}
