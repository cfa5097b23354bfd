/*
 * Wraps one RelayParam so it is serialized as a nested object under the key relayParamsJson.
 * MqttGetRelayParam places this wrapper in its requestRelayParams field.
 */
package com.jaltatia.iot.cloud.bean.relay;

import com.google.gson.annotations.SerializedName;

public class RelayParamWrapper {
    @SerializedName("relayParamsJson")
    private RelayParam relayParamsJson;

    public RelayParamWrapper(RelayParam relayParamsJson) {
        this.relayParamsJson = relayParamsJson;
    }

    public RelayParam getRelayParamsJson() {
        return relayParamsJson;
    }

    public void setRelayParamsJson(RelayParam relayParamsJson) {
        this.relayParamsJson = relayParamsJson;
    }
}
