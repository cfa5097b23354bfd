/*
 * Request whose getMethod returns "refundInvoice". It extends Request directly instead of
 * SGWRequest. It carries the invoice id, a refund type, an optional list of per-line refunds and a
 * refund method, each set through its own accessor with no checks.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Request;
import com.midetec.subscriptiongateway.v3.SGWRefundMethod;
import com.midetec.subscriptiongateway.v3.model.SGWInvoiceRefundType;
import com.midetec.subscriptiongateway.v3.model.SGWLineItemRefund;

import java.util.List;

public class SGWRefundInvoiceRequest extends Request {
    /**
     * Enum-typed value that stays null unless setRefundType is called.
     */
    private SGWInvoiceRefundType refundType;
    /**
     * The setter stores the caller's list reference as is and the getter returns that same
     * reference, so any later change to the list on either side is shared.
     */
    private List<SGWLineItemRefund> refundLineItems;
    private SGWRefundMethod refundMethod;
    /**
     * Boxed Long, so null means no invoice id was supplied.
     */
    private Long id;

    @Override
    public String getMethod() {
        return "refundInvoice";
    }

    public Long getId() {
        return id;
    }

    public List<SGWLineItemRefund> getRefundLineItems() {
        return refundLineItems;
    }

    public SGWRefundMethod getRefundMethod() {
        return refundMethod;
    }

    public SGWInvoiceRefundType getRefundType() {
        return refundType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * No copy and no null or empty check; an empty list is stored as given.
     */
    public void setRefundLineItems(List<SGWLineItemRefund> refundLineItems) {
        this.refundLineItems = refundLineItems;
    }

    public void setRefundMethod(SGWRefundMethod refundMethod) {
        this.refundMethod = refundMethod;
    }

    public void setRefundType(SGWInvoiceRefundType refundType) {
        this.refundType = refundType;
    }
}
