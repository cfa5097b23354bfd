/*
 * Response returning the created tax refund through Lombok-generated accessors.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCTaxRefund;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KCCreateRefundResponse extends Response {

    private KCTaxRefund refund;

}
