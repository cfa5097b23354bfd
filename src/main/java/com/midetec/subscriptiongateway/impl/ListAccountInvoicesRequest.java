/*
 * Listing request for listAccountInvoices that adds a boxed Long id and an InvoiceState filter,
 * both null until set.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.ListingRequest;
import com.midetec.subscriptiongateway.v2.model.InvoiceState;

public class ListAccountInvoicesRequest extends ListingRequest
{
    private Long id;
    /**
     * Stays null when unset, because this class applies no default state.
     */
    private InvoiceState state;

    public Long getId()
    {
        return id;
    }

    public String getMethod(){return "listAccountInvoices";}

    public InvoiceState getState()
    {
        return state;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public void setState(InvoiceState state)
    {
        this.state = state;
    }
}
