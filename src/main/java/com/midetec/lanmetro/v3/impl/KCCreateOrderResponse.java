package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCTaxOrder;
import lombok.Getter;
import lombok.Setter;

/**
 * Returns the tax order produced by createOrder.
 */
@Getter
@Setter
public class KCCreateOrderResponse extends Response {
    private KCTaxOrder order;
}
