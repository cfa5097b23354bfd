/*
 * Gson-mapped pair of a component id and its version code; Gson reads the version code from the
 * JSON key ver_code.
 */
package com.jaltatia.iot.cloud.bean.thing.common;

import com.google.gson.annotations.SerializedName;

public class ThingComponent {
    private String id;

    @SerializedName("ver_code")
    private int verCode;

    public String getId() {
        return this.id;
    }

    public int getVerCode() {
        return this.verCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }
}
