package com.midetec.lanmetro.v3.impl;

import com.midetec.lanmetro.v3.model.KCTaxOrder;
import lombok.Getter;
import lombok.Setter;

/**
 * Wraps a tax order for the createOrder operation.
 */
@Getter
@Setter
public class KCCreateOrderRequest extends KCRequest {
    private KCTaxOrder order;

    @Override
    public String getMethod() {
        return "createOrder";
    }

}
