/*
 * Builds a discovery request whose Gson form puts the given RSA key string at params.rsa_key.
 */
package com.jaltatia.libtdp.bean.camera;

import com.google.gson.annotations.SerializedName;

public class TDPCameraDiscoverRequest {
    @SerializedName("params")
    private Param param;

    public TDPCameraDiscoverRequest(String rsaKey) {
        param = new Param(rsaKey);
    }

    public static class Param {

        @SerializedName("rsa_key")
        private String rsaKey;

        /**
         * Package-private, so only the outer constructor creates it.
         */
        Param(String rsaKey) {
            this.rsaKey = rsaKey;
        }
    }

}
