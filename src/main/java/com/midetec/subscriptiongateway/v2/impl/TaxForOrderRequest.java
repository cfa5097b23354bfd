/*
 * Request that adds no data; getMethod names the method taxForOrder.
 */
package com.midetec.subscriptiongateway.v2.impl;

public class TaxForOrderRequest extends SubscriptionGatewayRequest {

    @Override
    public String getMethod() {
        return "taxForOrder";
    }
}
