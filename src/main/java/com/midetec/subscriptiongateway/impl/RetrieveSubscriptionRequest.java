/*
 * Request for retrieveSubscription that can carry a subscription id, an account id, a device id
 * and two Boolean flags, realtime and forceRefresh. All five fields are independent and null until
 * set, so a caller may fill any subset.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class RetrieveSubscriptionRequest extends SubscriptionGatewayRequest {
    private String id;
    private Long accountId;
    /**
     * Like forceRefresh, a boxed Boolean where null means the caller never set it.
     */
    private Boolean realtime;
    private Boolean forceRefresh;
    private String deviceId;
    @Override
    public String getMethod() {
        return "retrieveSubscription";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public Boolean getRealtime() {
        return realtime;
    }

    public void setRealtime(Boolean realtime) {
        this.realtime = realtime;
    }

    public Boolean getForceRefresh() {
        return forceRefresh;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setForceRefresh(Boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }
}
