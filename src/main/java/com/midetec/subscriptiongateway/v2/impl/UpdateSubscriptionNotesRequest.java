/*
 * Request for the method updateSubscriptionNotes that carries a subscription id plus three
 * free-text strings: customer notes, terms and conditions, and VAT reverse-charge notes. Every
 * field is a plain String that is null until set, with no checks on length or content, and each
 * getter returns exactly what was stored.
 */
package com.midetec.subscriptiongateway.v2.impl;

public class UpdateSubscriptionNotesRequest extends SubscriptionGatewayRequest {

    private String customerNotes;
    /**
     * Not validated here, so an empty or null id is passed along as is.
     */
    private String subscriptionId;
    private String termsAndConditions;
    private String vatReverseChargeNotes;

    public String getCustomerNotes() {
        return customerNotes;
    }

    @Override
    public String getMethod() {
        return "updateSubscriptionNotes";
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public String getVatReverseChargeNotes() {
        return vatReverseChargeNotes;
    }

    public void setCustomerNotes(String customerNotes) {
        this.customerNotes = customerNotes;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public void setVatReverseChargeNotes(String vatReverseChargeNotes) {
        this.vatReverseChargeNotes = vatReverseChargeNotes;
    }
}
