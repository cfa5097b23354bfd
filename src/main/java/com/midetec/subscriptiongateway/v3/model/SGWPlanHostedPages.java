/*
 * Holds a plan's hosted page settings: two URL strings and two Boolean flags, all stored as given
 * with no URL format check. The flags are boxed, so null stays separate from false, and unboxing
 * an unset flag throws NullPointerException.
 */
package com.midetec.subscriptiongateway.v3.model;

public class SGWPlanHostedPages {
    private String successUrl;
    private String cancelUrl;
    private Boolean bypassConfirmation;
    private Boolean displayQuantity;

    public Boolean getBypassConfirmation() {
        return bypassConfirmation;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public Boolean getDisplayQuantity() {
        return displayQuantity;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public void setBypassConfirmation(Boolean bypassConfirmation) {
        this.bypassConfirmation = bypassConfirmation;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public void setDisplayQuantity(Boolean displayQuantity) {
        this.displayQuantity = displayQuantity;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

}
