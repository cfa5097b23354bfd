/*
 * Response wrapping one LinkedTerminal object, null until setLinkedTerminal stores it; the getter
 * returns the stored reference, not a copy.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.LinkedTerminal;
import com.midetec.iot.common.Response;

public class RetrieveLinkedTerminalResponse extends Response {

    private LinkedTerminal linkedTerminal;

    public LinkedTerminal getLinkedTerminal() {
        return linkedTerminal;
    }

    public void setLinkedTerminal(LinkedTerminal linkedTerminal) {
        this.linkedTerminal = linkedTerminal;
    }
}
