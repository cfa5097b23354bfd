package com.jaltatia.iot.cloud.bean.common;

/** Ids of the IoT web services (app server, MQTT gateway, security server) whose URLs the app service URL call looks up. */
public class IoTWebServiceIdParams {
    private String iotAppServerId;
    private String iotGatewayId;
    private String iotSecurityId;

    public IoTWebServiceIdParams(String iotAppServerId, String iotGatewayId, String iotSecurityId) {
        this.iotAppServerId = iotAppServerId;
        this.iotGatewayId = iotGatewayId;
        this.iotSecurityId = iotSecurityId;
    }

    public String getIotAppServerId() {
        return iotAppServerId;
    }

    public String getIotGatewayId() {
        return iotGatewayId;
    }

    public String getIotSecurityId() {
        return iotSecurityId;
    }
}
