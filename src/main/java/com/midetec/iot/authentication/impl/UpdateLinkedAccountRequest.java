package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.LinkedAccount;
import com.midetec.iot.common.Request;

/**
 * Represents a request to update a linked account. This request is used to
 * modify the details of a linked account.
 */
public class UpdateLinkedAccountRequest extends Request {
    
    /**
     * The linked account details to be updated.
     */
    private LinkedAccount linkedAccount;

    /**
     * Gets the linked account details to be updated.
     * 
     * @return The linked account details, containing the updated information
     */
    public LinkedAccount getLinkedAccount() {
        // Returns null until the setter has run, as the field has no initializer.
        return linkedAccount;
    }

    /**
     * Gets the method name for this request.
     * 
     * @return The method name "updateLinkedAccount"
     */
    @Override
    public String getMethod() {
        // Fixed operation name for this request; changing it changes the operation asked for.
        return "updateLinkedAccount";
    }

    /**
     * Sets the linked account details to be updated.
     * 
     * @param linkedAccount The updated linked account details
     */
    public void setLinkedAccount(LinkedAccount linkedAccount) {
        // Stores the reference as given; no validation is performed, and null is allowed.
        this.linkedAccount = linkedAccount;
    }
}
