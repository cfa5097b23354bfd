package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.LinkedAccount;
import com.midetec.iot.common.Response;

/**
 * Response object containing the updated linked account information.
 * This response encapsulates the result of updating a linked account operation.
 */
public class UpdateLinkedAccountResponse extends Response {
    
    /**
     * The updated linked account object.
     */
    private LinkedAccount linkedAccount;

    /**
     * Gets the updated linked account information.
     * 
     * @return The linked account object
     */
    public LinkedAccount getLinkedAccount() {
        // Null if the response was never populated, because only the setter assigns the field.
        return linkedAccount;
    }

    /**
     * Sets the updated linked account information in the response.
     * 
     * @param linkedAccount The linked account to include in the response
     */
    public void setLinkedAccount(LinkedAccount linkedAccount) {
        // Keeps the passed reference unchanged, including null.
        this.linkedAccount = linkedAccount;
    }
}
