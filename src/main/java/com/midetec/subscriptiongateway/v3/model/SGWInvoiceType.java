package com.midetec.subscriptiongateway.v3.model;

public enum SGWInvoiceType {
    /**
     * Lower-case names; valueOf is case-sensitive.
     */
    charge, credit, legacy
}
