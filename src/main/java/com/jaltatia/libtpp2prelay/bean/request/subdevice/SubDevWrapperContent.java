/*
 * Holds the SubDevRequestData under the JSON key relay; the Java field name data does not appear
 * in the output.
 */
package com.jaltatia.libtpp2prelay.bean.request.subdevice;

import com.google.gson.annotations.SerializedName;

public class SubDevWrapperContent {

    @SerializedName("relay")
    private SubDevRequestData data;

    public SubDevRequestData getData() {
        return data;
    }

    public void setData(SubDevRequestData data) {
        this.data = data;
    }
}
