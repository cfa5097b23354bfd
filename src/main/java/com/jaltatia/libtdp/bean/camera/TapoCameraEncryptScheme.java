/*
 * Serializable Gson holder for one flag, read from "is_support_https", saying whether the camera
 * supports HTTPS.
 */
package com.jaltatia.libtdp.bean.camera;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TapoCameraEncryptScheme implements Serializable {
    /**
     * Stays false when the JSON lacks this key.
     */
    @SerializedName("is_support_https")
    private boolean isSupportHttps;

    public boolean isSupportHttps() {
        return isSupportHttps;
    }

    public void setSupportHttps(boolean supportHttps) {
        isSupportHttps = supportHttps;
    }
}
