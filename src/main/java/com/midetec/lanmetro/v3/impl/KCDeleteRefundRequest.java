/*
 * Request for deleteRefund that adds no fields to the KCRequest base.
 */
package com.midetec.lanmetro.v3.impl;

public class KCDeleteRefundRequest extends KCRequest {
    @Override
    public String getMethod() {
        return "deleteRefund";
    }
}
