/*
 * Builds the request for a relay from a user token, a client token, a timestamp and the relay
 * settings. The settings sit two levels deep: requestRelayParams, then relayParamsJson, then the
 * RelayParam fields.
 */
package com.jaltatia.iot.cloud.bean.relay;

import com.google.gson.annotations.SerializedName;

public class MqttGetRelayParam {
    /**
     * Each SerializedName repeats its field name, so the JSON keys stay fixed even if a Java field
     * is renamed.
     */
    @SerializedName("userToken")
    private String userToken;

    @SerializedName("timestamp")
    private Long timestamp;

    @SerializedName("requestRelayParams")
    private RelayParamWrapper requestRelayParams;

    @SerializedName("clientToken")
    private String clientToken;

    /**
     * Stores the arguments as given, with no checks. The timestamp is a boxed Long, so it may be
     * null.
     */
    public MqttGetRelayParam(String userToken, Long timestamp, RelayParamWrapper requestRelayParams, String clientToken) {
        this.userToken = userToken;
        this.timestamp = timestamp;
        this.requestRelayParams = requestRelayParams;
        this.clientToken = clientToken;
    }

    public String getClientToken() {
        return clientToken;
    }

    public RelayParamWrapper getRequestRelayParams() {
        return requestRelayParams;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    public void setRequestRelayParams(RelayParamWrapper requestRelayParams) {
        this.requestRelayParams = requestRelayParams;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
