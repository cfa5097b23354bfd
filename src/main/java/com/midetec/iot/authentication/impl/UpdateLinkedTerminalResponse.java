package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.LinkedTerminal;
import com.midetec.iot.common.Response;

/**
 * Response object containing the updated linked terminal information.
 * This response encapsulates the result of updating a linked terminal operation.
 */
public class UpdateLinkedTerminalResponse extends Response {
    
    /**
     * The updated linked terminal object.
     */
    private LinkedTerminal linkedTerminal;

    /**
     * Gets the updated linked terminal information.
     * 
     * @return The linked terminal object
     */
    public LinkedTerminal getLinkedTerminal() {
        // Returns null when no terminal was set, as only the setter assigns the field.
        return linkedTerminal;
    }

    /**
     * Sets the updated linked terminal information in the response.
     * 
     * @param linkedTerminal The linked terminal to include in the response
     */
    public void setLinkedTerminal(LinkedTerminal linkedTerminal) {
        // Stores the given reference as is; null is accepted.
        this.linkedTerminal = linkedTerminal;
    }
}
