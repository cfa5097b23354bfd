package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.LinkedTerminal;
import com.midetec.iot.common.Request;

/**
 * Represents a request to update a linked terminal. This request is used to
 * modify the settings or state of a linked terminal.
 */
public class UpdateLinkedTerminalRequest extends Request {
    
    /**
     * The linked terminal details to be updated.
     */
    private LinkedTerminal linkedTerminal;

    /**
     * Gets the linked terminal details to be updated.
     * 
     * @return The linked terminal details, containing the updated terminal
     *         information
     */
    public LinkedTerminal getLinkedTerminal() {
        // Returns null until set, since the field has no initial value.
        return linkedTerminal;
    }

    /**
     * Gets the method name for this request.
     * 
     * @return The method name "updateLinkedTerminal"
     */
    @Override
    public String getMethod() {
        // Constant method name identifying the operation; altering it changes which operation is
        // requested.
        return "updateLinkedTerminal";
    }

    /**
     * Sets the linked terminal details to be updated.
     * 
     * @param linkedTerminal The updated linked terminal details
     */
    public void setLinkedTerminal(LinkedTerminal linkedTerminal) {
        // Assigns the reference directly with no validation, so null clears the terminal.
        this.linkedTerminal = linkedTerminal;
    }
}
