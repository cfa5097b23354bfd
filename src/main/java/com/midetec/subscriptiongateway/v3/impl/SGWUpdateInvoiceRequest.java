package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Request;

/**
 * Extends Request directly rather than SGWRequest, so this request has no mock flag.
 */
public class SGWUpdateInvoiceRequest extends Request {
    private String customerNotes;
    /**
     * Boxed Long; null means the invoice id is unset.
     */
    private Long id;
    /**
     * Boxed Integer, so null leaves net terms unset, distinct from zero.
     */
    private Integer netTerms;
    private String poNumber;
    private String termsAndConditions;
    private String vatReverseChargeNotes;

    /**
     * @return the customerNotes
     */
    public String getCustomerNotes() {
        return customerNotes;
    }

    /**
     * @return the id
     */
    public Long getId() {
        return id;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMethod() {
        // Method name for routing; it must match the name the handler expects.
        return "updateInvoice";
    }

    /**
     * @return the netTerms
     */
    public Integer getNetTerms() {
        return netTerms;
    }

    /**
     * @return the poNumber
     */
    public String getPoNumber() {
        return poNumber;
    }

    /**
     * @return the termsAndConditions
     */
    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    /**
     * @return the vatReverseChargeNotes
     */
    public String getVatReverseChargeNotes() {
        return vatReverseChargeNotes;
    }

    /**
     * @param customerNotes the customerNotes to set
     */
    public void setCustomerNotes(String customerNotes) {
        this.customerNotes = customerNotes;
    }

    /**
     * @param id the id to set
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @param netTerms the netTerms to set
     */
    public void setNetTerms(Integer netTerms) {
        this.netTerms = netTerms;
    }

    /**
     * @param poNumber the poNumber to set
     */
    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    /**
     * @param termsAndConditions the termsAndConditions to set
     */
    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    /**
     * @param vatReverseChargeNotes the vatReverseChargeNotes to set
     */
    public void setVatReverseChargeNotes(String vatReverseChargeNotes) {
        this.vatReverseChargeNotes = vatReverseChargeNotes;
    }
}
