/*
 * Response wrapping a single SGWTaxOrder, which stays null until setOrder is called.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWTaxOrder;

public class SGWCreateOrderResponse extends Response {
    private SGWTaxOrder order;

    public SGWTaxOrder getOrder() {
        return order;
    }

    public void setOrder(SGWTaxOrder order) {
        this.order = order;
    }
}
