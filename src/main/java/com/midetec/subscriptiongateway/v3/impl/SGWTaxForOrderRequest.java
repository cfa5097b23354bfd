/*
 * Request with no fields of its own that names taxForOrder.
 */
package com.midetec.subscriptiongateway.v3.impl;

public class SGWTaxForOrderRequest extends SGWRequest {
    @Override
    public String getMethod() {
        return "taxForOrder";
    }
}
