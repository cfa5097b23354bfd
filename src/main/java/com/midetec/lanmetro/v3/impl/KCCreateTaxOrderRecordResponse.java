/*
 * Response carrying the tax record produced for a tax order, read and written through a plain
 * getter and setter.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCTaxRecord;

public class KCCreateTaxOrderRecordResponse extends Response {

    private KCTaxRecord taxRecord;

    public KCTaxRecord getTaxRecord() {
        return taxRecord;
    }

    public void setTaxRecord(KCTaxRecord taxRecord) {
        this.taxRecord = taxRecord;
    }
}
