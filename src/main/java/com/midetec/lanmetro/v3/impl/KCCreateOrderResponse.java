/*
 * Response carrying back one subscription-gateway tax order, with Lombok-generated getter and
 * setter.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.subscriptiongateway.v3.model.SGWTaxOrder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KCCreateOrderResponse extends Response {
    private SGWTaxOrder order;
}
