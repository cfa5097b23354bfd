/*
 * Request whose getMethod returns "createOrder" and which carries one SGWTaxOrder through plain
 * accessors.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.subscriptiongateway.v3.model.SGWTaxOrder;

public class SGWCreateOrderRequest extends SGWRequest {
    private SGWTaxOrder order;

    @Override
    public String getMethod() {
        return "createOrder";
    }

    public SGWTaxOrder getOrder() {
        return order;
    }

    public void setOrder(SGWTaxOrder order) {
        this.order = order;
    }
}
