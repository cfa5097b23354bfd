/*
 * Places the readiness-check bean under the JSON key is_relay_prepared; CheckRelayParams in turn
 * holds this wrapper under relay.
 */
package com.jaltatia.libtpp2prelay.bean.request.checkrelayready;

import com.google.gson.annotations.SerializedName;

public class CheckRelayBeanWrapper {

    @SerializedName("is_relay_prepared")
    private CheckRelayBean prepared;

    public CheckRelayBean getPrepared() {
        return prepared;
    }

    public void setPrepared(CheckRelayBean prepared) {
        this.prepared = prepared;
    }
}
