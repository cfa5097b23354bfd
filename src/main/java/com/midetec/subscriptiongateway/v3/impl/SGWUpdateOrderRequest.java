/*
 * Request for the updateOrder operation that carries one SGWTaxOrder and inherits the mock flag
 * from SGWRequest.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.subscriptiongateway.v3.model.SGWTaxOrder;

public class SGWUpdateOrderRequest extends SGWRequest {
    private SGWTaxOrder order;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMethod() {
        // This is a constant, so it does not vary with the order that is set.
        return "updateOrder";
    }

    /**
     * @return the order
     */
    public SGWTaxOrder getOrder() {
        return order;
    }

    /**
     * @param order the order to set.
     */
    public void setOrder(SGWTaxOrder order) {
        this.order = order;
    }

}
