/*
 * Request holding a single boxed Long id, which is null until setId is called, and reporting the
 * fixed method name retrieveBillingInfo.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class RetrieveBillingInfoRequest extends SubscriptionGatewayRequest {
    private Long id;
    @Override
    public String getMethod() {
        return "retrieveBillingInfo";
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
