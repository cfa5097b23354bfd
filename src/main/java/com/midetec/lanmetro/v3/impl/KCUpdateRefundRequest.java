/*
 * Request that names the updateRefund operation and adds no fields.
 */
package com.midetec.lanmetro.v3.impl;

public class KCUpdateRefundRequest extends KCRequest {

    @Override
    public String getMethod() {
        return "updateRefund";
    }
}
