package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWTaxOrder;

/**
 * Response carrying the retrieved order as an SGWTaxOrder; null until the setter is called.
 */
public class SGWRetrieveOrderResponse extends Response {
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
