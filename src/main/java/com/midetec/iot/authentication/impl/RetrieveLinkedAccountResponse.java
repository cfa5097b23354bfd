/*
 * Response wrapping one LinkedAccount object, null until setLinkedAccount stores it; the getter
 * returns the stored reference, not a copy.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.LinkedAccount;
import com.midetec.iot.common.Response;

public class RetrieveLinkedAccountResponse extends Response {

    private LinkedAccount linkedAccount;

    public LinkedAccount getLinkedAccount() {
        return linkedAccount;
    }

    public void setLinkedAccount(LinkedAccount linkedAccount) {
        this.linkedAccount = linkedAccount;
    }
}
