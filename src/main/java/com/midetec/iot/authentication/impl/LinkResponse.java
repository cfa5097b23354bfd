/*
 * Response holding an Integration plus three deprecated linked account, entity and terminal
 * fields, each with a plain getter and setter.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.Integration;
import com.midetec.iot.authentication.model.LinkedAccount;
import com.midetec.iot.authentication.model.LinkedEntity;
import com.midetec.iot.authentication.model.LinkedTerminal;
import com.midetec.iot.common.Response;

public class LinkResponse extends Response {
    /**
     * The only field here that is not marked deprecated.
     */
    private Integration integration;
    /**
     * Only the fields carry the deprecated mark, not their getters and setters, so callers using
     * the accessors get no deprecation warning.
     */
    @Deprecated
    private LinkedAccount linkedAccount;
    @Deprecated
    private LinkedEntity linkedEntity;
    @Deprecated
    private LinkedTerminal linkedTerminal;

    public Integration getIntegration() {
        return integration;
    }

    public void setIntegration(Integration integration) {
        this.integration = integration;
    }

    public LinkedAccount getLinkedAccount() {
        return linkedAccount;
    }

    public LinkedEntity getLinkedEntity() {
        return linkedEntity;
    }

    public LinkedTerminal getLinkedTerminal() {
        return linkedTerminal;
    }

    public void setLinkedAccount(LinkedAccount linkedAccount) {
        this.linkedAccount = linkedAccount;
    }

    public void setLinkedEntity(LinkedEntity linkedEntity) {
        this.linkedEntity = linkedEntity;
    }

    public void setLinkedTerminal(LinkedTerminal linkedTerminal) {
        this.linkedTerminal = linkedTerminal;
    }

}
