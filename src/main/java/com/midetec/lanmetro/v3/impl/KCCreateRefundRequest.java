/*
 * Request for the createRefund method, carrying the tax refund to create, with Lombok getter and
 * setter.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.lanmetro.v3.model.KCTaxRefund;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KCCreateRefundRequest extends KCRequest {

    private KCTaxRefund refund;

    @Override
    public String getMethod() {
        return "createRefund";
    }

}
