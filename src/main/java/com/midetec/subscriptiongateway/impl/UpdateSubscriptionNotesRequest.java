/*
 * Request for updateSubscriptionNotes that names a subscription by id and carries three free-text
 * strings: terms and conditions, customer notes and VAT reverse charge notes. Each string is
 * independent and null until set, so null and empty are distinct values here.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.subscriptiongateway.v2.impl.SubscriptionGatewayRequest;

public class UpdateSubscriptionNotesRequest extends SubscriptionGatewayRequest {
    /**
     * Only identifies the subscription; the notes themselves are the three fields below.
     */
    private String subscriptionId;

    private String termsAndConditions;

    private String customerNotes;

    private String vatReverseChargeNotes;

    @Override
    public String getMethod() {
        return "updateSubscriptionNotes";
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public String getCustomerNotes() {
        return customerNotes;
    }

    public void setCustomerNotes(String customerNotes) {
        this.customerNotes = customerNotes;
    }

    public String getVatReverseChargeNotes() {
        return vatReverseChargeNotes;
    }

    public void setVatReverseChargeNotes(String vatReverseChargeNotes) {
        this.vatReverseChargeNotes = vatReverseChargeNotes;
    }
}
