package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWTaxOrder;

/**
 * Response carrying the updated order; the field stays null until setOrder is called.
 */
public class SGWUpdateOrderResponse extends Response {
    private SGWTaxOrder order;

    /**
     * @return the order
     */
    public SGWTaxOrder getOrder() {
        return order;
    }

    /**
     * @param order the order to set
     */
    public void setOrder(SGWTaxOrder order) {
        this.order = order;
    }
}
