package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.model.InvoiceState;

/**
 * Lists invoices for one account, optionally filtered by invoice state.
 */
public class ListAccountInvoicesRequest extends SubscriptionGatewayListingRequest
{
    private Long id;
    /**
     * Null state means no state filter is set.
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
