/*
 * Request holding only a single boxed Long id, which is null until setId is called, and reporting
 * the fixed method name reopenAccount.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class ReopenAccountRequest extends SubscriptionGatewayRequest {
    private Long id;
    @Override
    public String getMethod() {
        return "reopenAccount";
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
