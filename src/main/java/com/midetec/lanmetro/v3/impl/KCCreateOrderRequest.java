/*
 * Request for the createOrder method, carrying one subscription-gateway tax order with
 * Lombok-generated getter and setter.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.subscriptiongateway.v3.model.SGWTaxOrder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KCCreateOrderRequest extends KCRequest {
    private SGWTaxOrder order;

    @Override
    public String getMethod() {
        return "createOrder";
    }

}
